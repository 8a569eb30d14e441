/*
 * Robolectric tests for the logging library. The first drives RecordLog from one log call through
 * a recorded .logging file and a refresh that archives it. It then runs a failing and a succeeding
 * upload and decrypts the uploaded archive with a test RSA key. The second checks that the level
 * gates console output, that the caller's position prefixes each line, and that errors reach the
 * DefaultLog tag.
 */
package com.briroria.ruyue.coach.client.lib_log;

import android.app.Application;
import android.util.Base64;
import android.util.Log;

import com.briroria.ruyue.coach.client.lib_log.bean.LogLevel;
import com.briroria.ruyue.coach.client.lib_log.bean.RecordMsg;
import com.briroria.ruyue.coach.client.lib_log.impl.DefaultLog;
import com.briroria.ruyue.coach.client.lib_log.impl.OptimizeLog;
import com.briroria.ruyue.coach.client.lib_log.impl.RecordLog;
import com.briroria.ruyue.coach.client.lib_utils.io.StorageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.briroria.ruyue.coach.inspector.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A caller installs a log with RyLog.init; the level gates the output; RecordLog records
 * to files and hands the finished, encrypted archive to the caller's IRecordUpload.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordLogTest {

    @After
    public void tearDown() {
        // RyLog.init replaces a process-wide log. Without this reset, a RecordLog from one test
        // would go on receiving the next test's calls.
        RyLog.init(new DefaultLog());
    }

    @Test
    public void recordLogWritesRecordsAndUploadsThemThroughTheCallersUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecordLog log = new RecordLog();
        // A fresh 2048-bit RSA pair per run: only the public half goes into RecordMsg, and the
        // private half recovers the archive's AES key below.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // The upload callback writes to these from whatever thread RecordLog calls it on, hence
        // the concurrent collections.
        List<String> calls = new CopyOnWriteArrayList<>();
        Map<String, byte[]> archives = new ConcurrentHashMap<>();
        RecordMsg msg = new RecordMsg();
        msg.setContext(app);
        msg.setTag("inspector");
        msg.setKey("main");
        msg.setAppVersion("1.0.0");
        msg.setAppChannel("release");
        msg.setDeviceId("dev1");
        msg.setUserId("u1");
        msg.setUpload(true);
        msg.setPublicKey(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        // The caller's upload fails once, then succeeds.
        msg.setRecordUpload((dir, name, path) -> {
            try {
                // The archive is copied at upload time because the files are gone by the final
                // wait, which expects both directories empty.
                archives.put(name, Files.readAllBytes(new File(path).toPath()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            calls.add(dir + "|" + name);
            // First call: size 1, returns false, so the upload counts as failed. Second call: size
            // 2, returns true.
            return calls.size() > 1;
        });
        log.setRecordMsg(msg);
        RyLog.init(log);

        RyLog.i("Check", "ticket 10001 checked");
        // The record is saved 3 s (Robolectric's clock) after the last one.
        File logDir = new File(StorageUtils.getCacheDirectory(app), "Log");
        // Each poll moves Robolectric's clock by 500 ms, so the 3 s delay passes after about six
        // polls. The wait then needs exactly one .logging file.
        waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            File[] files = logDir.listFiles((d, n) -> n.endsWith(".logging"));
            return files != null && files.length == 1;
        });
        // A refresh closes the file and uploads it; a failed upload is tried again at the next.
        File uploadDir = new File(logDir.getParentFile(), "log_upload");
        for (int attempt = 1; attempt <= 2; attempt++) {
            // Setting the level serves as the refresh that closes and uploads the file.
            log.setLogLevel(LogLevel.FULL);
            // Each pass expects one more upload call: 1 after the first pass, which fails, and 2
            // after the retry.
            int expected = attempt;
            waitUntil(() -> {
                ShadowSystemClock.advanceBy(Duration.ofMillis(100));
                return calls.size() == expected;
            });
        }
        // After the successful upload, both the Log and log_upload directories end up empty.
        waitUntil(() -> logDir.list().length == 0 && uploadDir.list().length == 0);

        // Both calls carry the same directory and archive name, so the retry sent the same archive
        // and did not build a new one.
        assertEquals(calls.get(0), calls.get(1));
        String name = calls.get(0).substring(calls.get(0).indexOf('|') + 1);
        // The directory is tag, then key, each followed by a separator, e.g. inspector/main/ on
        // Unix.
        assertTrue(calls.get(0), calls.get(0).startsWith("inspector" + File.separator + "main" + File.separator + "|"));
        Map<String, String> entries = unzip(archives.get(name));
        String aesKey = null;
        String encryptedLog = null;
        // The archive holds one .key entry and one log entry. Both are Base64 text, which is why
        // unzip reads them as strings.
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            if (entry.getKey().endsWith(".key")) {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                // The .key entry is URL-safe Base64 of RSA ciphertext; decrypted, it gives the AES
                // key as Base64 text.
                aesKey = new String(rsa.doFinal(Base64.decode(entry.getValue(), Base64.URL_SAFE)), StandardCharsets.UTF_8);
            } else {
                // The log entry's name is built from tag, key, platform, app version and channel,
                // followed by a bracketed part that is not checked.
                assertTrue(entry.getKey(), entry.getKey().startsWith("[inspector][main][Android][1.0.0][release]-["));
                assertTrue(entry.getKey(), entry.getKey().endsWith("].log"));
                encryptedLog = entry.getValue();
            }
        }
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The test supplies a fixed IV; decryption and PKCS5 unpadding succeed only if RecordLog
        // encrypted with that same IV.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(aesKey, Base64.NO_WRAP), "AES"),
                new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.US_ASCII)));
        String text = new String(aes.doFinal(Base64.decode(encryptedLog, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        // A record line ends with level/version/channel/device/user/tag:message. Only the end is
        // matched, so what comes before it is not checked.
        assertTrue(text, text.endsWith("/I/1.0.0/release/dev1/u1/Check:ticket 10001 checked\n"));
    }

    @Test
    public void levelsGateThePrintedOutputAndTheLineNamesTheCaller() {
        OptimizeLog log = new OptimizeLog();
        // Only the call made at PRINT may reach the console; NONE and SAVE print nothing.
        RyLog.init(log.setLogLevel(LogLevel.NONE));
        RyLog.i("Gate", "none");
        log.setLogLevel(LogLevel.SAVE);
        RyLog.i("Gate", "save");
        log.setLogLevel(LogLevel.PRINT);
        RyLog.i("Gate", "print");
        // Logged with a message and a throwable. The output is looked up under the DefaultLog tag,
        // not under a caller tag.
        RyLog.e("failed", new IllegalStateException("boom"));

        // ShadowLog groups the captured output by tag, so "Gate" holds only the three info calls
        // above that were printed.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Gate");
        assertEquals(1, items.size());
        assertEquals(Log.INFO, items.get(0).type);
        // The caller's file, line and method prefix the message, so this test's own method name
        // must appear before the text.
        assertTrue(items.get(0).msg, items.get(0).msg.matches(
                "\\(RecordLogTest\\.java:\\d+\\)#levelsGateThePrintedOutputAndTheLineNamesTheCaller print"));
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("DefaultLog").get(0);
        assertTrue(error.msg, error.msg.contains("failed\njava.lang.IllegalStateException: boom"));
    }

    /**
     * Reads every entry into a UTF-8 string keyed by entry name. A duplicate name overwrites the
     * earlier entry.
     */
    private static Map<String, String> unzip(byte[] zip) throws Exception {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                entries.put(entry.getName(), out.toString("UTF-8"));
            }
        }
        return entries;
    }
}
