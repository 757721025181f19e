// Stand-in for the vendor OS face manager: asks the platform face service through its hidden hasEnrolledTemplates.
package android.hardware.face;

import android.content.Context;

public class OplusFaceManager {
    private final Context context;

    public OplusFaceManager(Context context) {
        this.context = context;
    }

    public boolean hasEnrolledTemplates() {
        Object faceManager = context.getSystemService("face");
        if (faceManager == null) {
            return false;
        }
        try {
            return (Boolean) faceManager.getClass().getMethod("hasEnrolledTemplates").invoke(faceManager);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public boolean hasEnrolledPalms() {
        // No palm sensor on this host.
        return false;
    }
}
