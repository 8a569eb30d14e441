/*
 * Lazily creates and caches one ChannelInfo and one DeviceInfo per instance, passing both its
 * context and itself as owner.
 */
package com.briroria.ruyue.lib_common.base.bean.info;

import android.content.Context;

public class AppBeans {

    private ChannelInfo channelInfo = null;
    private DeviceInfo deviceInfo = null;
    protected Context context = null;

    public AppBeans(Context context) {
        this.context = context;
    }

    /**
     * Created on the first call, and the same object is returned afterwards.
     */
    public ChannelInfo getChannelInfo() {
        if (channelInfo == null) {
            channelInfo = new ChannelInfo(context, this);
        }
        return channelInfo;
    }

    public DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(context, this);
        }
        return deviceInfo;
    }
}
