// Stand-in for the vendor network library: reports the default network's type to listeners through ConnectivityManager.
package com.oplus.networklib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

public final class NetworkMonitor {
    public static final List<NetStateListener> netStateListeners = new ArrayList<>();
    private static ConnectivityManager.NetworkCallback callback;

    public static synchronized void startMonitor(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null || callback != null) {
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                notifyListeners(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkType.WIFI : NetworkType.MOBILE);
            }

            @Override
            public void onLost(Network network) {
                notifyListeners(NetworkType.NONE);
            }
        };
        manager.registerDefaultNetworkCallback(callback);
    }

    public static synchronized void removeNetStateListener(Context context, NetStateListener listener) {
        synchronized (netStateListeners) {
            netStateListeners.remove(listener);
            if (!netStateListeners.isEmpty() || callback == null) {
                return;
            }
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager != null) {
            manager.unregisterNetworkCallback(callback);
        }
        callback = null;
    }

    private static void notifyListeners(NetworkType type) {
        List<NetStateListener> listeners;
        synchronized (netStateListeners) {
            listeners = new ArrayList<>(netStateListeners);
        }
        for (NetStateListener listener : listeners) {
            listener.onStateChange(type);
        }
    }

    public enum NetworkType {
        NONE, WIFI, MOBILE
    }

    public interface NetStateListener {
        void onStateChange(NetworkType state);
    }
}
