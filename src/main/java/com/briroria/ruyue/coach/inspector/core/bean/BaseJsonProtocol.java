/*
 * Protocol base that sends every request as a POST whose body is a new BaseJsonRequest.
 */
package com.briroria.ruyue.coach.inspector.core.bean;

import com.briroria.ruyue.coach.client.lib_net.http.EnumRequest;
import com.briroria.ruyue.coach.inspector.core.libs.net.RyDriverBaseProtocol;
import com.briroria.ruyue.lib_common.libs.net.JsonProtocolCallback;

/**
 * Base protocol that posts a json body.
 */
public abstract class BaseJsonProtocol extends RyDriverBaseProtocol<BaseJsonRequest> {
    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.POST;
    }

    /**
     * A new body is built on each call, so the access token is read from the session when the
     * request is made, not when the protocol is created.
     */
    public void request(JsonProtocolCallback requestCallback) {
        super.request(new BaseJsonRequest(), requestCallback);
    }
}
