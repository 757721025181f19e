// Stand-in for the MSP SDK's typed SharedPreferences wrapper.
package com.heytap.msp.sdk.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHelper {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SharedPreferencesHelper(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T def) {
        Object value = prefs.getAll().get(key);
        return value != null && (def == null || def.getClass().isInstance(value)) ? (T) value : def;
    }

    public synchronized SharedPreferencesHelper putValue(String key, Object value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        return this;
    }

    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
