/*
 * Read-only lookups of device and app facts: screen pixels from the resources' display metrics,
 * status bar height from the framework dimension, the app's own package info and the telephony
 * device id.
 */
package com.briroria.ruyue.coach.client.lib_utils.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class SystemUtils {

    /** Screen width and height in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The system status bar height in pixels, 0 when unknown. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no such dimension, which is why only a
        // positive id is read.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** The app's own package info, null if the package manager does not know it. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for the basic fields, such as the version name and code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The telephony device id (IMEI/MEID). Needs READ_PHONE_STATE; throws SecurityException without
     * it, and on API 29+ for apps that may not read it.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager manager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a telephony service gives null instead of an exception.
        return manager == null ? null : manager.getDeviceId();
    }
}
