/*
 * Endpoint definition for /api/sendSms that posts a SendSmsRequest, built on RyDriverBaseProtocol
 * instead of BaseJsonProtocol.
 */
package com.briroria.ruyue.coach.inspector.core.bean.protocol.impl;

import com.briroria.ruyue.coach.client.lib_net.http.EnumRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.SendSmsRequest;
import com.briroria.ruyue.coach.inspector.core.libs.net.RyDriverBaseProtocol;

/**
 * Posts its request without an access token (SendSmsRequest is no BaseJsonRequest).
 */
public class SendSmsProtocol extends RyDriverBaseProtocol<SendSmsRequest> {
    @Override
    public EnumRequest getEnumRequest() {
        // The HTTP method is chosen here, so every request of this protocol is a POST.
        return EnumRequest.POST;
    }

    @Override
    protected String getPath() {
        return "/api/sendSms";
    }
}
