/*
 * Static access point that forwards each call to the single AppEnvironment stored by
 * setEnvironment, such as the one ApplicationBootstrap sets on the main process.
 */
package com.briroria.ruyue.lib_common.base.application.holder;

import android.content.Context;

import com.briroria.ruyue.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.ruyue.lib_common.base.application.contract.AppEnvironment;
import com.briroria.ruyue.lib_common.base.bean.info.AppBeans;

/**
 * 应用信息包含类
 **/

public class AppHolder {

    /**
     * Null until setEnvironment is called, and each accessor below dereferences it, so calling any
     * of them first throws NullPointerException.
     */
    private static AppEnvironment environment;

    public static void setEnvironment(AppEnvironment env) {
        environment = env;
    }

    public static boolean isDebuggable() {
        return environment.isDebuggable();
    }

    public static void initialize() {
        environment.initialize();
    }

    public static AppBeans getAppInfo() {
        return environment.getAppInfo();
    }

    public static Context getContext() {
        return environment.getContext();
    }

    public static SharePreferenceUtils getPreferences() {
        return environment.getPreferences();
    }

}
