/*
 * When the pool's remote process dies, this recipient unlinks itself, clears the manager's pool
 * reference so calls skip it, and then rebinds through connectBinderPool, which blocks until the
 * service reconnects.
 */
package com.briroria.ruyue.lib_common.libs.service.pool;

import android.os.IBinder;

class BinderPoolDeathRecipient implements IBinder.DeathRecipient {

    final BinderPoolManager manager;

    BinderPoolDeathRecipient(BinderPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public void binderDied() {
        manager.mBinderPool.asBinder().unlinkToDeath(manager.mBinderPoolDeathRecipient, 0);
        //The remote binder died, drop it.
        manager.mBinderPool = null;
        //Bind the service again.
        manager.connectBinderPool();
    }
}
