// Stand-in for the vendor compat SDK's fingerprint query on OS versions before the sysapi add-on; this host has none enrolled there.
package fingerprintcompat;

public final class FingerprintSupportChecker {
    public static boolean hasEnrolledFingerprints() {
        return false;
    }
}
