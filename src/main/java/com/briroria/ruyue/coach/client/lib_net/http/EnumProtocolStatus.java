/*
 * States passed to onStatusChange: BEGIN, then END after a reply or error, or else CANCEL.
 */
package com.briroria.ruyue.coach.client.lib_net.http;

/**
 * 协议请求状态
 */
public enum EnumProtocolStatus {
    PROTOCOL_DEFAULT,
    PROTOCOL_BEGIN,
    PROTOCOL_END,
    PROTOCOL_CANCEL
}
