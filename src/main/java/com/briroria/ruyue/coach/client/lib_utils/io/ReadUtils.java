/*
 * Reads a file or stream fully into a StringBuilder, decoding it with
 * DefaultUtils.DEFAULT_CHARSET.
 */
package com.briroria.ruyue.coach.client.lib_utils.io;

import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/** Reads text (UTF-8). */
public class ReadUtils {

    public static StringBuilder read(String filePath) throws IOException {
        // The FileInputStream opened here is closed by the stream overload.
        return read(new FileInputStream(filePath));
    }

    /** Reads the whole stream and closes it. */
    static StringBuilder read(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Closing the reader also closes in, on success and on error alike.
        try (Reader reader = new InputStreamReader(in, DefaultUtils.DEFAULT_CHARSET)) {
            char[] buffer = new char[4096];
            int count;
            // Reads in 4096-char chunks until the end of the stream returns -1.
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
        }
        return sb;
    }
}
