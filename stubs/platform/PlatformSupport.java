// Stand-in for the vendor app-platform check; the host has no vendor app platform.
package platform;

public final class PlatformSupport {

    public static boolean isAppPlatform() {
        return false;
    }
}
