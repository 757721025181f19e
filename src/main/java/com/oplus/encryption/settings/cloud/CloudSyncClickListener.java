package com.oplus.encryption.settings.cloud;

import androidx.preference.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloudSyncClickListener implements Preference.OnPreferenceClickListener {
    public final boolean enabled;
    public final Function0<Unit> callback;

    /**
     * @param enabled  whether a click runs the callback
     * @param callback invoked on click if {@code enabled}; may be null
     */
    public CloudSyncClickListener(boolean enabled, Function0<Unit> callback) {
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int defaultSwitchState = EncryptionCloudSyncFragment.DEFAULT_SWITCH_STATE;
        if (enabled) {
            Function0<Unit> function0 = callback;
            if (function0 != null) {
                function0.invoke();
            }
        }
        // Always returns true, so the click counts as handled even when disabled or when no
        // callback is set.
        return true;
    }
}
