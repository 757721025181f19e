/*
 * Holds the package names that AppInfoUtils.getInstalledAppPackage tries, plus key and
 * intent-action strings; RESULT_ACTION always equals PAY_RESULT_ACTION.
 */
package app.identity;

import app.dbutil.EncryptionUtils;

public final class KnownPackages {

    public static final String keyA = "";
    public static final String keyB = "";
    public static final String secondaryPackageName = "";
    public static final String tertiaryPackageName = "";

    /**
     * Checked first by getInstalledAppPackage, before the secondary and tertiary names declared
     * above it.
     */
    public static final String primaryPackageName = "";

    public static final String keyF = "";
    public static final String DEFAULT_ACTION = "";
    public static final String PREPAY_ACTION = "";
    public static final String PAY_RESULT_ACTION = "nearme.pay.response";
    public static final String RESULT_ACTION = PAY_RESULT_ACTION;

    static {
    }
}
