/*
 * Forwards the app's analytics calls to Baidu's StatService through the single INSTANCE of this
 * enum, one StatService call per method. init copies the key, channel and debug flag from an
 * AnalysisMsg into StatService, and turns on automatic tracing only when the message asks for it.
 * The lifecycle, page and event methods then pass their arguments straight through. The Activity
 * and Fragment overloads share the names onResume and onPause, so the argument's static type
 * decides which one runs.
 */
package com.briroria.ruyue.coach.client.lib3rd_analysis.baidu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.briroria.ruyue.coach.client.lib3rd_analysis.IAnalysis;
import com.briroria.ruyue.coach.client.lib3rd_analysis.bean.AnalysisMsg;

/**
 * IAnalysis on Baidu Mobile Statistics (StatService).
 */
public enum BaiduAnalysisUtils implements IAnalysis {

    /**
     * An enum with one constant gives one shared instance, created when the class loads.
     */
    INSTANCE;

    @Override
    public void init(AnalysisMsg msg) {
        StatService.setAppKey(msg.getAppKey());
        StatService.setAppChannel(msg.getApp(), msg.getChannelName());
        StatService.setDebugOn(msg.isDev());
        // Skipped unless the message sets baiduAutoTrace, which stays false in AnalysisMsg until
        // its setter is called.
        if (msg.isBaiduAutoTrace()) {
            StatService.autoTrace(msg.getApp());
        }
    }

    @Override
    public void onResume(Activity act) {
        StatService.onResume(act);
    }

    @Override
    public void onPause(Activity act) {
        StatService.onPause(act);
    }

    @Override
    public void onResume(Fragment fg) {
        StatService.onResume(fg);
    }

    @Override
    public void onPause(Fragment fg) {
        StatService.onPause(fg);
    }

    @Override
    public void onPageStart(Context context, String page) {
        StatService.onPageStart(context, page);
    }

    @Override
    public void onPageEnd(Context context, String page) {
        StatService.onPageEnd(context, page);
    }

    @Override
    public void onEvent(Context context, @NonNull String eventId, @NonNull String label) {
        // The three-argument event counts as one occurrence: it is the four-argument call with
        // value 1.
        StatService.onEvent(context, eventId, label, 1);
    }

    @Override
    public void onEvent(Context context, @NonNull String eventId, @NonNull String label, int value) {
        StatService.onEvent(context, eventId, label, value);
    }

    @Override
    public void onEventStart(Context context, @NonNull String eventId, @NonNull String label) {
        StatService.onEventStart(context, eventId, label);
    }

    @Override
    public void onEventEnd(Context context, @NonNull String eventId, @NonNull String label) {
        StatService.onEventEnd(context, eventId, label);
    }

    @Override
    public void onEventDuration(Context context, @NonNull String eventId, @NonNull String label, int duration) {
        StatService.onEventDuration(context, eventId, label, duration);
    }
}
