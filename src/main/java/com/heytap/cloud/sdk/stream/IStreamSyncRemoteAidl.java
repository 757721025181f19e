/*
 * Defines a Binder IPC interface with four calls. Each one sends a string, an int and a map; they
 * differ in their extra argument and in what they return: a boolean, a boolean plus a filled
 * result map, or a Bundle. Stub is the service side: onTransact checks the interface token, reads
 * the arguments and calls the subclass implementation. Proxy is the client side: it writes the
 * same arguments in the same order, then reads the reply. asInterface chooses between using a
 * local Stub directly and wrapping a remote binder in Proxy, and Default is an implementation that
 * does nothing.
 */
package com.heytap.cloud.sdk.stream;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public interface IStreamSyncRemoteAidl extends IInterface {

    public static abstract class Stub extends Binder implements IStreamSyncRemoteAidl {
        /**
         * Interface token that every Proxy call writes and that onTransact checks with
         * enforceInterface. The string literals used elsewhere in this file must stay identical to
         * it.
         */
        private static final String DESCRIPTOR = "com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl";
        /**
         * Transaction codes shared by Proxy and Stub. Both ends must map each code to the same
         * method and argument layout.
         */
        public static final int TRANSACTION_execute = 1;
        public static final int TRANSACTION_execute2 = 2;
        public static final int TRANSACTION_execute3 = 3;
        public static final int TRANSACTION_execute4 = 4;

        /**
         * Registers this object as the local implementation under the descriptor, so that
         * queryLocalInterface returns it to callers in the same process.
         */
        public Stub() {
            attachInterface(this, "com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl");
        }

        /**
         * A null binder gives null. A binder from the same process returns the Stub itself, so
         * calls run directly without parceling. Any other binder is wrapped in a new Proxy.
         */
        public static IStreamSyncRemoteAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IStreamSyncRemoteAidl)) ? new Proxy(iBinder) : (IStreamSyncRemoteAidl) queryLocalInterface;
        }

        public static IStreamSyncRemoteAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can succeed only once per process. A second call throws even when its argument is null,
         * while a null first call returns false and leaves no default set.
         */
        public static boolean setDefaultImpl(IStreamSyncRemoteAidl iStreamSyncRemoteAidl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iStreamSyncRemoteAidl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iStreamSyncRemoteAidl;
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each branch reads its arguments in exactly the order the Proxy wrote them: string,
            // then int, then map, then any extra for that call. Codes without a branch go to
            // Binder's default handling.
            if (code != TRANSACTION_execute) {
                boolean flag = false;
                if (code != TRANSACTION_execute2) {
                    if (code != TRANSACTION_execute3) {
                        if (code != TRANSACTION_execute4) {
                            // INTERFACE_TRANSACTION
                            if (code == 1598968902) {
                                reply.writeString(DESCRIPTOR);
                                return true;
                            }
                            return super.onTransact(code, data, reply, flags);
                        }
                        // enforceInterface throws SecurityException when the caller's token does
                        // not match, so a mismatched client never reaches execute4.
                        data.enforceInterface(DESCRIPTOR);
                        Bundle execute4 = execute4(data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
                        reply.writeNoException();
                        // A 1 or 0 marker comes before the Bundle so the Proxy can tell a real
                        // Bundle from null before it parses anything.
                        if (execute4 != null) {
                            reply.writeInt(1);
                            execute4.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    String readString = data.readString();
                    int readInt = data.readInt();
                    ClassLoader classLoader = getClass().getClassLoader();
                    // The second map is the caller's result map. The implementation fills it, and
                    // it is written back after the boolean, which is the order the Proxy reads
                    // them in.
                    HashMap readHashMap = data.readHashMap(classLoader);
                    HashMap readHashMap2 = data.readHashMap(classLoader);
                    boolean execute3 = execute3(readString, readInt, readHashMap, readHashMap2);
                    reply.writeNoException();
                    reply.writeInt(execute3 ? 1 : 0);
                    reply.writeMap(readHashMap2);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                String readString2 = data.readString();
                int readInt2 = data.readInt();
                HashMap readHashMap3 = data.readHashMap(getClass().getClassLoader());
                // The boolean arrives as an int, and any nonzero value counts as true.
                if (data.readInt() != 0) {
                    flag = true;
                }
                boolean execute2 = execute2(readString2, readInt2, readHashMap3, flag);
                reply.writeNoException();
                reply.writeInt(execute2 ? 1 : 0);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Arguments are read inline in declaration order, which matches the order of the
            // writes in Proxy.execute.
            boolean execute = execute(data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()));
            reply.writeNoException();
            reply.writeInt(execute ? 1 : 0);
            return true;
        }

        public static class Proxy implements IStreamSyncRemoteAidl {
            /**
             * Static fallback shared by every Proxy in the process. It is used only when transact
             * returns false.
             */
            public static IStreamSyncRemoteAidl sDefaultImpl;
            /**
             * Remote binder that all calls are sent through; asBinder returns it unchanged.
             */
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl
            public boolean execute(String str, int type, Map map) throws RemoteException {
                // Both Parcels come from the system pool and are recycled in the finally block, so
                // they are returned even when the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl");
                    data.writeString(str);
                    data.writeInt(type);
                    data.writeMap(map);
                    IBinder iBinder = this.mRemote;
                    // When transact reports failure and a default implementation exists, the call
                    // is handed to it with the original arguments; otherwise the reply is parsed.
                    if (!iBinder.transact(TRANSACTION_execute, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().execute(str, type, map);
                        return result;
                    }
                    // Rethrows an exception that the Stub side recorded in the reply instead of
                    // writeNoException.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl
            public boolean execute2(String str, int type, Map map, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl");
                    data.writeString(str);
                    data.writeInt(type);
                    data.writeMap(map);
                    // The boolean is sent as 1 or 0, matching the nonzero test in onTransact.
                    data.writeInt(flag ? 1 : 0);
                    IBinder iBinder = this.mRemote;
                    if (!iBinder.transact(Stub.TRANSACTION_execute2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().execute2(str, type, map, flag);
                        return result;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl
            public boolean execute3(String str, int type, Map map, Map resultMap) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl");
                    data.writeString(str);
                    data.writeInt(type);
                    data.writeMap(map);
                    // resultMap is sent to the service as well, so entries already in it reach the
                    // implementation before the returned entries are read back.
                    data.writeMap(resultMap);
                    IBinder iBinder = this.mRemote;
                    if (!iBinder.transact(Stub.TRANSACTION_execute3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().execute3(str, type, map, resultMap);
                        return result;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    // Reads the map the Stub writes back and copies its entries into resultMap.
                    reply.readMap(resultMap, getClass().getClassLoader());
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl
            public Bundle execute4(String str, int type, Map map) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl");
                    data.writeString(str);
                    data.writeInt(type);
                    data.writeMap(map);
                    IBinder iBinder = this.mRemote;
                    if (!iBinder.transact(Stub.TRANSACTION_execute4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().execute4(str, type, map);
                    }
                    reply.readException();
                    // Reads the marker written by onTransact. 0 means the service returned null,
                    // and any other value means a Bundle follows.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl";
            }
        }
    }

    /**
     * Sends str, type and map to the service and returns its boolean result.
     */
    boolean execute(String str, int type, Map map) throws RemoteException;

    /**
     * Same arguments as execute plus one boolean sent as an int.
     */
    boolean execute2(String str, int type, Map map, boolean flag) throws RemoteException;

    /**
     * resultMap is an in-out argument. Through the Proxy it ends up holding the entries the
     * service wrote back.
     */
    boolean execute3(String str, int type, Map map, Map resultMap) throws RemoteException;

    /**
     * Returns the service's Bundle, or null when the service returned none.
     */
    Bundle execute4(String str, int type, Map map) throws RemoteException;

    /**
     * Implementation that performs no IPC: every call returns false or null and asBinder returns
     * null. It can be installed with setDefaultImpl.
     */
    public static class Default implements IStreamSyncRemoteAidl {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl
        public boolean execute(String str, int type, Map map) {
            return false;
        }

        @Override // com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl
        public boolean execute2(String str, int type, Map map, boolean flag) {
            return false;
        }

        @Override // com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl
        public boolean execute3(String str, int type, Map map, Map resultMap) {
            return false;
        }

        @Override // com.heytap.cloud.sdk.stream.IStreamSyncRemoteAidl
        public Bundle execute4(String str, int type, Map map) {
            return null;
        }
    }
}
