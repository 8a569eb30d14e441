/*
 * Starts and stops keep-alive mechanisms chosen by the bit flags in an AliveConfig's mode: a
 * one-pixel KeepAliveActivity, KeepAliveService, a periodic JobScheduler job and a repeating
 * AlarmManager broadcast to KeepAliveBroadCast. Each public method hands off to a synchronized
 * private method on the single enum instance, so a start and a stop never interleave. When
 * getIsKeepOtherWay is false, a start also shuts down the mechanisms its mode leaves out, and
 * clears the old job and alarm before scheduling new ones. When it is true, whatever is already
 * running is left alone. The job scheduler and alarm manager are fetched lazily and cached in the
 * two fields.
 */
package com.briroria.ruyue.lib_common.libs.keep.alive.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.lib_common.base.application.holder.AppHolder;
import com.briroria.ruyue.lib_common.libs.keep.alive.bean.AliveConfig;
import com.briroria.ruyue.lib_common.libs.keep.alive.show.KeepAliveActivity;
import com.briroria.ruyue.lib_common.libs.keep.alive.show.KeepAliveBroadCast;
import com.briroria.ruyue.lib_common.libs.keep.alive.show.KeepAliveJobService;
import com.briroria.ruyue.lib_common.libs.keep.alive.show.KeepAliveService;

public enum KeepAliveManager {

    INSTANCE;

    /**
     * Alarm代表闹钟，AlarmManager代表闹钟的一组操作，例如停止闹钟，暂停闹钟，设置闹钟，进行重复闹钟等操作
     */
    private AlarmManager mAlarmManager;

    /**
     * 版本21及以上使用JobScheduler进行保活
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private JobScheduler mJobScheduler;


    /**
     * 启动
     */
    public void startKeep(AliveConfig config) {
        startKeepAlive(config);
    }

    /**
     * Takes the same path as startKeep, so a repeated start re-applies the config: it finishes and
     * relaunches the activity and reschedules the job and alarm.
     */
    public void updateKeep(AliveConfig config) {
        startKeepAlive(config);
    }

    /**
     * 关闭
     */
    public void stopKeep(AliveConfig config) {
        stopKeepAlive(config);
    }

    /**
     * 关闭
     */
    public void stopKeep() {
        // Unlike stopKeep(config), ignores mode flags and tears down every mechanism.
        stopAll();
    }

    /**
     * For each mechanism, a set flag starts it, while a clear flag stops it only when
     * getIsKeepOtherWay is false. Example: mode = KEEP_A_PIXEL | ALARM_SCHEDULER with
     * getIsKeepOtherWay false finishes and relaunches the activity, stops the service, cancels job
     * 1 and then re-arms the alarm. A config that NullPointUtils reports as empty does nothing.
     */
    private synchronized void startKeepAlive(AliveConfig config) {


        if(!NullPointUtils.isEmpty(config)){
            // Each check masks a single bit, so the flags combine freely with OR.
            if ((config.getMode() & AliveConfig.KEEP_A_PIXEL) == AliveConfig.KEEP_A_PIXEL) {
                //先关闭再开启，确保只有一个activity
                finishActivity();
                //完成1像素Activity的开启
                try {
                    Intent intent = KeepAliveActivity.createIntent(AppHolder.getContext());
                    // NEW_TASK lets the launch work from a context that is not an Activity. A
                    // failure is only logged, so the service, job and alarm steps still run.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppHolder.getContext().startActivity(intent);
                } catch (Exception e) {
                    RyLog.e("KeepAliveUtils fail to start KeepAliveActivity.", e);
                }
            } else {
                if(!config.getIsKeepOtherWay()) {
                    //需要关闭
                    finishActivity();
                }
            }

            //2.启动保活服务
            if ((config.getMode() & AliveConfig.FORE_GROUND_SERVICE) == AliveConfig.FORE_GROUND_SERVICE) {
                try {
                    // Starts the service with startService. As with the activity, an exception is
                    // logged and the remaining steps continue.
                    Intent intent = new Intent(AppHolder.getContext(),
                            KeepAliveService.class);
                    AppHolder.getContext().startService(intent);
                } catch (Exception e) {
                    RyLog.e("KeepAliveUtils fail to start KeepAliveService.", e);
                }
            } else {
                if(!config.getIsKeepOtherWay()) {
                    stopKeepService();
                }
            }

            //以下步骤属于5.0+特有的功能
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //3. 使用系统的JobScheduler进行唤醒
                if (mJobScheduler == null) {
                    mJobScheduler = (JobScheduler) AppHolder.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                }
                // Cancelling first makes the job below replace any earlier one. Id 1 is the same
                // id that cancelJobs removes.
                if(!config.getIsKeepOtherWay()) {
                    cancelJobs();
                }
                if ((config.getMode() & AliveConfig.JOB_SCHEDULER) == AliveConfig.JOB_SCHEDULER) {
                    //每5分钟定时唤醒一次
                    JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(AppHolder.getContext(),
                            KeepAliveJobService.class));
                    // The period is 5 * 60 * 1000 = 300000 ms, five minutes.
                    builder.setPeriodic(5 * 60 * 1000);
                    //设置设备重启时，执行该任务
                    builder.setPersisted(true);
                    mJobScheduler.schedule(builder.build());
                }
            }

            //4. 使用系统的AlarmManager，定期发起广播
            if (mAlarmManager == null) {
                mAlarmManager = (AlarmManager) AppHolder.getContext().getSystemService(Context.ALARM_SERVICE);
            }
            // Cancelling the matching PendingIntent drops the old repeating alarm before a new one
            // is armed.
            if(!config.getIsKeepOtherWay()) {
                //需要关闭
                cancelAlarm();
            }
            Intent intent = new Intent(AppHolder.getContext(), KeepAliveBroadCast.class);
            // Request code 0 and this Intent must match the ones in cancelAlarm, because
            // AlarmManager.cancel finds an alarm by an equal PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (AppHolder.getContext(), 0, intent, 0);
            //每隔半分钟，进行定时唤醒一次
            if ((config.getMode() & AliveConfig.ALARM_SCHEDULER) == AliveConfig.ALARM_SCHEDULER)  {
                // First fires now, at the current elapsedRealtime, then every 30000 ms, and wakes
                // the device if it is asleep.
                mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        30000,
                        pendingIntent);
            }
        }

    }

    /**
     * 关闭保活
     */
    private synchronized void stopKeepAlive(AliveConfig config) {

        // Only the flagged mechanisms are stopped; unflagged ones stay as they are, whatever
        // getIsKeepOtherWay says.
        if(!NullPointUtils.isEmpty(config)) {
            if ((config.getMode() & AliveConfig.KEEP_A_PIXEL) == AliveConfig.KEEP_A_PIXEL) {
                //关闭1像素Activity
                finishActivity();
            }

            if ((config.getMode() & AliveConfig.FORE_GROUND_SERVICE) == AliveConfig.FORE_GROUND_SERVICE) {
                //关闭保活服务
                stopKeepService();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //关闭JobScheduler
                if ((config.getMode() & AliveConfig.JOB_SCHEDULER) == AliveConfig.JOB_SCHEDULER) {
                    cancelJobs();
                }
            }

            //关闭Alarm
            if ((config.getMode() & AliveConfig.ALARM_SCHEDULER) == AliveConfig.ALARM_SCHEDULER) {
                cancelAlarm();
            }
        }
    }

    /**
     * Needs no config. The job step is skipped below API 21, where this class never schedules a
     * job.
     */
    private synchronized void stopAll() {
        //关闭1像素activity
        finishActivity();

        //关闭保活服务
        stopKeepService();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //关闭JobScheduler
            cancelJobs();
        }

        //关闭Alarm
        cancelAlarm();
    }


    /**
     * 关闭1像素Activity
     */
    private void finishActivity() {
        // Works through the activity's static instance handle. An activity that is already
        // finishing is skipped, so repeated calls do nothing extra.
        if (KeepAliveActivity.instance != null) {
            if (!KeepAliveActivity.instance.isFinishing()) {
                KeepAliveActivity.instance.finish();
            }
        }
    }

    /**
     * 关闭保活服务
     */
    private void stopKeepService() {
        // stopService is sent only while the service's static instance is set.
        if (KeepAliveService.instance != null) {
            Intent intent = new Intent(AppHolder.getContext(), KeepAliveService.class);
            AppHolder.getContext().stopService(intent);
        }
    }

    /**
     * 取消 JobScheduler
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void cancelJobs() {
        // The scheduler is fetched here as well, because a stop can run before any start has
        // cached it.
        if (mJobScheduler == null) {
            mJobScheduler = (JobScheduler) AppHolder.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        mJobScheduler.cancel(1);
    }

    /**
     * 取消 AlarmManager
     */
    private void cancelAlarm() {
        // Rebuilds the same broadcast PendingIntent used when arming, so that cancel matches it.
        Intent intent = new Intent(AppHolder.getContext(), KeepAliveBroadCast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast
                (AppHolder.getContext(), 0, intent, 0);
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) AppHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        }
        mAlarmManager.cancel(pendingIntent);
    }
}
