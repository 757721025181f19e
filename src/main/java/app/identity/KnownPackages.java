package app.identity;

import app.dbutil.EncryptionUtils;

public final class KnownPackages {

    public static final String keyA = EncryptionUtils.xorString("");
    public static final String keyB = EncryptionUtils.xorString("");
    public static final String secondaryPackageName = EncryptionUtils.xorString("");
    public static final String tertiaryPackageName = EncryptionUtils.xorString("");

    public static final String primaryPackageName = EncryptionUtils.xorString("");

    public static final String keyF = EncryptionUtils.xorString("");

    static {
        EncryptionUtils.xorString("");
    }
}
