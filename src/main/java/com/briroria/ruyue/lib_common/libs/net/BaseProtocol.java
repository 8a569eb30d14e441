/*
 * Ties the library's generic protocol to the app's network settings. getNetConfig reads
 * NetConfigManager's current config on every call instead of caching it, so a config replaced
 * there applies to later calls.
 */
package com.briroria.ruyue.lib_common.libs.net;

import com.briroria.ruyue.coach.client.lib_net.INetConfig;

/**
 * Protocol base of the app: requests go out with the config set in NetConfigManager.
 */
public abstract class BaseProtocol<T> extends com.briroria.ruyue.coach.client.lib_net.BaseProtocol<T> {

    @Override
    protected INetConfig getNetConfig() {
        return NetConfigManager.INSTANCE.getNetConfig();
    }
}
