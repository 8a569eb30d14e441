/*
 * View half of a delegate pair; constructing it hands this object to its presenter, so each can
 * reach the other.
 */
package com.briroria.ruyue.lib_common.base.delegate.mvp;

import android.support.annotation.NonNull;

import com.briroria.ruyue.lib_common.base.delegate.LifecycleDelegate;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

/**
 * MVP View 代理类
 **/

public abstract class ViewDelegate<V extends PresenterDelegate, IV> extends LifecycleDelegate{

    private V presenter;

    /**
     * The presenter must be non-null, and it receives this object before any subclass fields are
     * initialized.
     */
    public ViewDelegate(@NonNull DelegateHost host, V presenter) {
        super(host);
        this.presenter = presenter;
        registerWithPresenter();
    }

    // Registers this view delegate with its presenter.
    private void registerWithPresenter() {
        presenter.setViewDelegate(this);
    }

    public IV getPresenterInterface() {
        return (IV) presenter;
    }

}
