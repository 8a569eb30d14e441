// Stand-in for com.meituan.android.walle.ChannelInfo (walle), which no registry serves: the
// channel read from an APK's signing block.
package com.meituan.android.walle;

public class ChannelInfo {

    /**
     * Only the channel is kept; walle's ChannelInfo also carries the extra key-value info.
     */
    private final String channel;

    ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
