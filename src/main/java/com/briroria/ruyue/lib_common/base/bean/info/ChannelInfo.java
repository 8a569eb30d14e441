/*
 * Resolves the app's distribution channel name once per instance and caches it. The first
 * getChannelName call checks preferences, then reads the channel from the installed APK through
 * WalleChannelReader, and falls back to the build type. Whatever it finds is written back to
 * preferences, so later instances and launches reuse it. The other getters return fixed values.
 */
package com.briroria.ruyue.lib_common.base.bean.info;

import android.content.Context;
import android.text.TextUtils;

import com.briroria.ruyue.lib_common.CommonConstants.PrefKeys;
import com.briroria.ruyue.lib_common.base.application.holder.AppHolder;
import com.briroria.ruyue.lib_common.libs.channel.WalleChannelReader;

public class ChannelInfo {

    /**
     * Empty means not yet resolved; getChannelName fills it on first use, and it stays set for
     * this instance.
     */
    private String channelName = "";
    protected Context context = null;
    protected AppBeans owner = null;

    public ChannelInfo (Context context, AppBeans owner) {
        this.context = context;
        this.owner = owner;
    }

    public String getBuildType() {
        return "release";
    }

    public String getBaseUrl() {
        return "";
    }

    /**
     * An empty name triggers resolution. After that it is never empty, because the build type is
     * the fallback.
     */
    public String getChannelName() {
        if (TextUtils.isEmpty(channelName)) {
            resolveChannelName();
        }
        return channelName;
    }

    public String getBrand() {
        return "examplebrand";
    }


    private void resolveChannelName() {
        // A saved channel wins over reading it again, so the first resolved value sticks across
        // launches.
        final String cnSaved = (String) AppHolder.getPreferences().get(PrefKeys.ry_sp_save_channel_name, "");
        if (!TextUtils.isEmpty(cnSaved)) {
            channelName = cnSaved;
        } else { // 尝试读取 Channel
            // getChannel already returns the build type when no channel info can be read. The
            // empty check below therefore only catches an info block whose channel is null or
            // empty.
            final String cn = WalleChannelReader.getChannel(context, getBuildType());
            if (TextUtils.isEmpty(cn)) {
                // Falls back to the build type, which is always "release" here.
                channelName = getBuildType();
            } else {
                channelName = cn;
            }
            // The fallback is saved too.
            AppHolder.getPreferences().put(PrefKeys.ry_sp_save_channel_name, channelName);
        }
    }
}
