/*
 * Gives the pay panels five string ids, each copying the R.string id of the same name.
 */
package resources;

import com.oplus.encryption.R;

/**
 * The string resources of the cloud space pay panels.
 */
public final class StringResources {
    /**
     * Equal to the field of the same name in res.StringRes, since both copy one R.string id.
     */
    public static final int cloudkit_automatic_renewal_agreement = R.string.cloudkit_automatic_renewal_agreement;
    public static final int cloudkit_cloud_service_upgrade_package_service_agreement = R.string.cloudkit_cloud_service_upgrade_package_service_agreement;
    public static final int cloudkit_knew = R.string.cloudkit_knew;
    public static final int cloudkit_pay_amount = R.string.cloudkit_pay_amount;
    public static final int cloudkit_pay_service_agreement_description_v2 = R.string.cloudkit_pay_service_agreement_description_v2;
}
