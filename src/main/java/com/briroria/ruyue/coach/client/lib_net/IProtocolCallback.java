package com.briroria.ruyue.coach.client.lib_net;

import com.briroria.ruyue.coach.client.lib_net.http.EnumProtocolStatus;
import com.briroria.ruyue.coach.client.lib_net.http.HttpResponse;

/**
 * 网络请求结果回调接口
 */
public interface IProtocolCallback {

    /**
     * 协议状态发生变化时回调
     */
    void onStatusChange(BaseProtocol protocol, EnumProtocolStatus protocolStatus);

    /**
     * 请求响应回调
     */
    void onResponse(BaseProtocol protocol, HttpResponse response);

    /**
     * 请求出现异常回调
     */
    void onError(BaseProtocol protocol, Throwable t);
}
