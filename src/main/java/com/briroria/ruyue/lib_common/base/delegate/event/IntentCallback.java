/*
 * Optional delegate hook; DelegateDispatcher forwards new intents only to implementers.
 */
package com.briroria.ruyue.lib_common.base.delegate.event;

import android.content.Intent;

public interface IntentCallback {
    void onNewIntent(Intent intent);
}
