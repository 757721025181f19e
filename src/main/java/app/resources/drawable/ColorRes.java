/*
 * Copies eleven color resource ids from R.color into static final constants of the same names.
 * Each constant is an id to be resolved through the resources into a color or color state list; it
 * is not a color value itself.
 */
package app.resources.drawable;

import com.oplus.encryption.R;

/**
 * The color resources of the cloud space pay panels.
 */
public final class ColorRes {
    public static final int cloudkit_color_label_primary = R.color.cloudkit_color_label_primary;
    public static final int cloudkit_color_label_secondary = R.color.cloudkit_color_label_secondary;
    public static final int cloudkit_color_primary = R.color.cloudkit_color_primary;
    /**
     * The summary and title selectors come in the same four suffixes, so every summary selector
     * has a title selector with the matching suffix.
     */
    public static final int cloudkit_pay_package_summary_text_color_selector_200 = R.color.cloudkit_pay_package_summary_text_color_selector_200;
    public static final int cloudkit_pay_package_summary_text_color_selector_2048 = R.color.cloudkit_pay_package_summary_text_color_selector_2048;
    public static final int cloudkit_pay_package_summary_text_color_selector_50 = R.color.cloudkit_pay_package_summary_text_color_selector_50;
    public static final int cloudkit_pay_package_summary_text_color_selector_500 = R.color.cloudkit_pay_package_summary_text_color_selector_500;
    public static final int cloudkit_pay_package_title_text_color_selector_200 = R.color.cloudkit_pay_package_title_text_color_selector_200;
    public static final int cloudkit_pay_package_title_text_color_selector_2048 = R.color.cloudkit_pay_package_title_text_color_selector_2048;
    public static final int cloudkit_pay_package_title_text_color_selector_50 = R.color.cloudkit_pay_package_title_text_color_selector_50;
    public static final int cloudkit_pay_package_title_text_color_selector_500 = R.color.cloudkit_pay_package_title_text_color_selector_500;
}
