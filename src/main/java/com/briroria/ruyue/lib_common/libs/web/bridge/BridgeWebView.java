/*
 * A WebView that owns one bridge. Construction creates the bridge through createBridgeOpt and
 * attaches it, which installs the bridge's clients through the overridden setters below. Those
 * setters accept only the bridge client subclasses, bind them to this view's bridge and throw
 * IllegalStateException for anything else. As a result the bridge always receives progress
 * updates, load errors and scheme URLs.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.briroria.ruyue.lib_common.libs.web.SafeWebView;

public class BridgeWebView extends SafeWebView {

    private DefaultBridgeOpt bridgeOpt;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 需要获取焦点
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // createBridgeOpt runs inside the constructor, so an override cannot use the overriding
        // subclass's fields yet.
        bridgeOpt = createBridgeOpt();
        // This must follow the assignment: attachTo calls the setters below, which bind the
        // field's current value to each client, and a null would be bound otherwise.
        bridgeOpt.attachTo(this);
    }

    public DefaultBridgeOpt createBridgeOpt() {
        return new DefaultBridgeOpt();
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if(client != null && client instanceof BridgeWebChromeClient){
            ((BridgeWebChromeClient) client).bindBridge(bridgeOpt);
            super.setWebChromeClient(client);
        }else{
            throw new IllegalStateException("illegalStatus, error set web chrome client without the child of BridgeWebChromeClient");
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if(client != null && client instanceof BridgeWebViewClient){
            ((BridgeWebViewClient) client).bindBridge(bridgeOpt);
            super.setWebViewClient(client);
        }else{
            throw new IllegalStateException("illegalStatus, error set webView client without the child of BridgeWebViewClient");
        }
    }

    public BridgeOpt getBridgeOpt() {
        return bridgeOpt;
    }
}
