// Stand-in for the MSP app's AIDL callback interface.
package com.heytap.msp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IBizBinderCallback extends IInterface {
    void call(IpcResponse response);

    abstract class Stub extends Binder implements IBizBinderCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
