/*
 * Gives the pay panels their string ids through one class, each field copying the R.string id of
 * the same name. The two agreement ids here are also held by resources.StringResources, with equal
 * values since both copy the same R fields.
 */
package res;

import com.oplus.encryption.R;

/**
 * The string resources of the cloud space pay panels.
 */
public final class StringRes {
    public static final int cloudkit_automatic_renewal_agreement = R.string.cloudkit_automatic_renewal_agreement;
    public static final int cloudkit_cancel = R.string.cloudkit_cancel;
    public static final int cloudkit_close = R.string.cloudkit_close;
    public static final int cloudkit_cloud_service_upgrade_package_service_agreement = R.string.cloudkit_cloud_service_upgrade_package_service_agreement;
    public static final int cloudkit_confirm_agreement_message = R.string.cloudkit_confirm_agreement_message;
    public static final int cloudkit_confirm_agreement_title = R.string.cloudkit_confirm_agreement_title;
    public static final int cloudkit_pay_result = R.string.cloudkit_pay_result;
    public static final int cloudkit_processing_order = R.string.cloudkit_processing_order;
    public static final int cloudkit_upgrade_pay_order = R.string.cloudkit_upgrade_pay_order;
}
