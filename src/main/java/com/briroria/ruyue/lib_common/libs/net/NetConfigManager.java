/*
 * Holds the app's single INetConfig, which starts as a NetConfigImpl until initNetConfig replaces
 * it. getNetConfig returns whatever was set last, even null.
 */
package com.briroria.ruyue.lib_common.libs.net;

import com.briroria.ruyue.coach.client.lib_net.INetConfig;

public enum NetConfigManager {
    INSTANCE;

    private INetConfig mConfig = null;

    NetConfigManager() {
        mConfig = new NetConfigImpl();
    }

    /**
     * 初始化网络相关配置，包括缓存策略、转换策略、证书设置等.
     *
     * @param config 网络配置参数
     */
    public void initNetConfig(INetConfig config) {
        this.mConfig = config;
    }

    /**
     * 获取网络配置信息.
     */
    public INetConfig getNetConfig() {
        return mConfig;
    }
}
