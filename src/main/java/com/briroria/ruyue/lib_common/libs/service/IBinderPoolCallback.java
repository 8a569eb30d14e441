/*
 * Binder interface with a single call, getBinder, through which a registered module hands its
 * binder to the pool on demand. Stub unpacks the call and writes the returned binder into the
 * reply. Proxy sends a call carrying only the interface token and reads the binder back. Stub is
 * abstract and implements neither getBinder nor asBinder, so a subclass must supply both.
 */
package com.briroria.ruyue.lib_common.libs.service;

import android.os.IInterface;

/**
 * Callback a module registers with the pool. Its getBinder supplies the binder that queryBinder
 * returns for that module's code.
 */
public interface IBinderPoolCallback extends IInterface {
    android.os.IBinder getBinder() throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback
    {

        /**
         * Returns null for null, the object itself when queryLocalInterface finds one under this
         * descriptor, and otherwise a Proxy over the binder.
         */
        public static com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback asInterface(android.os.IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback");
            if (((iin != null) && (iin instanceof com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback))) {
                return ((com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback) iin);
            }
            return new com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback.Stub.Proxy(obj);
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback");
                    return true;
                }
                // No arguments follow the token; the result may be null and is then written as a
                // null binder.
                case TRANSACTION_getBinder: {
                    data.enforceInterface("com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback");
                    android.os.IBinder _result = this.getBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
        private static class Proxy implements com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback
        {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override
            public android.os.IBinder asBinder()
            {
                // Returns the wrapped remote binder rather than this proxy.
                return mRemote;
            }

            @Override
            public android.os.IBinder getBinder() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken("com.briroria.ruyue.lib_common.libs.service.IBinderPoolCallback");
                    // A synchronous call; readException then rethrows anything the Stub side
                    // reported before the binder is read.
                    mRemote.transact(Stub.TRANSACTION_getBinder, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
        /**
         * The only method uses the first call code, and both sides must agree on it.
         */
        static final int TRANSACTION_getBinder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }
}
