/*
 * A bound service whose onBind returns the same BinderPoolManager stub to every client. The stub
 * is created together with the service instance.
 */
package com.briroria.ruyue.lib_common.libs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.briroria.ruyue.lib_common.libs.service.pool.BinderPoolManager;

/**
 * Binder 连接池服务：所有绑定者拿到同一个连接池
 */
public class BinderPoolService extends Service {

    private final IBinder binderPool = new BinderPoolManager.IBinderPoolStubImpl();

    @Override
    public IBinder onBind(Intent intent) {
        return binderPool;
    }
}
