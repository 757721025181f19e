// Stand-in for the vendor sysapi add-on's init marker; reading status makes sure the add-on is set up.
package sysapi;

public final class FaceFeatureConfig {
    public static int status = 0;
}
