/*
 * Returns the vendor secure element binder that ServiceManager holds under that name, or whatever
 * ServiceManager returns when nothing is registered.
 */
package oplus.system;

import android.os.IBinder;
import android.os.ServiceManager;

import sysapi.FaceFeatureConfig;

public final class SecureElementService {
    public static IBinder getSecureElementService() {
        // Reading the field makes sure FaceFeatureConfig is initialized.
        int status = FaceFeatureConfig.status;
        return ServiceManager.getService("vendor.oplus.hardware.secure_element.ISecureElement/default");
    }
}
