/*
 * Contract for an analytics backend. It has one init call taking an AnalysisMsg, resume and pause
 * hooks for activities and for fragments, and page start and end calls keyed by a page name.
 * Events can be sent once (optionally with an int value), as a start and end pair, or with an
 * explicit duration.
 */
package com.briroria.ruyue.coach.client.lib3rd_analysis;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.briroria.ruyue.coach.client.lib3rd_analysis.bean.AnalysisMsg;

public interface IAnalysis {

    void init(AnalysisMsg msg);

    void onResume(Activity act);

    void onPause(Activity act);

    void onResume(Fragment fg);

    void onPause(Fragment fg);

    void onPageStart(Context context, String page);

    void onPageEnd(Context context, String page);

    void onEvent(Context context, @NonNull String eventId, @NonNull String label);

    void onEvent(Context context, @NonNull String eventId, @NonNull String label, int value);

    void onEventStart(Context context, @NonNull String eventId, @NonNull String label);

    void onEventEnd(Context context, @NonNull String eventId, @NonNull String label);

    void onEventDuration(Context context, @NonNull String eventId, @NonNull String label, int duration);

}
