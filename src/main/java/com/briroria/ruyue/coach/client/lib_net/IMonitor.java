/*
 * Observer of request outcomes, keyed by HttpRequest: one callback each for a response, a failure
 * with its Throwable, and a cancellation.
 */
package com.briroria.ruyue.coach.client.lib_net;

import com.briroria.ruyue.coach.client.lib_net.http.HttpRequest;
import com.briroria.ruyue.coach.client.lib_net.http.HttpResponse;

public interface IMonitor {
    void onMonitorResponse(HttpRequest request, HttpResponse response);

    void onMonitorError(HttpRequest request, Throwable t);

    void onMonitorCancel(HttpRequest request);
}
