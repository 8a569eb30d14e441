/*
 * Registers BinderPoolService's own binder with Robolectric so that binding to that component
 * connects to it. A single worker thread then registers a callback under code 7, queries codes 7
 * and 8, unregisters 7 and queries 7 again. The worker blocks until the connection arrives, and
 * the main looper delivers it, so the main thread keeps polling through waitUntil instead of
 * blocking on the Future.
 */
package com.briroria.ruyue.lib_common.libs.service.pool;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.briroria.ruyue.lib_common.libs.service.BinderPoolService;
import com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static com.briroria.ruyue.coach.inspector.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Off the main thread, a caller's module registers its binder in the pool under a code,
 * another finds it by that code, and after unregistering it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class BinderPoolManagerTest {

    @Test
    public void binderRegisteredUnderACodeIsFoundUntilUnregistered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the manifest's BinderPoolService and hands its binder on.
        Intent intent = new Intent(app, BinderPoolService.class);
        BinderPoolService service = Robolectric.buildService(BinderPoolService.class, intent).create().get();
        // Maps the component to the binder from onBind, so a bind to BinderPoolService gets the
        // real service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BinderPoolService.class), service.onBind(intent));
        IBinder module = new Binder();
        // The pool reaches the module binder through getBinder; asBinder returns the stub itself.
        IBinderPoolCallback callback = new IBinderPoolCallback.Stub() {
            @Override
            public IBinder getBinder() {
                return module;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };

        ExecutorService worker = Executors.newSingleThreadExecutor();
        // All four calls run on one thread in this order, so each sees the previous one's effect.
        Future<List<IBinder>> found = worker.submit(() -> {
            BinderPoolManager.INSTANCE.registerBinder(7, callback);
            IBinder registered = BinderPoolManager.INSTANCE.queryBinder(7);
            IBinder other = BinderPoolManager.INSTANCE.queryBinder(8);
            BinderPoolManager.INSTANCE.unRegisterBinder(7);
            return Arrays.asList(registered, other, BinderPoolManager.INSTANCE.queryBinder(7));
        });
        // The worker waits for the connection, which the main looper delivers.
        waitUntil(found::isDone);
        // Lets the worker thread exit once its only task is done.
        worker.shutdown();

        // Code 7 gives the module while registered; code 8 was never registered and code 7 after
        // unregistering both give null.
        assertEquals(Arrays.asList(module, null, null), found.get());
    }
}
