/*
 * Carries one bridge call onto a pool thread. DefaultBridgeOpt queues it on EXECUTOR when the
 * handler asks not to run on the current thread, and run forwards the stored arguments to the
 * owner's invokeHandler.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

/*package*/ class BridgeCallTask implements Runnable {
    final String handlerName;
    final String callbackId;
    final String data;
    final BridgeMethodCallback handler;
    final DefaultBridgeOpt owner;

    BridgeCallTask(DefaultBridgeOpt owner, String handlerName, String callbackId, String data, BridgeMethodCallback handler) {
        this.owner = owner;
        this.handlerName = handlerName;
        this.callbackId = callbackId;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        owner.invokeHandler(handlerName, callbackId, data, handler);
    }
}
