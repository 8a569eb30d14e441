/*
 * Chooses the app's cache directory, preferring external storage.
 */
package com.briroria.ruyue.coach.client.lib_utils.io;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The app's external cache directory, or its internal one when there is no external storage. */
    public static File getCacheDirectory(Context context) {
        // getExternalCacheDir returns null when shared storage is not available.
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
