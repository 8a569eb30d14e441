/*
 * Finds the installed APK's path from the application info and hands that file to walle's
 * ChannelReader. getChannel returns the channel found there, or the given default when there is no
 * path or no channel info.
 */
package com.briroria.ruyue.lib_common.libs.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;

/**
 * Reads the distribution channel that walle stored in the installed APK.
 */
public final class WalleChannelReader {
    @Nullable
    public static String getChannel(@NonNull Context context, @NonNull String defaultChannel) {
        ChannelInfo channelInfo = readChannelInfo(context);
        // A ChannelInfo whose channel is null still returns null rather than the default, hence
        // @Nullable.
        return channelInfo != null ? channelInfo.getChannel() : defaultChannel;
    }

    @Nullable
    public static ChannelInfo readChannelInfo(@NonNull Context context) {
        String apkPath = getApkPath(context);
        // A null or empty path skips reading and yields null, which getChannel turns into the
        // default.
        return TextUtils.isEmpty(apkPath) ? null : ChannelReader.get(new File(apkPath));
    }

    @Nullable
    private static String getApkPath(@NonNull Context context) {
        String sourceDir = null;
        // Any failure while reading the application info is ignored and leaves sourceDir null.
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                sourceDir = appInfo.sourceDir;
            }
        } catch (Throwable e) {
        }
        return sourceDir;
    }
}
