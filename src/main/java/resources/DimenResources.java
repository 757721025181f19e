package resources;

import com.oplus.encryption.R;

/**
 * The dimen resources of the cloud space pay panels.
 */
public final class DimenResources {
    public static final int cloudkit_pay_package_max_width = R.dimen.cloudkit_pay_package_max_width;
}
