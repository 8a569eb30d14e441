/*
 * App-wide holder built from a Context. The server config, login session and inspector cache are
 * each created the first time they are asked for and then reused for the life of this object.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.data;

import android.content.Context;

import com.briroria.ruyue.lib_common.base.bean.info.AppBeans;
import com.briroria.ruyue.lib_common.base.bean.info.ChannelInfo;

/**
 * Inspector app globals.
 */
public class InspectorGlobal extends AppBeans {

    private ServerConfig serverConfig = null; // app需要的服务信息
    private LoginSession userSession = null; // 用户信息类
    private InspectorCache inspectorCache = null; //用户检查信息 - 即站点信息

    public InspectorGlobal(Context context) {
        super(context);
    }

    // created lazily on first use.
    public ServerConfig getServerConfig() {
        if (serverConfig == null) {
            // The config receives this global as well as the context.
            serverConfig = new ServerConfig(context, this);
        }
        return serverConfig;
    }

    // global's channel info its from server config.
    @Override
    public ChannelInfo getChannelInfo() {
        // Channel info comes from the ServerConfig, so asking for it also creates the config if it
        // does not exist yet.
        return this.getServerConfig();
    }

    public LoginSession getUserSession() {
        if (userSession == null) {
            userSession = new LoginSession();
        }
        return userSession;
    }

    public InspectorCache getInspectorCache() {
        if (inspectorCache == null) {
            inspectorCache = new InspectorCache();
        }
        return inspectorCache;
    }
}
