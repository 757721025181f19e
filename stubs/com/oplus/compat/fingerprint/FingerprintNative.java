// Stand-in for the vendor compat SDK's enrolled fingerprint.
package com.oplus.compat.fingerprint;

public final class FingerprintNative {
    private final int biometricId;

    public FingerprintNative(int biometricId) {
        this.biometricId = biometricId;
    }

    public int getBiometricId() {
        return biometricId;
    }
}
