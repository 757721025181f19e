/*
 * Reads system properties after touching FaceFeatureConfig. The boolean read falls back to false
 * when the key is unset or unparsable.
 */
package oplus.system;

import android.os.SystemProperties;

import sysapi.FaceFeatureConfig;

public final class SystemPropertyUtils {
    public static boolean getBooleanProperty(String key) {
        // Reading the field makes sure FaceFeatureConfig is initialized.
        int status = FaceFeatureConfig.status;
        return SystemProperties.getBoolean(key, false);
    }

    public static String getRsaProperty() {
        // Same initializing read as in getBooleanProperty.
        int status = FaceFeatureConfig.status;
        return SystemProperties.get("ro.oplus.rsa");
    }
}
