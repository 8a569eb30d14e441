/*
 * Tinker delegate that carries the real application lifecycle. When the base context attaches, it
 * installs MultiDex and then Tinker through Bugly's Beta. onCreate then builds an AppInitializer
 * over the wrapped application after the base onCreate has finished.
 */
package com.briroria.ruyue.coach.inspector.core.base.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class RyApplicationLike extends DefaultApplicationLike {
    public RyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    protected void init() {
        // The created initializer is not stored in any field.
        new AppInitializer(getApplication());
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed first so classes in secondary dex files are available to the
        // Tinker install that follows.
        MultiDex.install(base);

        // 安装tinker
        Beta.installTinker(this);
    }
}
