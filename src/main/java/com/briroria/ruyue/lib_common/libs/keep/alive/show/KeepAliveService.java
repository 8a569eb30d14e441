package com.briroria.ruyue.lib_common.libs.keep.alive.show;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.lib_common.libs.keep.alive.bean.AliveConfig;

/**
 * 前台服务；InnerService 以相同的通知id进入前台后立即停止自身
 */
public class KeepAliveService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy. InnerService reads it to find the running service.
     */
    public static KeepAliveService instance = null;

    /**
     * Constant within one process, so both startForeground calls share the same id. It is not
     * stable across process restarts.
     */
    private static final int notificationId = KeepAliveService.class.hashCode();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RyLog.i(AliveConfig.TAG, "KeepAliveService onCreate");
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RyLog.i(AliveConfig.TAG, "KeepAliveService onDestroy");
        instance = null;
    }

    //设置为粘性运行
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. The intent may
        // then be null. InnerService puts this service in the foreground.
        startService(new Intent(this, InnerService.class));
        return START_STICKY;
    }

    /**
     * Does nothing unless keepAliveService exists. innerService enters foreground with the same id
     * as keepAliveService and is then stopped.
     */
    private static void setForeground(Service keepAliveService, Service innerService) {
        RyLog.i(AliveConfig.TAG, "KeepAliveService setForeground:" + keepAliveService + "," + innerService);
        if (keepAliveService != null) {
            keepAliveService.startForeground(notificationId, new Notification());
            if (innerService != null) {
                innerService.startForeground(notificationId, new Notification());
                innerService.stopSelf();
            }
        }
    }

    /**
     * 辅助的service
     */
    public static class InnerService extends Service {

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // If KeepAliveService has not been created yet, instance is null, and this service is
            // neither put in foreground nor stopped.
            KeepAliveService.setForeground(instance, this);
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
