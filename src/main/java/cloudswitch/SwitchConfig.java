package cloudswitch;

import android.util.ArrayMap;

/**
 * The cloud switches the app has reported: switch name to state (0 closed).
 */
public final class SwitchConfig {
    private final ArrayMap<String, Integer> switchMap = new ArrayMap<>();

    public ArrayMap<String, Integer> getSwitchMap() {
        return switchMap;
    }

    public boolean isSwitchClose() {
        return switchMap.containsValue(0);
    }
}
