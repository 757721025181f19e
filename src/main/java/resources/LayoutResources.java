package resources;

import com.oplus.encryption.R;

/**
 * The layout resources of the cloud space pay panels.
 */
public final class LayoutResources {
    public static final int cloudkit_layout_pay_button = R.layout.cloudkit_layout_pay_button;
    public static final int cloudkit_layout_pay_category_group = R.layout.cloudkit_layout_pay_category_group;
    public static final int cloudkit_view_pay_package_description = R.layout.cloudkit_view_pay_package_description;
}
