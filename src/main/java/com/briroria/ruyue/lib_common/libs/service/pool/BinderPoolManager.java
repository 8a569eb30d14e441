package com.briroria.ruyue.lib_common.libs.service.pool;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.briroria.ruyue.lib_common.base.application.holder.AppHolder;
import com.briroria.ruyue.lib_common.libs.service.BinderPoolService;
import com.briroria.ruyue.lib_common.libs.service.IBinderPool;
import com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Enum singleton. The constructor runs on first access of INSTANCE and blocks until the pool
 * service connects.
 */
public enum BinderPoolManager {
    INSTANCE;

    private Context mContext;
    IBinderPool mBinderPool;

    IBinder.DeathRecipient mBinderPoolDeathRecipient = new BinderPoolDeathRecipient(this);
    private ServiceConnection mBinderPoolConnection = new BinderPoolConnection(this);

    CountDownLatch mConnectBinderPoolCountDownLatch;

    BinderPoolManager() {
        mContext = AppHolder.getContext();
        connectBinderPool();
    }

    /***
     * Synchronized connection BinderPoolService.
     */
    final synchronized void connectBinderPool() {
        // A fresh latch is made for each attempt, because a latch that has counted down cannot be
        // reset.
        mConnectBinderPoolCountDownLatch = new CountDownLatch(1);
        Intent intent = new Intent(mContext, BinderPoolService.class);
        mContext.bindService(intent, mBinderPoolConnection, Context.BIND_AUTO_CREATE);
        // Must not run on the main thread: onServiceConnected is delivered there, so the latch
        // would never count down. An interrupt ends the wait with mBinderPool possibly still null.
        try {
            //Waits until the service is connected.
            //it is best to call in a non-UI thread.
            mConnectBinderPoolCountDownLatch.await();
        } catch (InterruptedException e) {
        }
    }

    /***
     * We can query a particular Binder object by its module code ,
     * or get the services interface implementation we created.
     *
     * @param binderCode module code
     * @return the registered Binder, or null
     * @throws RemoteException
     */
    public IBinder queryBinder(int binderCode) throws RemoteException {
        // Returns null while not connected.
        IBinder binder = null;
        // Read once: the death recipient may clear the field on another thread.
        IBinderPool binderPool = mBinderPool;
        if (binderPool != null) {
            binder = binderPool.queryBinder(binderCode);
        }
        return binder;
    }

    /***
     * Register listeners to the BinderPool.
     *
     * @param binderCode       A module code.
     * @param binderPoolCallback BinderPoolCallback Instance.
     * @throws RemoteException
     */
    public void registerBinder(int binderCode, IBinderPoolCallback binderPoolCallback) throws RemoteException {
        // Silently skipped while not connected. The same applies to unRegisterBinder.
        IBinderPool binderPool = mBinderPool;
        if (binderPool != null) {
            binderPool.registerBinder(binderCode, binderPoolCallback);
        }
    }

    /***
     * We can unregister listeners to the BinderPool.
     *
     * @param binderCode A module code.
     * @throws RemoteException
     */
    public void unRegisterBinder(int binderCode) throws RemoteException {
        IBinderPool binderPool = mBinderPool;
        if (binderPool != null) {
            binderPool.unRegisterBinder(binderCode);
        }
    }

    /**
     * IBinder stub implementation
     */
    public static class IBinderPoolStubImpl extends IBinderPool.Stub {
        /**
         * Keyed by module code, with one callback per code.
         */
        private ConcurrentHashMap<Integer, IBinderPoolCallback> binders = new ConcurrentHashMap<>();

        @Override
        public IBinder queryBinder(int binderCode) throws RemoteException {
            // Asks the registered callback for its binder. This is a further IPC call if the
            // callback lives in another process.
            IBinderPoolCallback callback = binders.get(binderCode);
            return callback != null ? callback.getBinder() : null;
        }

        @Override
        public void registerBinder(int binderCode, IBinderPoolCallback binderPoolCallback) throws RemoteException {
            // The first registration wins. Later ones for the same code are ignored until that
            // code is unregistered.
            binders.putIfAbsent(binderCode, binderPoolCallback);
        }

        @Override
        public void unRegisterBinder(int binderCode) throws RemoteException {
            // Unregistering an unknown code is a no-op.
            if (binders.containsKey(binderCode)) {
                binders.remove(binderCode);
            }
        }
    }
}
