/*
 * Shared constants; each SharedPreferences key's value equals its field name, and stored data
 * depends on the string, not on the field.
 */
package com.briroria.ruyue.lib_common;

/**
 * 公共常量
 */
public class CommonConstants {

    /**
     * SharedPreferences 的键名
     */
    public static class PrefKeys {
        public static final String ry_sp_save_channel_name = "ry_sp_save_channel_name";
        public static final String ry_sp_save_device_id = "ry_sp_save_device_id";
    }
}
