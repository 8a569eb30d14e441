/*
 * Carries the settings BaiduAnalysisUtils.init reads; each getter feeds one StatService call, and
 * both booleans are false until set.
 */
package com.briroria.ruyue.coach.client.lib3rd_analysis.bean;

import android.app.Application;

/**
 * Settings passed to IAnalysis.init.
 */
public class AnalysisMsg {

    /**
     * Passed to setAppChannel and, when auto tracing is on, to autoTrace.
     */
    private Application app;
    private String appKey;
    private String channelName;
    /**
     * Gates the StatService.autoTrace call in init.
     */
    private boolean baiduAutoTrace;
    /**
     * Sent to StatService.setDebugOn; read through isDev and written through setDev.
     */
    private boolean isDev;

    public Application getApp() {
        return app;
    }

    public void setApp(Application app) {
        this.app = app;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isBaiduAutoTrace() {
        return baiduAutoTrace;
    }

    public void setBaiduAutoTrace(boolean baiduAutoTrace) {
        this.baiduAutoTrace = baiduAutoTrace;
    }

    public boolean isDev() {
        return isDev;
    }

    public void setDev(boolean dev) {
        isDev = dev;
    }
}
