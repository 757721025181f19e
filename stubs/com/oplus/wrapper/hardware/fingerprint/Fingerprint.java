// Stand-in for the vendor OS wrapper of an enrolled fingerprint.
package com.oplus.wrapper.hardware.fingerprint;

public final class Fingerprint {
    private final int biometricId;

    public Fingerprint(int biometricId) {
        this.biometricId = biometricId;
    }

    public int getBiometricId() {
        return biometricId;
    }
}
