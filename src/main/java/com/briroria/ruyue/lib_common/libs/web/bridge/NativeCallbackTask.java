/*
 * Delivers one handler reply on the main thread. It loads a javascript: URL that calls
 * jsObject.nativeCallBack with the handler name, the callback id and the reply.
 * DefaultBridgeOpt.postCallback posts it through the main-looper handler.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

import com.google.gson.Gson;

/*package*/ class NativeCallbackTask implements Runnable {

    final DefaultBridgeOpt owner;
    final String handlerName;
    final String callbackId;
    final String response;
    NativeCallbackTask(DefaultBridgeOpt owner, String handlerName, String callbackId, String response) {
        this.owner = owner;
        this.handlerName = handlerName;
        this.callbackId = callbackId;
        this.response = response;
    }

    @Override
    public void run() {
        // The response goes in as a quoted, escaped string literal, so quotes and line breaks in it
        // reach the page unchanged.
        owner.webView.loadUrl(String.format("javascript:jsObject.nativeCallBack('%1$s', '%2$s', %3$s)", new Object[]{handlerName, callbackId, new Gson().toJson(response)}));
    }
}
