/*
 * Lazily gathers device and package details. Each public getter runs loadDeviceInfo, which fills
 * only the fields still at their sentinel values, so lookups happen on first use and are retried
 * only for fields left unset. The device id is also saved in AppHolder's preferences and read back
 * from there when it cannot be fetched directly.
 */
package com.briroria.ruyue.lib_common.base.bean.info;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.client.lib_utils.system.SystemUtils;
import com.briroria.ruyue.lib_common.CommonConstants.PrefKeys;
import com.briroria.ruyue.lib_common.base.application.holder.AppHolder;

/**
 * 与设备信息相关的类
 **/

public class DeviceInfo {

    /**
     * -1 and the empty string mark values not yet loaded.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    private int statusBarHeight = -1;
    private String versionName = "";
    private int versionCode = -1;
    private String packageName = "";
    private String deviceId = "";

    protected Context context = null;
    protected AppBeans owner = null;

    public DeviceInfo(Context context, AppBeans owner) {
        this.context = context;
        this.owner = owner;
    }

    public String getVersionName() {
        loadDeviceInfo();
        return versionName;
    }

    public int getVersionCode() {
        loadDeviceInfo();
        return  versionCode;
    }

    public String getPackageName() {
        loadDeviceInfo();
        return packageName;
    }

    public String getDeviceId() {
        loadDeviceInfo();
        return deviceId;
    }

    private void loadDeviceInfo() {
        if (screenWidth == -1 || screenHeight == -1) {
            Point point = SystemUtils.getScreenSize(context);
            screenWidth = point.x;
            screenHeight = point.y;
        }

        if (statusBarHeight == -1) {
            statusBarHeight = SystemUtils.getStatusBarHeight(context);
        }

        // All three package details are reloaded together if any one of them is still at its
        // sentinel.
        if ("".equals(versionName) || versionCode == -1 || "".equals(packageName)) {
            PackageInfo info = SystemUtils.getPackageInfo(context);
            versionName = info.versionName;
            versionCode = info.versionCode;
            packageName = info.packageName;
        }

        if (NullPointUtils.isEmpty(deviceId)) {
            try {
                // From Marshmallow on, the phone-state permission is a runtime grant, so the id is
                // read only while it is granted; earlier versions read it directly. Any exception
                // is logged and leaves the id empty.
                if (isMarshmallowOrLater()) {
                    if (hasPhonePermission(context)) {
                        deviceId = SystemUtils.getDeviceId(context);
                    }
                } else {
                    deviceId = SystemUtils.getDeviceId(context);
                }
            }catch (Exception e) {
                RyLog.e("get device id fail:", e);
            }

            // A fetched id overwrites the stored one; otherwise the stored id, or an empty string,
            // is used. For example, after one run that read the id with permission, a later
            // process where the permission is denied still returns the saved id.
            if (!NullPointUtils.isEmpty(deviceId)) {
                AppHolder.getPreferences().put(PrefKeys.ry_sp_save_device_id, deviceId);
            } else {
                deviceId = (String) AppHolder.getPreferences().get(PrefKeys.ry_sp_save_device_id, "");
            }
        }
    }

    /**
     * checkSelfPermission on Context exists from API 23; this method is reached only after the
     * isMarshmallowOrLater check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasPhonePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true if this device runs Marshmallow or later
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
