/*
 * A JobService that JobScheduler runs on API 21 and later. Its job only writes a log line; being
 * started is its whole effect.
 */
package com.briroria.ruyue.lib_common.libs.keep.alive.show;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.lib_common.libs.keep.alive.bean.AliveConfig;

/**
 * JobScheduler 定时唤醒的任务；被唤醒即达到保活目的，任务本身无需做事
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class KeepAliveJobService extends JobService {

    /**
     * Called on the main thread of the app's process, which the system starts for the job if
     * needed.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        RyLog.i(AliveConfig.TAG, "KeepAliveJobService onStartJob");
        // Nothing runs on after this call, so the job is finished here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // The periodic job is scheduled again anyway; no retry is asked for.
        return false;
    }
}
