/*
 * Copies ten dimen resource ids from R.dimen into static final constants of the same names. Each
 * is an id to resolve through the resources, for example with getDimensionPixelSize; it is not a
 * size in pixels.
 */
package app.resources.drawable;

import com.oplus.encryption.R;

/**
 * The dimen resources of the cloud space pay panels.
 */
public final class DimenRes {
    public static final int cloudkit_bottom_sheet_dialog_layout_margin_bottom = R.dimen.cloudkit_bottom_sheet_dialog_layout_margin_bottom;
    public static final int cloudkit_bottom_sheet_dialog_layout_margin_top = R.dimen.cloudkit_bottom_sheet_dialog_layout_margin_top;
    public static final int cloudkit_bottom_sheet_dialog_layout_max_height = R.dimen.cloudkit_bottom_sheet_dialog_layout_max_height;
    /**
     * The percent-named dimens sit here, while the percent_column values are integer resources and
     * live in IntegerRes.
     */
    public static final int cloudkit_bottom_sheet_dialog_layout_percent_gap = R.dimen.cloudkit_bottom_sheet_dialog_layout_percent_gap;
    public static final int cloudkit_bottom_sheet_dialog_layout_percent_margin_horizontal = R.dimen.cloudkit_bottom_sheet_dialog_layout_percent_margin_horizontal;
    public static final int cloudkit_larger_btn_width = R.dimen.cloudkit_larger_btn_width;
    public static final int cloudkit_pay_package_benefits_min_width = R.dimen.cloudkit_pay_package_benefits_min_width;
    public static final int cloudkit_pay_package_benefits_padding_right = R.dimen.cloudkit_pay_package_benefits_padding_right;
    public static final int cloudkit_round_corner_m = R.dimen.cloudkit_round_corner_m;
    public static final int cloudkit_round_corner_xl = R.dimen.cloudkit_round_corner_xl;
}
