/*
 * Packages recorded log files into encrypted zip archives, one per file-name prefix group, and
 * hands each archive to the upload callback, deleting only those whose upload succeeds. call()
 * first clears the temp directory, and for NONE or PRINT levels it removes all log data and stops.
 * Otherwise, when upload is enabled and a callback is set, getSortLogFiles groups log files
 * through getSortLogKey. sortKeyAndEncrypt then builds each group's archive in the temp directory
 * and moves it into the upload directory. Finally getSortZipFiles regroups those archives by the
 * same key for upload. The temp and upload directories are siblings of the log directory.
 */
package com.briroria.ruyue.coach.client.lib_log.record;

import com.briroria.ruyue.coach.client.lib_log.IRecordUpload;
import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_log.bean.LogLevel;
import com.briroria.ruyue.coach.client.lib_log.bean.RecordMsg;
import com.briroria.ruyue.coach.client.lib_utils.encrypt_decrypt.AesOptUtils;
import com.briroria.ruyue.coach.client.lib_utils.encrypt_decrypt.RsaOptUtils;
import com.briroria.ruyue.coach.client.lib_utils.encrypt_decrypt.UrlSafeBase64Utils;
import com.briroria.ruyue.coach.client.lib_utils.io.FileUtils;
import com.briroria.ruyue.coach.client.lib_utils.io.ReadUtils;
import com.briroria.ruyue.coach.client.lib_utils.io.WriteUtils;
import com.briroria.ruyue.coach.client.lib_utils.io.ZipUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class UploadCallable implements Callable<Void> {
    /**
     * Resolved against the log directory's parent, so the temp and upload directories sit beside
     * the log directory rather than inside it.
     */
    public static final String LOG_TMP_DIR_SUFFIX = "log_tmp";
    public static final String LOG_UPLOAD_DIR_SUFFIX = "log_upload";
    /**
     * A half-built archive carries this suffix in the temp directory, and only the finished one is
     * renamed to ZIP_SUFFIX in the upload directory, which is the only place getSortZipFiles
     * scans.
     */
    public static final String ZIPPING_SUFFIX = ".zipping";
    public static final String ZIP_SUFFIX = ".zip";
    public static final String KEY_SUFFIX = ".key";

    // 固定的 AES 初始向量
    private static final byte[] IV_BYTES = {0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30};


    /**
     * Equality and hashCode use only prefix; tag and key are parsed from the prefix alone, so keys
     * with equal prefixes also carry the same tag and key.
     */
    private class SortKey {
        String prefix;
        String tag;
        String key;

        // 按文件名前缀分组
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SortKey)) {
                return false;
            }
            String otherPrefix = ((SortKey) o).prefix;
            return prefix == null ? otherPrefix == null : prefix.equals(otherPrefix);
        }

        @Override
        public int hashCode() {
            return prefix == null ? 0 : prefix.hashCode();
        }
    }

    /**
     * 日志目录
     */
    private final String mLogDirPath;
    private final LogLevel mLogLevel;
    private final RecordMsg mRecordMsg;

    /**
     * rootLogDirPath is the log directory itself; its parent must exist for the temp and upload
     * paths to resolve.
     */
    public UploadCallable(String rootLogDirPath, LogLevel logLevel, RecordMsg recordMsg) {
        mLogDirPath = rootLogDirPath;
        mLogLevel = logLevel;
        mRecordMsg = recordMsg;
    }

    @Override
    public Void call() throws Exception {
        try {
            File logDir = new File(mLogDirPath);
            File hostDir = logDir.getParentFile();
            File tmpDir = new File(hostDir, LOG_TMP_DIR_SUFFIX);
            File uploadDir = new File(hostDir, LOG_UPLOAD_DIR_SUFFIX);

            // Cleared at the start of every run, which removes anything left in it by an earlier
            // run.
            FileUtils.delete(tmpDir.getAbsolutePath());

            // With these levels nothing stays on disk: pending logs and archives that were never
            // uploaded are both deleted, and no upload is attempted.
            if (mLogLevel == LogLevel.NONE || mLogLevel == LogLevel.PRINT) {
                FileUtils.delete(logDir.getAbsolutePath());
                FileUtils.delete(uploadDir.getAbsolutePath());
                return null;
            }

            // 是否需要上传，不需要上传不走此处
            if (!mRecordMsg.isUpload() || mRecordMsg.getRecordUpload() == null) {
                return null;
            }

            // Null when no file ends with the log suffix; encryption is then skipped, but archives
            // left from earlier runs are still uploaded below.
            HashMap<SortKey, ArrayList<File>> sortLogFiles = getSortLogFiles(logDir);
            if (sortLogFiles != null) {
                sortKeyAndEncrypt(tmpDir, uploadDir, sortLogFiles);
            }

            IRecordUpload recordUpload = mRecordMsg.getRecordUpload();
            HashMap<SortKey, ArrayList<File>> sortZipFiles = getSortZipFiles(uploadDir);
            if (sortZipFiles != null) {
                for (Map.Entry<SortKey, ArrayList<File>> entry : sortZipFiles.entrySet()) {
                    for (File zipFile : entry.getValue()) {
                        // The remote directory is tag, then key, each followed by the platform
                        // separator. The archive name starts with its group prefix, so parsing it
                        // again gives the same tag and key as the source logs.
                        String fileUrl = String.format("%s" + File.separator + "%s" + File.separator, entry.getKey().tag, entry.getKey().key);
                        // Only an archive whose upload returns true is deleted; failed ones stay
                        // in the upload directory for a later run.
                        if (recordUpload.upload(fileUrl, zipFile.getName(), zipFile.getAbsolutePath())) {
                            FileUtils.delete(zipFile.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the run here without rethrowing, so the caller always sees a null
            // result.
            RyLog.e("upload log file fail.", e);
        }
        return null;
    }

    /**
     * Each group gets a fresh AES key. That key is RSA-encrypted with the configured public key,
     * encoded as URL-safe Base64 and written to a .key file that becomes the first entry of the
     * group's archive.
     */
    private void sortKeyAndEncrypt(File tmpDir, File uploadDir, HashMap<SortKey, ArrayList<File>> sortLogFiles) throws Exception {
        for (Map.Entry<SortKey, ArrayList<File>> entry : sortLogFiles.entrySet()) {
            // Recreated on every pass because the temp directory is deleted at the end of each
            // group.
            FileUtils.makeDir(tmpDir.getAbsolutePath());
            FileUtils.makeDir(uploadDir.getAbsolutePath());
            // 生成秘钥
            String keyFileName = entry.getKey().prefix + "[" + mRecordMsg.getDeviceId() + "][" + mRecordMsg.getUserId() + "]" + System.currentTimeMillis() + KEY_SUFFIX;
            File keyFile = new File(tmpDir, keyFileName);

            String aesKey = AesOptUtils.generateKey();
            String encryptAesKey = UrlSafeBase64Utils.encodeToString(RsaOptUtils.encryptData(aesKey.getBytes(DefaultUtils.DEFAULT_CHARSET), RsaOptUtils.loadPublicKey(mRecordMsg.getPublicKey())));
            WriteUtils.write(keyFile.getAbsolutePath(), encryptAesKey);

            ArrayList<File> list = new ArrayList<>();
            list.add(keyFile);
            ArrayList<File> packed = new ArrayList<>();
            for (File logFile : entry.getValue()) {
                StringBuilder logContent = ReadUtils.read(logFile.getAbsolutePath());
                // The encrypted copy reuses the source file name inside the temp directory; the
                // source file is read but not changed here.
                File encryptLogFile = new File(tmpDir, logFile.getName());
                String encryptContent = AesOptUtils.encrypt(aesKey, IV_BYTES, logContent.toString());
                // If the write fails, the file is left out of both lists, so it is neither
                // archived nor deleted.
                if (WriteUtils.write(encryptLogFile.getPath(), encryptContent)) {
                    list.add(encryptLogFile);
                    packed.add(logFile);
                }
            }

            // Example: key file "log[app][u1][dev][usr]1700.key" gives
            // "log[app][u1][dev][usr]1700.zipping" here, which becomes
            // "log[app][u1][dev][usr]1700.zip" in the upload directory.
            File zippingFile = new File(tmpDir, FileUtils.getFileNameWithoutExtension(keyFile.getAbsolutePath()) + ZIPPING_SUFFIX);
            File zipFile = new File(uploadDir, FileUtils.getFileNameWithoutExtension(zippingFile.getAbsolutePath()) + ZIP_SUFFIX);

            File[] zippingFiles = new File[list.size()];
            list.toArray(zippingFiles);
            ZipUtils.zip(zippingFiles, zippingFile.getAbsolutePath());
            FileUtils.moveFile(zippingFile, zipFile);
            // Removes the key file, the encrypted copies and the zipping file once the archive is
            // in the upload directory.
            FileUtils.delete(tmpDir.getAbsolutePath());
            // Source logs are removed only after the archive is in uploadDir, and only those packed
            // into it; the others wait for the next run.
            FileUtils.delete(packed);
        }
    }

    /**
     * Groups the files directly in logDir whose names end with extension. A file whose name
     * getSortLogKey cannot parse is deleted. Returns null when no file matches.
     */
    private HashMap<SortKey, ArrayList<File>> getSortLogFiles(String extension, File logDir) {
        File[] files = logDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (NullPointUtils.isEmpty(pathname)) {
                    return false;
                }
                return pathname.getName().endsWith(extension);
            }
        });
        HashMap<SortKey, ArrayList<File>> groupData = null;
        if (!NullPointUtils.isEmptyArray(files)) {
            groupData = new HashMap<>();
            for (File file : files) {
                String fileName = FileUtils.getFileNameWithoutExtension(file.getAbsolutePath());
                SortKey sortLogKey = getSortLogKey(fileName);
                if (!NullPointUtils.isEmpty(sortLogKey)) {
                    if (groupData.containsKey(sortLogKey)) {
                        groupData.get(sortLogKey).add(file);
                    } else {
                        ArrayList<File> list = new ArrayList<>();
                        list.add(file);
                        groupData.put(sortLogKey, list);
                    }
                } else {
                    // 其他非法文件直接全部删除
                    FileUtils.delete(file.getAbsolutePath());
                }
            }
        }
        return groupData;
    }

    /**
     * Uses the same grouping on the upload directory, so the archive name must parse like a log
     * name.
     */
    private HashMap<SortKey, ArrayList<File>> getSortZipFiles(File logDir) {
        return getSortLogFiles(ZIP_SUFFIX, logDir);
    }

    private HashMap<SortKey, ArrayList<File>> getSortLogFiles(File logDir) {
        return getSortLogFiles(RecordThread.LOG_SUFFIX, logDir);
    }

    /**
     * Example: "log[app][u1]-2" gives prefix "log[app][u1]", which becomes "log#app#u1#" and
     * splits into ["log","app","u1"], so tag is "app" and key is "u1". A prefix without two
     * bracketed parts throws, is logged, and returns null, so the caller deletes the file.
     */
    private SortKey getSortLogKey(String fileName) {
        try {
            String[] nameSp = fileName.split("-");
            if (!NullPointUtils.isEmptyArray(nameSp)) {
                SortKey sk = new SortKey();
                sk.prefix = nameSp[0];
                // 前缀中的方括号内容依次为 tag 和 key
                String[] tmp = sk.prefix.replace("][", "#").replace("[", "#").replace("]", "#").split("#");
                sk.tag = tmp[1];
                sk.key = tmp[2];
                return sk;
            }
        } catch (Exception e) {
            RyLog.e("getSortLogKey fail:" + fileName, e);
        }
        return null;
    }
}
