/*
 * Static helpers over java.io.File that report success as a boolean instead of throwing. delete
 * recurses through directories, and getLruListFiles orders a directory's files from oldest to
 * newest modification time.
 */
package com.briroria.ruyue.coach.client.lib_utils.io;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** File and directory operations. */
public class FileUtils {

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean makeDir(String dirPath) {
        File dir = new File(dirPath);
        // Returns false when the path exists as a plain file, since mkdirs then creates nothing.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes a file, or a directory with everything in it; true when nothing is left. */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    public static boolean delete(List<File> files) {
        boolean deleted = true;
        for (File file : files) {
            // The non-short-circuit &= still tries every file after one fails.
            deleted &= delete(file);
        }
        return deleted;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; a child left behind makes the parent's delete fail,
                // and the return value then shows that failure.
                delete(child);
            }
        }
        // A path that is already gone counts as deleted.
        return file.delete() || !file.exists();
    }

    public static boolean moveFile(File src, File dest) {
        return src.renameTo(dest);
    }

    /** The file's name without its directory and without its last extension. */
    public static String getFileNameWithoutExtension(String filePath) {
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, so "b.tar.gz" gives "b.tar", and "readme" comes back
        // unchanged.
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean setLastModifiedNow(File file) {
        return file.setLastModified(System.currentTimeMillis());
    }

    /** The files in dir, least recently modified first. */
    public static List<File> getLruListFiles(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read; an empty list is
        // returned in that case.
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
        return list;
    }
}
