/*
 * Packs files into one zip archive, copying each one through a shared 8 KB buffer.
 */
package com.briroria.ruyue.coach.client.lib_utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /** Zips the files, each under its own name, into zipFilePath. */
    public static void zip(File[] files, String zipFilePath) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFilePath))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Only the file name is kept, so two files with the same name in different
                // directories collide, and putNextEntry throws a ZipException.
                out.putNextEntry(new ZipEntry(file.getName()));
                // A directory in files makes this open fail, and the archive written so far is
                // left on disk.
                try (InputStream in = new FileInputStream(file)) {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
