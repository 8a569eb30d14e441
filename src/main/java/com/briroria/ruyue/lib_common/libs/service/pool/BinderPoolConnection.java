/*
 * ServiceConnection that acts once the pool service binds. It stores the pool's interface in the
 * manager, links the manager's death recipient to that binder, and releases the latch that
 * connectBinderPool waits on.
 */
package com.briroria.ruyue.lib_common.libs.service.pool;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.briroria.ruyue.lib_common.libs.service.IBinderPool;

class BinderPoolConnection implements ServiceConnection {

    final BinderPoolManager manager;

    BinderPoolConnection(BinderPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.mBinderPool = IBinderPool.Stub.asInterface(service);
        //The connection has been established. Establish the binder death recipient.
        try {
            manager.mBinderPool.asBinder().linkToDeath(manager.mBinderPoolDeathRecipient, 0);
        } catch (RemoteException e) {
            //ignore
        }
        // The null check covers a connection that arrives before any latch exists; countDown lets
        // the await in connectBinderPool return.
        if (manager.mConnectBinderPoolCountDownLatch != null) {
            manager.mConnectBinderPoolCountDownLatch.countDown();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        
    }
}
