/*
 * Tells whether code runs in the app's default process: it finds this process's name by matching
 * its pid among the running app processes and compares that name with the package name.
 */
package com.briroria.ruyue.coach.client.lib_utils.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtils {

    /** True in the process named after the package, the app's default process. */
    public static boolean isMainProcess(Context context) {
        // A secondary process such as "<package>:push" has a different name and gives false; so
        // does a name that was not found, since equals(null) is false.
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
