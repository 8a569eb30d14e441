/*
 * Starts Bugly from an UpdateMsg through the single INSTANCE. The channel, version name and
 * package go into a BuglyStrategy, and the version code goes into Beta. The dev flag both marks
 * the device as a development device and goes to Bugly.init.
 */
package com.briroria.ruyue.coach.client.lib3rd_update;

import com.briroria.ruyue.coach.client.lib3rd_update.bean.UpdateMsg;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;

/**
 * Update service backed by Bugly (upgrade and Tinker hot-fix).
 */
public enum UpdateUtils implements IUpdate {

    INSTANCE;

    @Override
    public void init(UpdateMsg msg) {
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(msg.getAppChannel());
        strategy.setAppVersion(msg.getAppVersionName());
        strategy.setAppPackageName(msg.getPkgName());
        Beta.appVersionCode = msg.getAppVersion();
        Bugly.setIsDevelopmentDevice(msg.getApp(), msg.isDev());
        Bugly.init(msg.getApp(), msg.getAppKey(), msg.isDev(), strategy);
    }
}
