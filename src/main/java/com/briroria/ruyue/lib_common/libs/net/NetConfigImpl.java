/*
 * Default network configuration that NetConfigManager starts with. It takes the context from
 * AppHolder and the base URL from the app's channel info, and asks for UI-side responses. It turns
 * caching off and supplies a JsonConverter. Cache strategy, interceptor, monitor and SSL trust are
 * returned as null, so their handling is left to the network library.
 */
package com.briroria.ruyue.lib_common.libs.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.briroria.ruyue.coach.client.lib_net.ICache;
import com.briroria.ruyue.coach.client.lib_net.IConverter;
import com.briroria.ruyue.coach.client.lib_net.IInterceptor;
import com.briroria.ruyue.coach.client.lib_net.IMonitor;
import com.briroria.ruyue.coach.client.lib_net.INetConfig;
import com.briroria.ruyue.coach.client.lib_net.ISslTrust;
import com.briroria.ruyue.lib_common.base.application.holder.AppHolder;
import com.briroria.ruyue.lib_common.libs.net.converter.JsonConverter;

public class NetConfigImpl implements INetConfig {

    private IConverter converter;

    public NetConfigImpl() {
        // One converter is built per config instance and returned by every call to
        // getConverterStrategy.
        converter = new JsonConverter();
    }

    @NonNull
    @Override
    public Context getContext() {
        return AppHolder.getContext();
    }

    @NonNull
    @Override
    public String getBaseUrl() {
        // Looked up through AppHolder on each call rather than cached.
        return AppHolder.getAppInfo().getChannelInfo().getBaseUrl();
    }

    @Override
    public boolean isUIResponse() {
        return true;
    }

    @Override
    public boolean isFromCache() {
        return false;
    }

    @Override
    public ICache getCacheStrategy() {
        return null;
    }

    @NonNull
    @Override
    public IConverter getConverterStrategy() {
        return converter;
    }

    @Override
    public IInterceptor getInterceptor() {
        return null;
    }

    @Nullable
    @Override
    public IMonitor getMonitor() {
        return null;
    }

    @Override
    public ISslTrust getSslTrust() {
        return null;
    }
}
