/*
 * Binder interface for a pool that maps integer module codes to binders: callers look up a binder
 * by code and register or unregister a callback for a code. Stub is the receiving side. It unpacks
 * each parcel in onTransact and calls the abstract methods a subclass implements. Proxy is the
 * sending side. It packs the same arguments under the same transaction codes and interface token.
 * asInterface picks between them, so a caller in the service's own process gets the Stub object
 * directly and any other caller gets a Proxy.
 */
package com.briroria.ruyue.lib_common.libs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBinderPool extends IInterface {

    IBinder queryBinder(int binderCode) throws RemoteException;

    /**
     * When the caller is in another process, the callback travels as its binder, so the receiving
     * side gets a proxy that calls back into the registering process.
     */
    void registerBinder(int binderCode, IBinderPoolCallback binderPoolCallback) throws RemoteException;

    void unRegisterBinder(int binderCode) throws RemoteException;

    abstract class Stub extends Binder implements IBinderPool {

        /**
         * Attaching this object under the descriptor lets queryLocalInterface return it, which is
         * how asInterface detects a same-process caller.
         */
        public Stub(){
            attachInterface(this, "com.briroria.ruyue.lib_common.libs.service.IBinderPool");
        }

        public static IBinderPool asInterface(android.os.IBinder obj)
        {
            // A null binder yields null rather than a Proxy wrapping nothing.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.briroria.ruyue.lib_common.libs.service.IBinderPool");
            if (((iin != null) && (iin instanceof com.briroria.ruyue.lib_common.libs.service.IBinderPool))) {
                return ((com.briroria.ruyue.lib_common.libs.service.IBinderPool) iin);
            }
            // Reached for a binder from another process, or one not attached under this
            // descriptor; calls on it then go through transact.
            return new com.briroria.ruyue.lib_common.libs.service.IBinderPool.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code)
            {
                // Answers the framework's descriptor query with the same string the Stub attaches.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString("com.briroria.ruyue.lib_common.libs.service.IBinderPool");
                    return true;
                }
                case TRANSACTION_queryBinder:
                {
                    // Checks that the caller wrote this interface's token first; the arguments are
                    // then read in the exact order Proxy wrote them.
                    data.enforceInterface("com.briroria.ruyue.lib_common.libs.service.IBinderPool");
                    int _arg0;
                    _arg0 = data.readInt();
                    android.os.IBinder _result = this.queryBinder(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_registerBinder:
                {
                    data.enforceInterface("com.briroria.ruyue.lib_common.libs.service.IBinderPool");
                    int _arg0;
                    _arg0 = data.readInt();
                    com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback _arg1;
                    // A null binder read here becomes a null callback, since asInterface returns
                    // null for null.
                    _arg1 = com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerBinder(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterBinder:
                {
                    data.enforceInterface("com.briroria.ruyue.lib_common.libs.service.IBinderPool");
                    int _arg0;
                    _arg0 = data.readInt();
                    this.unRegisterBinder(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation holding the remote binder. Each method writes the token and
         * arguments, makes a two-way transact call with flag 0 that waits for the reply, and reads
         * back any exception before a result.
         */
        private static class Proxy implements com.briroria.ruyue.lib_common.libs.service.IBinderPool
        {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override
            public android.os.IBinder asBinder()
            {
                // Returns the remote binder, not this proxy, so callers can pass it on or link a
                // death recipient to it.
                return mRemote;
            }

            @Override
            public android.os.IBinder queryBinder(int binderCode) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken("com.briroria.ruyue.lib_common.libs.service.IBinderPool");
                    _data.writeInt(binderCode);
                    mRemote.transact(Stub.TRANSACTION_queryBinder, _data, _reply, 0);
                    // Rethrows an exception the Stub side reported in place of writeNoException.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerBinder(int binderCode, com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback binderPoolCallback) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.briroria.ruyue.lib_common.libs.service.IBinderPool");
                    _data.writeInt(binderCode);
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder((((binderPoolCallback != null)) ? (binderPoolCallback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerBinder, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterBinder(int binderCode) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.briroria.ruyue.lib_common.libs.service.IBinderPool");
                    _data.writeInt(binderCode);
                    mRemote.transact(Stub.TRANSACTION_unRegisterBinder, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Proxy and Stub switch on these same constants, so each of the three must stay distinct
         * and at or above FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_queryBinder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_registerBinder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unRegisterBinder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }
}
