/*
 * Wraps the package's default-named preferences file with a typed get and put that choose the
 * accessor by runtime class. Writes use apply, so later reads see them at once while they reach
 * disk in the background.
 */
package com.briroria.ruyue.coach.client.lib_utils.orm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. Values are stored by their type (String, Integer, Long, Boolean,
 * Float); get reads by the default value's type. An int key is a string resource id whose text is
 * the key.
 */
public class SharePreferenceUtils {

    private final Context mContext;
    private final SharedPreferences mPreferences;

    public SharePreferenceUtils(Context context) {
        // Holding the application context, when there is one, keeps an Activity passed in from
        // being retained.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The name packageName + "_preferences" in private mode is the same file that
        // PreferenceManager.getDefaultSharedPreferences uses.
        mPreferences = mContext.getSharedPreferences(
                mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public Object get(int keyResId, Object defaultValue) {
        return get(mContext.getString(keyResId), defaultValue);
    }

    public Object get(String key, Object defaultValue) {
        // A default whose type does not match the stored value makes the typed getter throw
        // ClassCastException, for example a String default for a key that holds an Integer.
        if (defaultValue instanceof String) {
            return mPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mPreferences.getFloat(key, (Float) defaultValue);
        }
        // A null default, or a default of another type, falls through to the raw map and returns
        // whatever is stored under the key.
        Object value = mPreferences.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public void put(int keyResId, Object value) {
        put(mContext.getString(keyResId), value);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their toString, so a Double 1.5 reads back as the String
            // "1.5"; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public void remove(int keyResId) {
        remove(mContext.getString(keyResId));
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
