// Stand-in for the vendor system service that reinstalls removable system apps (AIDL interface; no such service on the host).
package com.oplus.exsystemservice.removableapp.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemovableApp extends IInterface {
    String DESCRIPTOR = "com.oplus.exsystemservice.removableapp.aidl.IRemovableApp";

    void restoreRemovableApp(String packageName, IRemovableAppClient client, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements IRemovableApp {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Only a service in this process answers; a remote one would need the vendor's proxy. */
        public static IRemovableApp asInterface(IBinder binder) {
            return binder == null ? null : (IRemovableApp) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
