// Stand-in for the vendor removable-app service's result callback (AIDL interface).
package com.oplus.exsystemservice.removableapp.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemovableAppClient extends IInterface {
    String DESCRIPTOR = "com.oplus.exsystemservice.removableapp.aidl.IRemovableAppClient";

    void onRestoreFinished(int returnCode, String packageName, Intent intent);

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact or asInterface, so only in-process
     * calls reach onRestoreFinished.
     */
    abstract class Stub extends Binder implements IRemovableAppClient {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
