/*
 * Defines a Binder interface that carries a single int to a callback across processes. Stub is the
 * receiving side: it turns incoming transactions into invokCallback calls. Proxy is the sending
 * side: it packs the int into a Parcel and sends it through a remote IBinder. asInterface chooses
 * between them, so callers get the object itself in-process and a Proxy otherwise. Both sides must
 * agree on DESCRIPTOR and transaction code 1.
 */
package com.oplus.encryption;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CallbackInterface extends IInterface {
    public static final String DESCRIPTOR = "com.oplus.encryption.CallbackInterface";

    public void invokCallback(int i) throws RemoteException;

    /**
     * Subclasses implement invokCallback; the constructor registers this object under DESCRIPTOR
     * so that queryLocalInterface in asInterface can find it.
     */
    public abstract class Stub extends Binder implements CallbackInterface {
        static final int TRANSACTION_invokCallback = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CallbackInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A null or mismatched local interface means the binder lives in another process, so
            // calls are wrapped in a Proxy that marshals them.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CallbackInterface)) {
                Proxy proxy = new Proxy();
                proxy.remote = iBinder;
                return proxy;
            }
            return (CallbackInterface) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface token is checked only for codes in this range, so a caller using the
            // wrong descriptor fails before any argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                invokCallback(data.readInt());
                reply.writeNoException();
                return true;
            }
        }

        public static final class Proxy implements CallbackInterface {
            public IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // com.oplus.encryption.CallbackInterface
            public final void invokCallback(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CallbackInterface.DESCRIPTOR);
                    data.writeInt(value);
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the receiving Stub wrote into the reply; with flags 0
                    // the transact call blocks until that reply arrives.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
