/*
 * On first use, one shared instance registers a default-network callback on the cloud context's
 * connectivity service. Each time a network becomes available, it calls onNetConnected on every
 * listener in the list. The list is copy-on-write, so listeners can be added or removed while the
 * callback is iterating over it. If the cloud context is null when the instance is made, no
 * callback is registered, and the listeners are never called.
 */
package support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.transition.SharedHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the cloud kit's listeners when the device's network comes up.
 */
public final class FileRecord {

    public interface NetChangeListener {
        void onNetConnected();

        void onNetChange(int netState);
    }

    private static volatile FileRecord instance;

    public final List<NetChangeListener> listeners = new CopyOnWriteArrayList<>();

    private FileRecord() {
        ConnectivityManager manager = SharedHelpers.cloudContext == null ? null
                : (ConnectivityManager) SharedHelpers.cloudContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    for (NetChangeListener listener : listeners) {
                        listener.onNetConnected();
                    }
                }
            });
        }
    }

    public static FileRecord getInstance() {
        // This is double-checked locking. The volatile field makes the instance, once built,
        // visible to other threads before they skip the lock.
        if (instance == null) {
            synchronized (FileRecord.class) {
                if (instance == null) {
                    instance = new FileRecord();
                }
            }
        }
        return instance;
    }
}
