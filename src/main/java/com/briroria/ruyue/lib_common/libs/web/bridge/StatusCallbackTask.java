/*
 * Runs on the main thread after a load finishes and calls jsObject.statusCallback in the page with
 * the fixed argument '0'.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

import java.util.Locale;

/*package*/ class StatusCallbackTask implements Runnable {

    final DefaultBridgeOpt owner;
    StatusCallbackTask(DefaultBridgeOpt owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.webView.loadUrl(String.format(Locale.getDefault(), "javascript:jsObject.statusCallback('%1$d')", 0));
    }
}
