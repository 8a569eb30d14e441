/*
 * Single-method hook that receives a protocol, its HttpRequest and the protocol's result callback.
 */
package com.briroria.ruyue.coach.client.lib_net;

import com.briroria.ruyue.coach.client.lib_net.http.HttpRequest;

public interface IInterceptor {
    void request(BaseProtocol protocol, HttpRequest request, IProtocolCallback protocolCallback);
}
