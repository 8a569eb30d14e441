/*
 * Fans host lifecycle callbacks out to a list of LifecycleDelegate objects, calling each delegate
 * in the order it was added. New intents and visibility changes reach only delegates that also
 * implement IntentCallback or VisibilityCallback. Subclasses choose the delegate type through T
 * and can wrap the dispatch, as PresenterDispatcher does.
 */
package com.briroria.ruyue.lib_common.base.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.briroria.ruyue.lib_common.base.delegate.event.IntentCallback;
import com.briroria.ruyue.lib_common.base.delegate.event.VisibilityCallback;

import java.util.ArrayList;

/**
 * 托管代理者
 **/

public abstract class DelegateDispatcher<T extends LifecycleDelegate> implements IntentCallback, VisibilityCallback {

    /**
     * Each callback iterates this list with for-each, so adding or clearing delegates from inside
     * a callback can make the iterator throw ConcurrentModificationException.
     */
    protected ArrayList<T> delegates = new ArrayList<>();

    /**
     * Duplicates are detected with contains, that is by equals. Adding the same delegate twice
     * keeps one entry, so it is not called twice per event.
     */
    public void addDelegate(T delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void clearDelegates() {
        delegates.clear();
    }

    public void onViewCreated(Bundle savedInstanceState, View contentView) {
        for (T delegate : delegates) {
            delegate.onViewCreated(savedInstanceState, contentView);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Delegates that do not implement IntentCallback are skipped without error.
        for (T delegate : delegates) {
            if (delegate instanceof IntentCallback)
                ((IntentCallback) delegate).onNewIntent(intent);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        for (T delegate : delegates) {
            if (delegate instanceof VisibilityCallback)
                ((VisibilityCallback) delegate).onVisibilityChanged(isVisibleToUser);
        }
    }

    public void onStart() {
        for (T delegate : delegates) {
            delegate.onStart();
        }
    }

    public void onResume() {
        for (T delegate : delegates) {
            delegate.onResume();
        }
    }

    public void onPause() {
        for (T delegate : delegates) {
            delegate.onPause();
        }
    }

    public void onStop() {
        for (T delegate : delegates) {
            delegate.onStop();
        }
    }

    public void onDestroy() {
        for (T delegate : delegates) {
            delegate.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (T delegate : delegates) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dispatch follows insertion order for every event, including onCreate and onDestroy; teardown
     * does not reverse it.
     */
    public void onCreate(Bundle savedInstanceState) {
        for (T delegate : delegates) {
            delegate.onCreate(savedInstanceState);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (T delegate : delegates) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
