package com.briroria.ruyue.lib_common.libs.web.bridge;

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
        owner.webView.loadUrl(String.format("javascript:jsObject.nativeCallBack('%1$s', '%2$s', '%3$s')", new Object[]{handlerName, callbackId, response}));
    }
}
