// Stand-in for Baidu Mobile Statistics' com.baidu.mobstat.StatService (the SDK is not served).
// There is no statistics server here: with debug on, each record is written to logcat.
package com.baidu.mobstat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Records page visits (with their durations) and events under the app key and channel.
 */
public class StatService {

    private static final String TAG = "StatService";
    private static final Map<String, Long> sStarts = new HashMap<>();
    private static String sAppKey;
    private static String sChannel;
    private static boolean sDebugOn;

    public static void setAppKey(String appKey) {
        sAppKey = appKey;
    }

    public static void setAppChannel(Context context, String channel) {
        sChannel = channel;
    }

    public static void setDebugOn(boolean debugOn) {
        sDebugOn = debugOn;
    }

    /**
     * Records every activity's resume/pause as a page visit by itself.
     */
    public static void autoTrace(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        onResume(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        onPause(activity);
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    public static void onResume(Activity activity) {
        onPageStart(activity, activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        onPageEnd(activity, activity.getClass().getName());
    }

    public static void onResume(Fragment fragment) {
        onPageStart(fragment.getActivity(), fragment.getClass().getName());
    }

    public static void onPause(Fragment fragment) {
        onPageEnd(fragment.getActivity(), fragment.getClass().getName());
    }

    public static void onPageStart(Context context, String page) {
        start("page " + page);
    }

    public static void onPageEnd(Context context, String page) {
        record("page " + page + " " + end("page " + page) + " ms");
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        record("event " + eventId + " [" + label + "] x" + acc);
    }

    public static void onEventStart(Context context, String eventId, String label) {
        start("event " + eventId + " [" + label + "]");
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        onEventDuration(context, eventId, label, end("event " + eventId + " [" + label + "]"));
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
        record("event " + eventId + " [" + label + "] " + milliseconds + " ms");
    }

    private static synchronized void start(String key) {
        sStarts.put(key, SystemClock.elapsedRealtime());
    }

    /**
     * Milliseconds since the matching start, 0 when there was none.
     */
    private static synchronized long end(String key) {
        Long start = sStarts.remove(key);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }

    private static void record(String text) {
        if (sDebugOn) {
            Log.d(TAG, sAppKey + "/" + sChannel + ": " + text);
        }
    }
}
