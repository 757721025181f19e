// Stand-in for the MSP app's AIDL service interface.
package com.heytap.msp;

import android.os.IInterface;
import android.os.RemoteException;

public interface IBizBinder extends IInterface {
    void execute(RequestPayload payload, IBizBinderCallback callback) throws RemoteException;
}
