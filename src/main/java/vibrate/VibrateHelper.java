/*
 * Holds static haptic state and helpers. The static observer refreshes the cached haptic setting
 * from system settings. There is also a linear interpolation clamped between two bounds, and a
 * feature check for a linear vibration motor.
 */
package vibrate;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;
import android.util.Log;

import com.oplus.content.OplusFeatureConfigManager;

public final class VibrateHelper {
    public static long lastChangeTime = -1;
    public static Context appContext;
    public static boolean hapticEnabled;
    /**
     * onChange reads appContext, so appContext must be set before any change arrives. The setting
     * counts as enabled only when it equals 1, and a missing value reads as 0.
     */
    public static final ContentObserver hapticObserver = new ContentObserver(null) {
        @Override
        public final void onChange(boolean z) {
            super.onChange(z);
            VibrateHelper.hapticEnabled = Settings.System.getInt(VibrateHelper.appContext.getContentResolver(), "haptic_feedback_enabled", 0) == 1;
        }
    };

    /**
     * Interpolates from featureLerp toward featureType by range/limit, then clamps between the
     * smaller and larger bound. With range 5, limit 10 and bounds 20 and 40 the result is 30; with
     * range 15 it is 50, clamped to 40.
     */
    public static int scaleClamped(int range, int limit, int featureLerp, int featureType) {
        int amplitude = (int) (((range * 1.0d) / limit) * (featureType - featureLerp) + featureLerp);
        if (featureLerp < featureType) {
            return Math.max(featureLerp, Math.min(amplitude, featureType));
        }
        return Math.max(featureType, Math.min(amplitude, featureLerp));
    }

    public static boolean hasLinearMotor() {
        boolean result;
        // Any Throwable from the feature query, including a missing class, is logged and reported
        // as no linear motor.
        try {
            result = OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.vibrator_lmvibrator");
        } catch (Throwable throwable) {
            Log.e("VibrateUtils", "get isLinearMotorVersion failed. error = " + throwable.getMessage());
            result = false;
        }
        return result;
    }
}
