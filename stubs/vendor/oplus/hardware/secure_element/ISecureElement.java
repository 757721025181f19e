// Stand-in for the secure-element HAL binder interface (a device part); only the calls the key code makes.
package vendor.oplus.hardware.secure_element;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISecureElement extends IInterface {
    String DESCRIPTOR = "vendor.oplus.hardware.secure_element.ISecureElement";

    /** op 1 encrypts, op 2 decrypts data with the chip key of the given key type for pkg */
    byte[] symmetric_crypto(byte[] data, byte[] pkg, int keyType, int op) throws RemoteException;

    /** 0 while the chip is healthy */
    int errorCode() throws RemoteException;

    abstract class Stub extends android.os.Binder implements ISecureElement {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The in-process service behind the binder, or null when there is none. */
        public static ISecureElement asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISecureElement ? (ISecureElement) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
