/*
 * Request methods a protocol can name; POST is the only one.
 */
package com.briroria.ruyue.coach.client.lib_net.http;

/**
 * 请求方式
 */
public enum EnumRequest {
    POST
}
