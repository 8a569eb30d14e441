/*
 * Base unit of screen logic driven by a DelegateDispatcher. Each lifecycle hook is an empty
 * default for subclasses to override, and the DelegateHost methods forward to the wrapped host, so
 * a delegate can be passed wherever a host is expected.
 */
package com.briroria.ruyue.lib_common.base.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

/**
 * 生命周期代理类
 **/

public class LifecycleDelegate implements DelegateHost {

    /**
     * Fixed at construction; getContext, isHostFinishing and finishHost all dereference it, so a
     * null host fails on first use.
     */
    @NonNull
    private DelegateHost host;

    public LifecycleDelegate(@NonNull DelegateHost host) {
        this.host = host;
    }

    public void onViewCreated(Bundle savedInstanceState, View contentView) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onCreate(Bundle savedInstanceState) {}

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {}

    @Override
    public Context getContext() {
        return host.getContext();
    }

    @Override
    public boolean isHostFinishing() {
        return host.isHostFinishing();
    }

    @Override
    public void finishHost() {
        host.finishHost();
    }

    public DelegateHost getHost(){
        return host;
    }
}
