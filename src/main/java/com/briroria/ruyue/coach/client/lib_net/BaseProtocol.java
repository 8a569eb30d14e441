/*
 * Each protocol subclass supplies its config, method and path. request fills in the default heads
 * and params, then hands a snapshot of them, together with the body, to an IProxyNet shared by all
 * protocols. The proxy is rebuilt only when a protocol brings a config that is not the same
 * instance as the last one. cancel goes to the proxy this protocol used last.
 */
package com.briroria.ruyue.coach.client.lib_net;

import com.briroria.ruyue.coach.client.lib_net.http.EnumRequest;
import com.briroria.ruyue.coach.client.lib_net.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络协议基类：T 为请求体类型。请求发往 BaseUrl + getPath()，heads 为请求头，params 放在 URL 的查询串中。
 */
public abstract class BaseProtocol<T> {

    private static IProxyNet sharedProxyNet;
    private static INetConfig sharedConfig;

    /**
     * These maps are kept across calls: values put for one request stay for later ones unless
     * overwritten. request copies both maps, so an HttpRequest does not change after it is sent.
     */
    private final Map<String, String> heads = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private IProxyNet proxyNet;

    /**
     * 网络配置
     */
    protected abstract INetConfig getNetConfig();

    /**
     * 请求方式
     */
    public abstract EnumRequest getEnumRequest();

    /**
     * 接口路径，接在 BaseUrl 之后
     */
    protected abstract String getPath();

    /**
     * 每次请求前添加默认请求头
     */
    protected void addDefaultHeads() {
    }

    /**
     * 每次请求前添加默认参数
     */
    protected void addDefaultParams() {
    }

    protected boolean containHead(String key) {
        return heads.containsKey(key);
    }

    protected void putHead(String key, String value) {
        heads.put(key, value);
    }

    protected void putParams(String key, String value) {
        params.put(key, value);
    }

    /**
     * 发出请求，结果回调给 callback
     */
    public void request(T body, IProtocolCallback callback) {
        addDefaultHeads();
        addDefaultParams();
        proxyNet = getProxyNet(getNetConfig());
        proxyNet.request(this, new HttpRequest(getPath(), getEnumRequest(),
                new HashMap<>(heads), new HashMap<>(params), body), callback);
    }

    /**
     * 取消本协议进行中的请求
     */
    public void cancel() {
        if (proxyNet != null) {
            proxyNet.cancel(this);
        }
    }

    /**
     * One proxy (and HTTP client) serves all protocols until another config is set.
     */
    private static synchronized IProxyNet getProxyNet(INetConfig config) {
        // Configs are compared by reference: two protocols that alternate between configs A and B
        // rebuild the proxy, and its OkHttpClient, on every switch.
        if (sharedProxyNet == null || sharedConfig != config) {
            sharedProxyNet = new OkHttpProxyNet(config);
            sharedConfig = config;
        }
        return sharedProxyNet;
    }
}
