/*
 * Carries one call from BaseProtocol to the proxy, which reads the path, heads, params and body
 * from it.
 */
package com.briroria.ruyue.coach.client.lib_net.http;

import java.util.Map;

/**
 * One call of a protocol: path under the base URL, method, heads, query params and the body before
 * conversion.
 */
public class HttpRequest {
    private final String path;
    private final EnumRequest enumRequest;
    /**
     * Stored as given, not copied; BaseProtocol passes fresh copies, so its own maps can change
     * without touching a request in flight.
     */
    private final Map<String, String> heads;
    private final Map<String, String> params;
    /**
     * Untyped; the config's converter turns it into the bytes that are posted.
     */
    private final Object body;

    public HttpRequest(String path, EnumRequest enumRequest, Map<String, String> heads,
                       Map<String, String> params, Object body) {
        this.path = path;
        this.enumRequest = enumRequest;
        this.heads = heads;
        this.params = params;
        this.body = body;
    }

    public String getPath() {
        return path;
    }

    public EnumRequest getEnumRequest() {
        return enumRequest;
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Object getBody() {
        return body;
    }
}
