/*
 * Supplies network-layer settings: a required Context, base URL and converter; optional SSL trust,
 * cache strategy and interceptor; a nullable monitor; and flags for reading from cache and for
 * UI-bound responses.
 */
package com.briroria.ruyue.coach.client.lib_net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface INetConfig {
    /**
     * 获取 Context
     */
    @NonNull
    Context getContext();

    /**
     * 获取 BaseUrl
     */
    @NonNull
    String getBaseUrl();

    /**
     * 获取 IConverter
     */
    @NonNull
    IConverter getConverterStrategy();

    /**
     * 获取 TrustSsl
     */
    ISslTrust getSslTrust();

    /**
     * 获取 ICache
     */
    ICache getCacheStrategy();

    /**
     * 请求是否使用缓存
     */
    boolean isFromCache();

    /**
     * 请求响应的消息，是否是在 UI 上显示。
     */
    boolean isUIResponse();

    IInterceptor getInterceptor();

    @Nullable
    IMonitor getMonitor();
}
