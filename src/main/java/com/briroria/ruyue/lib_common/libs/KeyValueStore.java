/*
 * Process-wide registry from string keys to service objects. bindService replaces any earlier
 * binding under the same key.
 */
package com.briroria.ruyue.lib_common.libs;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按键名登记其他库的服务实现，供按键取用
 */
public enum KeyValueStore {
    INSTANCE;

    private final ConcurrentHashMap<String, Object> services = new ConcurrentHashMap<>();

    public void bindService(String key, Object service) {
        services.put(key, service);
    }

    /**
     * Returns null for a key nothing was bound under.
     */
    public Object get(Context context, String key) {
        // The context is not used. ConcurrentHashMap rejects null keys, so get with a null key
        // throws NullPointerException.
        return services.get(key);
    }
}
