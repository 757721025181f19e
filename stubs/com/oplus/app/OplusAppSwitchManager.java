// Stand-in for the vendor OS app-switch service: keeps the registered observers; this host reports no switches of other apps.
package com.oplus.app;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OplusAppSwitchManager {
    private static final OplusAppSwitchManager INSTANCE = new OplusAppSwitchManager();
    private final Map<OnAppSwitchObserver, OplusAppSwitchConfig> observers = new ConcurrentHashMap<>();

    public static OplusAppSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean registerAppSwitchObserver(Context context, OnAppSwitchObserver observer, OplusAppSwitchConfig config) {
        observers.put(observer, config);
        return true;
    }

    public boolean unregisterAppSwitchObserver(Context context, OnAppSwitchObserver observer) {
        return observers.remove(observer) != null;
    }

    public interface OnAppSwitchObserver {
        void onActivityEnter(OplusAppEnterInfo info);

        void onActivityExit(OplusAppExitInfo info);

        void onAppEnter(OplusAppEnterInfo info);

        void onAppExit(OplusAppExitInfo info);
    }
}
