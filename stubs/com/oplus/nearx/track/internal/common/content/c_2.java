// Stand-in for the track SDK's global switches: f marks the SDK as used by a cloud kit host.
package com.oplus.nearx.track.internal.common.content;

public final class c_2 {
    public static volatile boolean f;

    private c_2() {
    }
}
