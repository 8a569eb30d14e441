/*
 * Plain holder for the settings a voice engine needs: the Application, an app id, an API key, a
 * secret key and a development flag. isDev starts false. The other fields stay null until their
 * setters run. BaiduTtsEngine reads this object during init and again each time a speaker is
 * created.
 */
package com.briroria.ruyue.config;

import android.app.Application;

public class VoiceMsg {

    /**
     * Used by BaiduTtsEngine as the Context for storage directories, assets and the synthesizer.
     */
    private Application app;
    private String appId;
    private String apiKey;
    private String secretKey;
    private boolean isDev;

    public VoiceMsg() {
        isDev = false;
    }

    public Application getApp() {
        return app;
    }

    public void setApp(Application app) {
        this.app = app;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setDev(boolean dev) {
        isDev = dev;
    }

    @Override
    public String toString() {
        return "VoiceMsg{" +
                "mApp=" + app +
                ", mAppId='" + appId + '\'' +
                ", mApiKey='" + apiKey + '\'' +
                ", mSecretKey='" + secretKey + '\'' +
                ", mIsDev=" + isDev +
                '}';
    }

}
