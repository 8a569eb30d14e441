/*
 * Broadcast receiver whose onReceive ignores every intent delivered to it.
 */
package com.briroria.ruyue.lib_common.libs.keep.alive.show;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeepAliveBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
