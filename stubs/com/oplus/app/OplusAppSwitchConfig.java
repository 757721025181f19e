// Stand-in for the vendor OS app-switch filter: the packages an observer wants to hear about, by type.
package com.oplus.app;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class OplusAppSwitchConfig {
    public final SparseArray<List<String>> appConfigs = new SparseArray<>();

    public void addAppConfig(int type, List<String> packages) {
        appConfigs.put(type, new ArrayList<>(packages));
    }
}
