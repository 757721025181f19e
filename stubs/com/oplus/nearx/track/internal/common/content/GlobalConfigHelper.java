// Stand-in for the track SDK's global config: usedByCloudKit marks the SDK as used by a cloud kit host.
package com.oplus.nearx.track.internal.common.content;

public final class GlobalConfigHelper {
    public static volatile boolean usedByCloudKit;

    private GlobalConfigHelper() {
    }
}
