// Stand-in for the vendor OS fingerprint manager, backed by the platform FingerprintManager.
package android.hardware.fingerprint;

import android.content.Context;

public class OplusFingerprintManager {
    private final Context context;

    public OplusFingerprintManager(Context context) {
        this.context = context;
    }

    public boolean hasEnrolledTemplates(int userId) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.hasEnrolledFingerprints();
    }
}
