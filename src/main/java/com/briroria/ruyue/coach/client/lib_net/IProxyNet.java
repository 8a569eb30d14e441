/*
 * Network backend contract: starts a request for a protocol and reports results to a callback, or
 * cancels by protocol.
 */
package com.briroria.ruyue.coach.client.lib_net;

import com.briroria.ruyue.coach.client.lib_net.http.HttpRequest;

public interface IProxyNet {
    /**
     * 请求
     */
    void request(BaseProtocol protocol, HttpRequest request, IProtocolCallback callback);

    /**
     * 取消
     */
    void cancel(BaseProtocol protocol);
}
