/*
 * Holds a whole reply body, both as delivered to callbacks and as stored in the cache.
 */
package com.briroria.ruyue.coach.client.lib_net.http;

/**
 * Body bytes of a reply.
 */
public class HttpResponse {
    private final byte[] data;

    public HttpResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
