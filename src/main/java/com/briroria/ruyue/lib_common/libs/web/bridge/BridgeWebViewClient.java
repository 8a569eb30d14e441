/*
 * Routes URL loads. URLs starting with the bridge scheme become native calls through dispatchCall,
 * web URLs get the platform default, and any other URL is swallowed. Load errors go to the bound
 * bridge.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private DefaultBridgeOpt bridgeOpt = null;

    protected void bindBridge(DefaultBridgeOpt opt){
        bridgeOpt = opt;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        boolean override;
        if (url.startsWith(bridgeOpt.getScheme())) {

            final Uri uri = Uri.parse(url);
            // The host names the handler and the last path segment is the callback id. For
            // example, the scheme followed by getUser/42?args=%7B%22id%22%3A1%7D gives handler
            // getUser, id 42 and args {"id":1}. args is everything after the first args= in the
            // decoded URL, through its end.
            final String handler = uri.getHost();
            final String callbackId = uri.getLastPathSegment();
            final String decodeUrl = Uri.decode(uri.toString());
            String args = "";
            if (decodeUrl.contains("args=")) {
                args = decodeUrl.substring(decodeUrl.indexOf("args=") + "args=".length());
            }

            bridgeOpt.dispatchCall(handler, callbackId, args);

            override = true;
        } else if (url.startsWith("http") || url.startsWith("https")) {

            override = super.shouldOverrideUrlLoading(view, url);

        } else {
            override = true;
        }
        return override;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        bridgeOpt.handleLoadError(view, request, error);
    }

}
