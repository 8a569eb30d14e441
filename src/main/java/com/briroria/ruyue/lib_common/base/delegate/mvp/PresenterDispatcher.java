/*
 * Drives presenter delegates and, through a private ViewDispatcher, the view delegate each
 * presenter supplies, so one dispatcher serves both halves of every pair. Each lifecycle call
 * reaches all presenters first, then all views, and runs synchronized on this dispatcher.
 * onDestroy empties both lists after dispatching, so later callbacks reach no delegate until new
 * ones are added.
 */
package com.briroria.ruyue.lib_common.base.delegate.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.briroria.ruyue.lib_common.base.delegate.DelegateDispatcher;

/**
 * MVP Presenter 代理者
 **/

public class PresenterDispatcher extends DelegateDispatcher<PresenterDelegate> {
    
    /**
     * Holds the view delegates; it is filled and cleared only together with the presenter list,
     * through addDelegate and clearDelegates.
     */
    private ViewDispatcher viewDispatcher = new ViewDispatcher();

    @Override 
    public void addDelegate(PresenterDelegate delegate) {
        super.addDelegate(delegate);
        viewDispatcher.addDelegate(delegate.provideViewDelegate());
    }

    @Override
    public void clearDelegates() {
        super.clearDelegates();
        viewDispatcher.clearDelegates();
    }

    @Override
    public synchronized void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        viewDispatcher.onViewCreated(savedInstanceState, contentView);
    }

    @Override
    public synchronized void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewDispatcher.onNewIntent(intent);
    }

    @Override
    public synchronized void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        viewDispatcher.onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public synchronized void onStart() {
        super.onStart();
        viewDispatcher.onStart();
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        viewDispatcher.onResume();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
        viewDispatcher.onPause();
    }

    @Override
    public synchronized void onStop() {
        super.onStop();
        viewDispatcher.onStop();
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        viewDispatcher.onDestroy();
        // Clearing comes after both dispatches, so every delegate still receives onDestroy.
        clearDelegates();
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public synchronized void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDispatcher.onCreate(savedInstanceState);
    }

    @Override
    public synchronized void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        viewDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
