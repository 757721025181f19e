/*
 * Lets the encryption service report progress back to a caller across processes. The caller
 * subclasses Stub and passes it as a binder to encryptionTasks or encryptionFoldersTasks. The
 * service side gets a Proxy from asInterface and calls onStarted, onProgress and onFinished; each
 * is sent under its own code, and onTransact hands it to the caller's implementation. Every call
 * waits for the listener to return and rethrows any exception the listener reports.
 */
package com.oplus.encryption;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Written by hand in the form the AIDL compiler gives: EncryptionService reports progress and the
 * end of a caller's encryption through this listener.
 */
public interface IEncryptProgressListener extends IInterface {
    public static final String DESCRIPTOR = "com.oplus.encryption.IEncryptProgressListener";

    public void onStarted() throws RemoteException;

    public void onProgress(int progress) throws RemoteException;

    public void onFinished(int result, int failedCount) throws RemoteException;

    public abstract class Stub extends Binder implements IEncryptProgressListener {
        /**
         * Proxy and onTransact must use the same three values.
         */
        static final int TRANSACTION_onStarted = 1;
        static final int TRANSACTION_onProgress = 2;
        static final int TRANSACTION_onFinished = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEncryptProgressListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IEncryptProgressListener)) {
                Proxy proxy = new Proxy();
                proxy.remote = iBinder;
                return proxy;
            }
            return (IEncryptProgressListener) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // The descriptor query returns here, without the no-exception header that the three
            // call branches share below.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_onStarted) {
                onStarted();
            } else if (code == TRANSACTION_onProgress) {
                // onProgress reads one int and onFinished reads two, result then failedCount, in
                // the order call wrote them.
                onProgress(data.readInt());
            } else if (code == TRANSACTION_onFinished) {
                onFinished(data.readInt(), data.readInt());
            } else {
                return super.onTransact(code, data, reply, flags);
            }
            // Written once for all three calls, after the method has returned without throwing.
            reply.writeNoException();
            return true;
        }

        public static final class Proxy implements IEncryptProgressListener {
            public IBinder remote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onStarted() throws RemoteException {
                // With count 0 only the token is sent.
                call(TRANSACTION_onStarted, 0, 0, 0);
            }

            @Override
            public final void onProgress(int progress) throws RemoteException {
                // With count 1 only progress is written and second is ignored; for example
                // onProgress(40) sends just 40.
                call(TRANSACTION_onProgress, progress, 0, 1);
            }

            @Override
            public final void onFinished(int result, int failedCount) throws RemoteException {
                // For example onFinished(0, 3) writes 0 then 3, and the stub reads result 0 and
                // failedCount 3.
                call(TRANSACTION_onFinished, result, failedCount, 2);
            }

            // Writes the first count of the two ints after the token, the order onTransact reads.
            private void call(int code, int first, int second, int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // count picks how many ints follow the token: none for 0, first only for 1,
                    // both for 2, matching how many the stub reads for each code.
                    if (count > 0) {
                        data.writeInt(first);
                    }
                    if (count == 2) {
                        data.writeInt(second);
                    }
                    // Flags 0 makes this a two-way call, so the service thread waits until the
                    // listener returns.
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled whether the call succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
