/*
 * Optional delegate hook; DelegateDispatcher forwards visibility changes only to implementers.
 */
package com.briroria.ruyue.lib_common.base.delegate.event;

public interface VisibilityCallback {
    void onVisibilityChanged(boolean isVisibleToUser);
}
