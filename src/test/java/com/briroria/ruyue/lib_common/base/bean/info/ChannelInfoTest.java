/*
 * Tests how the channel is chosen by pointing the application's sourceDir at APKs that apk builds
 * in a temporary folder. When given JSON, apk splices an APK signing block that holds it ahead of
 * the central directory and moves the end record's offset to match. Three ChannelInfo
 * constructions run in order: read from the APK and saved, kept from preferences when the APK
 * carries none, and "release" once the saved value is removed. The preference removals between
 * them are what pick each case.
 */
package com.briroria.ruyue.lib_common.base.bean.info;

import android.app.Application;

import com.briroria.ruyue.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.ruyue.lib_common.CommonConstants.PrefKeys;
import com.briroria.ruyue.lib_common.base.application.holder.AppHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The channel the installed APK carries in walle's format is read and saved; a saved one
 * is kept; with none, the build type is the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelInfoTest {

    /**
     * Removes the built APKs after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void channelOfTheApkIsReadAndSavedElseTheBuildType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtils preferences = AppHolder.getPreferences();
        // A fresh install: nothing saved yet.
        preferences.remove(PrefKeys.ry_sp_save_channel_name);
        // ChannelInfo is expected to read the APK at sourceDir, so this swaps which file it sees.
        app.getApplicationInfo().sourceDir = apk("huawei.apk", "{\"channel\":\"huawei\"}").getPath();

        assertEquals("huawei", new ChannelInfo(app, AppHolder.getAppInfo()).getChannelName());
        assertEquals("huawei", preferences.get(PrefKeys.ry_sp_save_channel_name, ""));

        // The saved channel stays, whatever the APK carries later.
        app.getApplicationInfo().sourceDir = apk("plain.apk", null).getPath();
        // The APK now has no block, so only the saved value can give "huawei".
        assertEquals("huawei", new ChannelInfo(app, AppHolder.getAppInfo()).getChannelName());

        preferences.remove(PrefKeys.ry_sp_save_channel_name);
        // With nothing saved and no block in the APK, the build type is used and then saved as
        // well.
        assertEquals("release", new ChannelInfo(app, AppHolder.getAppInfo()).getChannelName());
        assertEquals("release", preferences.get(PrefKeys.ry_sp_save_channel_name, ""));
    }

    /** A one-entry APK; with a channel, walle's signing block sits before the central directory. */
    private File apk(String name, String channelJson) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }
        byte[] bytes = zip.toByteArray();
        if (channelJson != null) {
            ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // ZipOutputStream writes no archive comment here, so the end-of-central-directory
            // record is exactly the last 22 bytes; offset 16 within it holds the central
            // directory's start.
            int eocd = bytes.length - 22;
            int cdOffset = in.getInt(eocd + 16);
            byte[] value = channelJson.getBytes(StandardCharsets.UTF_8);
            // The size counts everything after the leading size field: pair length (8), ID (4),
            // value, trailing size (8) and magic (16); for the 20-byte huawei JSON that is 56.
            long blockSize = 8 + 4 + value.length + 8 + 16;
            // The file grows by the 8-byte leading size plus the block, 64 bytes in the huawei
            // case.
            ByteBuffer out = ByteBuffer.allocate((int) (bytes.length + 8 + blockSize)).order(ByteOrder.LITTLE_ENDIAN);
            out.put(bytes, 0, cdOffset);
            // The pair length covers the ID and value (4 + 20 = 24 for huawei); the block sits
            // where the central directory used to start.
            out.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value)
                    .putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            out.put(bytes, cdOffset, bytes.length - cdOffset);
            // The end record is still the last 22 bytes; its offset field is moved forward by the
            // inserted 8 + blockSize bytes (64 for huawei).
            out.putInt(out.capacity() - 22 + 16, cdOffset + (int) (8 + blockSize));
            bytes = out.array();
        }
        File file = folder.newFile(name);
        Files.write(file.toPath(), bytes);
        return file;
    }
}
