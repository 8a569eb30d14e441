/*
 * Presenter half of a delegate pair: the ViewDelegate constructor attaches the view, and
 * PresenterDispatcher.addDelegate calls provideViewDelegate.
 */
package com.briroria.ruyue.lib_common.base.delegate.mvp;

import android.support.annotation.NonNull;

import com.briroria.ruyue.lib_common.base.delegate.LifecycleDelegate;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

/**
 * MVP Presenter 代理类
 **/

public abstract class PresenterDelegate<P extends ViewDelegate, IP> extends LifecycleDelegate {

    private P viewDelegate;

    public PresenterDelegate(@NonNull DelegateHost host) {
        super(host);
    }

    public void setViewDelegate(P viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Unchecked cast: returns null until a view registers, and a mismatched IP surfaces only where
     * the result is used.
     */
    public IP getViewInterface() {
        return (IP) viewDelegate;
    }

    protected abstract P provideViewDelegate();


}
