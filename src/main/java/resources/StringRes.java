package resources;

import com.oplus.encryption.R;

/**
 * The string resources of the cloud space pay panels.
 */
public final class StringRes {
    public static final int cloudkit_alipay = R.string.cloudkit_alipay;
    public static final int cloudkit_upgrade_cloud_space = R.string.cloudkit_upgrade_cloud_space;
    public static final int cloudkit_wxpay = R.string.cloudkit_wxpay;
}
