// Stand-in for the vendor OS wrapper of android.os.UserHandle.
package com.oplus.wrapper.os;

public final class UserHandle {
    public static final int USER_SYSTEM = 0;
    private static final int PER_USER_RANGE = 100000;

    public static int myUserId() {
        return android.os.Process.myUid() / PER_USER_RANGE;
    }
}
