/*
 * Looks up a system binder under one of two service names, links to its death, and sends a one-way
 * transaction that switches a mode on or off for the calling thread. getInstance creates the
 * single instance lazily, and its constructor does the first lookup; setMode repeats the lookup
 * whenever no binder is held.
 */
package zaldanor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.reflect.p_2;

import support.CommonUtils;

/**
 * Process-wide client for the zaldanor binder service. The binder is cleared whenever it dies or a
 * call fails, so the next call looks the service up again.
 */
public final class ZaldanorManager {
    public static ZaldanorManager instance;

    public IBinder binder = null;

    /**
     * Runs when the remote process dies; the next setMode call then repeats the lookup.
     */
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public final void binderDied() {
            ZaldanorManager.this.binder = null;
        }
    };

    public ZaldanorManager() {
        fetchBinder();
    }

    public static synchronized ZaldanorManager getInstance() {
        ZaldanorManager manager;
        synchronized (ZaldanorManager.class) {
            if (instance == null) {
                synchronized (ZaldanorManager.class) {
                    if (instance == null) {
                        instance = new ZaldanorManager();
                    }
                }
            }
            manager = instance;
        }
        return manager;
    }

    /**
     * Returns the binder now held, or null when both names fail or linking to death throws.
     */
    public final IBinder fetchBinder() {
        Class<?>[] paramTypes = {String.class};
        // The "oplusoiface" name is tried first. "zaldanor" is tried only when that lookup yields
        // null.
        IBinder found = (IBinder) p_2.V("android.os.ServiceManager", "checkService", paramTypes, new Object[]{"oplusoiface"});
        this.binder = found;
        if (found == null) {
            this.binder = (IBinder) p_2.V("android.os.ServiceManager", "checkService", paramTypes, new Object[]{"zaldanor"});
        }
        IBinder current = this.binder;
        if (current != null) {
            try {
                // If the service is already dead, linkToDeath throws RemoteException and the
                // binder is dropped at once.
                current.linkToDeath(this.deathRecipient, 0);
            } catch (RemoteException ignored) {
                this.binder = null;
            }
        }
        return this.binder;
    }

    public final void setMode(boolean enabled) {
        // Uses the held binder or tries one fresh lookup; if both are null nothing is sent.
        if (this.binder != null || fetchBinder() != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int myTid = android.os.Process.myTid();
            try {
                String descriptor;
                // The interface token is either a fixed descriptor or one built from a template,
                // depending on CommonUtils' version check.
                if (CommonUtils.checkOplusOsVersion()) {
                    descriptor = "com.oplus.zaldanor.IOIfaceService";
                } else {
                    descriptor = CommonUtils.formatWithTemplate("com.%s.zaldanor.IOIfaceService");
                }
                data.writeInterfaceToken(descriptor);
                // Payload order is mode then thread id: enabled writes 2, disabled writes 0,
                // followed by the caller's thread id from myTid.
                data.writeInt(enabled ? 2 : 0);
                data.writeInt(myTid);
                // one-way transaction, the reply is never read
                this.binder.transact(7, data, reply, 1);
            } catch (Exception e) {
                // RemoteException from transact lands here too; the stack trace is printed and the
                // caller sees no error.
                this.binder = null;
                e.printStackTrace();
            } finally {
                // Both parcels are recycled on every path, including after an exception.
                data.recycle();
                reply.recycle();
            }
        } else {
            this.binder = null;
        }
    }
}
