// Stand-in for Baidu Mobile Statistics' com.baidu.mobstat.StatService (the SDK is not served).
// There is no statistics server here: every call does nothing.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {

    /**
     * The key is dropped here, while the Baidu SDK keeps it to tag the statistics it reports.
     */
    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(Context context, String channel) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void autoTrace(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onEventStart(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId, String label) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
    }
}
