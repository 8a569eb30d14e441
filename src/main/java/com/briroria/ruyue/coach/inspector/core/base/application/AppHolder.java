/*
 * Holds one static AppInitializer.AppImpl and forwards every getter to it, giving app-wide static
 * access to the debug flag, global app info, context, preferences and keyed values. setImpl must
 * run before any getter; AppInitializer.initOnMainProcess does this. Until then every getter
 * dereferences a null impl.
 */
package com.briroria.ruyue.coach.inspector.core.base.application;

import android.content.Context;
import android.support.annotation.NonNull;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.InspectorGlobal;

public class AppHolder {
    private static AppInitializer.AppImpl impl;

    public static void setImpl(AppInitializer.AppImpl impl) {
        AppHolder.impl = impl;
    }

    public static boolean isDebuggable() {
        return impl.isDebuggable();
    }

    public static InspectorGlobal getAppInfo() {
        return impl.getInspectorGlobal();
    }

    public static Object getService(@NonNull String key) {
        if(impl == null)RyLog.i("IMPL = null");
        return impl.getConfigValue(key);
    }

    public static Context getContext() {
        return impl.getContext();
    }

    public static SharePreferenceUtils getPreferences() {
        return impl.getPreferences();
    }
}
