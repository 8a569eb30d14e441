/*
 * Single entry point for app analytics. Every IAnalysis call is forwarded unchanged to the
 * BaiduAnalysisUtils singleton, so callers depend only on this enum and the interface. init is the
 * one method with a check; all the lifecycle, page and event methods pass their arguments straight
 * through.
 */
package com.briroria.ruyue.coach.client.lib3rd_analysis;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.briroria.ruyue.coach.client.lib3rd_analysis.baidu.BaiduAnalysisUtils;
import com.briroria.ruyue.coach.client.lib3rd_analysis.bean.AnalysisMsg;

public enum  AnalysisUtils implements IAnalysis {

    /**
     * A one-element enum gives one instance, created by the JVM when the class is initialized,
     * with no explicit locking.
     */
    INSTANCE;

    @Override
    public void init(AnalysisMsg analysisMsg) {
        // A null message is ignored, so the backend is left uninitialized, but later calls are
        // still forwarded to it.
        if (analysisMsg != null) {
            BaiduAnalysisUtils.INSTANCE.init(analysisMsg);
        }
    }

    @Override
    public void onResume(Activity act) {
        BaiduAnalysisUtils.INSTANCE.onResume(act);
    }

    @Override
    public void onPause(Activity act) {
        BaiduAnalysisUtils.INSTANCE.onPause(act);
    }

    @Override
    public void onResume(Fragment fg) {
        BaiduAnalysisUtils.INSTANCE.onResume(fg);
    }

    @Override
    public void onPause(Fragment fg) {
        BaiduAnalysisUtils.INSTANCE.onPause(fg);
    }

    @Override
    public void onPageStart(Context context, String page) {
        BaiduAnalysisUtils.INSTANCE.onPageStart(context, page);
    }

    @Override
    public void onPageEnd(Context context, String page) {
        BaiduAnalysisUtils.INSTANCE.onPageEnd(context, page);
    }

    @Override
    public void onEvent(Context context, @NonNull String eventId, @NonNull String label) {
        BaiduAnalysisUtils.INSTANCE.onEvent(context, eventId, label);
    }

    @Override
    public void onEvent(Context context, @NonNull String eventId, @NonNull String label, int value) {
        BaiduAnalysisUtils.INSTANCE.onEvent(context, eventId, label, value);
    }

    @Override
    public void onEventStart(Context context, @NonNull String eventId, @NonNull String label) {
        BaiduAnalysisUtils.INSTANCE.onEventStart(context, eventId, label);
    }

    @Override
    public void onEventEnd(Context context, @NonNull String eventId, @NonNull String label) {
        BaiduAnalysisUtils.INSTANCE.onEventEnd(context, eventId, label);
    }

    @Override
    public void onEventDuration(Context context, @NonNull String eventId, @NonNull String label, int duration) {
        BaiduAnalysisUtils.INSTANCE.onEventDuration(context, eventId, label, duration);
    }
}
