/*
 * Cache strategy: returns a stored HttpResponse for an HttpRequest and stores a response under its
 * request.
 */
package com.briroria.ruyue.coach.client.lib_net;

import com.briroria.ruyue.coach.client.lib_net.http.HttpRequest;
import com.briroria.ruyue.coach.client.lib_net.http.HttpResponse;

public interface ICache {
    HttpResponse get(HttpRequest request);

    void put(HttpRequest request, HttpResponse response);
}
