/*
 * Forwards each progress update to the bound bridge. BridgeWebView binds the bridge before
 * installing this client, so bindBridge must come first.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BridgeWebChromeClient extends WebChromeClient {

    private DefaultBridgeOpt bridgeOpt = null;

    protected void bindBridge(DefaultBridgeOpt opt){
        bridgeOpt = opt;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        bridgeOpt.handleProgress(view, newProgress);
    }

}
