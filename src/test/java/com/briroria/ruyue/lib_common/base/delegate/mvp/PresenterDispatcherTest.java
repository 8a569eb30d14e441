/*
 * Builds a Screen whose provideViewDelegate returns a Presenter that implements both callback
 * interfaces, adds it to a PresenterDispatcher, sends one new intent and one visibility change,
 * and checks that the presenter logged both in call order. The test runs without Robolectric, so
 * the host has no context and the intent passed is null.
 */
package com.briroria.ruyue.lib_common.base.delegate.mvp;

import android.content.Context;
import android.content.Intent;

import com.briroria.ruyue.lib_common.base.delegate.event.IntentCallback;
import com.briroria.ruyue.lib_common.base.delegate.event.VisibilityCallback;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The screens' dispatcher (BaseMvpActivity hands it each new intent): the delegate a screen
 * provides gets new intents and visibility changes as the screen does, when it takes them.
 */
public class PresenterDispatcherTest {

    /**
     * A host with no context that never finishes, enough because nothing here touches Android
     * classes beyond their types.
     */
    private static final DelegateHost HOST = new DelegateHost() {
        public Context getContext() { return null; }
        public boolean isHostFinishing() { return false; }
        public void finishHost() { }
    };

    static class Presenter extends ViewDelegate<Screen, Object> implements IntentCallback, VisibilityCallback {
        /**
         * Filled in arrival order; the assertion expects exactly these two entries.
         */
        final List<String> events = new ArrayList<>();

        Presenter(Screen screen) {
            super(HOST, screen);
        }

        public void onNewIntent(Intent intent) {
            events.add("new intent");
        }

        public void onVisibilityChanged(boolean isVisibleToUser) {
            events.add("visible " + isVisibleToUser);
        }
    }

    static class Screen extends PresenterDelegate<Presenter, Object> {
        Screen() {
            super(HOST);
        }

        @Override
        protected Presenter provideViewDelegate() {
            // The cast in the test relies on getViewInterface returning this Presenter.
            return new Presenter(this);
        }
    }

    @Test
    public void newIntentsAndVisibilityChangesReachTheProvidedDelegate() {
        PresenterDispatcher dispatcher = new PresenterDispatcher();
        Screen screen = new Screen();
        dispatcher.addDelegate(screen);

        // A null intent works because Presenter only records that the call came.
        dispatcher.onNewIntent(null);
        dispatcher.onVisibilityChanged(false);

        assertEquals(Arrays.asList("new intent", "visible false"), ((Presenter) screen.getViewInterface()).events);
    }
}
