/*
 * Contract for the app-wide environment that AppHolder delegates to: context, preferences, app
 * info, a debug flag and an initialization hook.
 */
package com.briroria.ruyue.lib_common.base.application.contract;

import android.content.Context;
import android.support.annotation.NonNull;

import com.briroria.ruyue.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.ruyue.lib_common.base.bean.info.AppBeans;

/**
 * 应用信息接口
 **/

public interface AppEnvironment {

    void initialize();
    boolean isDebuggable();
    @NonNull Context getContext();
    @NonNull SharePreferenceUtils getPreferences();
    @NonNull AppBeans getAppInfo();
}
