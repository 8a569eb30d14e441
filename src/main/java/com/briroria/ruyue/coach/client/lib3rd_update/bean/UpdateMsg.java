/*
 * Holds the settings UpdateUtils.init hands to Bugly, one field per call argument; until set, the
 * strings stay null, the version code stays 0 and the flag stays false.
 */
package com.briroria.ruyue.coach.client.lib3rd_update.bean;

import android.app.Application;

/**
 * Settings passed to IUpdate.init.
 */
public class UpdateMsg {

    private Application app;
    private String appChannel;
    /**
     * The numeric version code, copied into Beta.appVersionCode; appVersionName is the separate
     * display name put in the BuglyStrategy.
     */
    private int appVersion;
    private String appVersionName;
    /**
     * Package name given to the BuglyStrategy.
     */
    private String pkgName;
    private String appKey;
    /**
     * Used twice by init: for setIsDevelopmentDevice and as the debug argument of Bugly.init.
     */
    private boolean isDev;

    public Application getApp() {
        return app;
    }

    public void setApp(Application app) {
        this.app = app;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isDev() {
        return isDev;
    }

    public void setDev(boolean dev) {
        isDev = dev;
    }
}
