/*
 * Writes a string to a file, either replacing or appending, and reports success as a boolean.
 */
package com.briroria.ruyue.coach.client.lib_utils.io;

import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** Writes text (UTF-8); true when written. */
public class WriteUtils {

    public static boolean write(String filePath, String content) {
        // Overwrites: with append false, any existing content is truncated first.
        return write(filePath, content, false);
    }

    public static boolean write(String filePath, String content, boolean append) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(filePath, append),
                DefaultUtils.DEFAULT_CHARSET)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            // Also reached when the parent directory is missing, because FileOutputStream cannot
            // create it.
            return false;
        }
    }
}
