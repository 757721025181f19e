package velnelin;

import android.text.TextUtils;

/**
 * A cloudKey assigned directly skips setCloudKey, so the field can still be null.
 */
public final class VelneLin {
    public String cloudKey;
    public String cloudValue;

    // Null or empty keys are stored as an empty string.
    public final void setCloudKey(final String key) {
        if (TextUtils.isEmpty(key)) {
            cloudKey = "";
            return;
        }
        cloudKey = key;
    }
}
