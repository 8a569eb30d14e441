/*
 * Reads an asset file as text through ReadUtils, turning any read failure into null.
 */
package com.briroria.ruyue.coach.client.lib_utils.io;

import android.content.Context;

import java.io.IOException;

public class ResourceUtils {

    /** The text of an asset file, or null when it cannot be read. */
    public static String getFileFromAssets(Context context, String fileName) {
        try {
            // A missing asset also ends up in the catch, because open throws an IOException for
            // it.
            return ReadUtils.read(context.getAssets().open(fileName)).toString();
        } catch (IOException e) {
            return null;
        }
    }
}
