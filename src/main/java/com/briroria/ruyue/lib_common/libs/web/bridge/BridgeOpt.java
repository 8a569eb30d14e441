/*
 * Registers a named native handler that pages can invoke.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

public interface BridgeOpt {
    void registerHandler(String handlerName, BridgeMethodCallback handler);
}
