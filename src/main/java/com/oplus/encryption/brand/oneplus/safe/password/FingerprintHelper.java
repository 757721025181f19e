/*
 * Checks once, at construction, whether fingerprint hardware exists and a finger is enrolled, and
 * then serves as the platform's authentication callback. A non-null, uncancelled
 * cancellationSignal marks an active listen. stopListening cancels and clears the signal, and both
 * success and error clear it as well. Only success reaches the FingerprintCallback.
 */
package com.oplus.encryption.brand.oneplus.safe.password;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.oplus.encryption.common.EncryptionLog;

/**
 * Listens for a fingerprint on the unlock screen through the platform FingerprintManager and
 * passes the outcome to its callback. supported: the sensor is there; ready: a finger is enrolled.
 */
public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {

    public interface FingerprintCallback {
        default void onSucceeded() {
        }
    }

    public final Context context;
    public final FingerprintCallback callback;
    public final FingerprintManager fingerprintManager;
    public final boolean supported;
    public final boolean ready;
    public CancellationSignal cancellationSignal;

    public FingerprintHelper(Context context, FingerprintCallback callback) {
        this.context = context;
        this.callback = callback;
        this.fingerprintManager = context.getSystemService(FingerprintManager.class);
        boolean hardware = false;
        boolean enrolled = false;
        try {
            // If the manager is missing or isHardwareDetected throws, both flags stay false. If
            // only hasEnrolledFingerprints throws, supported is true and ready is false. ready is
            // never true without supported.
            hardware = fingerprintManager != null && fingerprintManager.isHardwareDetected();
            enrolled = hardware && fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            EncryptionLog.error("FingerprintHelper", "[init] do not have USE_FINGERPRINT permission");
        }
        this.supported = hardware;
        this.ready = enrolled;
    }

    public boolean isListening() {
        return cancellationSignal != null && !cancellationSignal.isCanceled();
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            // Cancelling and then clearing makes isListening false and turns a second stop into a
            // no-op.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Cleared before the callback, so isListening reads false inside onSucceeded.
        cancellationSignal = null;
        callback.onSucceeded();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        EncryptionLog.debug("FingerprintHelper", "[onAuthenticationError] " + errorCode);
        // Errors only log the code and end the listen; the callback is not told.
        cancellationSignal = null;
    }
}
