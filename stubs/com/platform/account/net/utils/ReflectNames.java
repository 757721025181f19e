// Stand-in for the account SDK's reflection names: the hidden call that gives the current user id.
package com.platform.account.net.utils;

public final class ReflectNames {

    public static final String CLASS_NAME = "android.os.UserHandle";

    public static final String METHOD_NAME = "myUserId";
}
