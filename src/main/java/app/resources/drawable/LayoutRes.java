/*
 * Copies thirteen layout resource ids from R.layout into static final constants of the same names,
 * for callers that inflate the pay panel, bottom sheet, toolbar and empty-state layouts through
 * this class.
 */
package app.resources.drawable;

import com.oplus.encryption.R;

/**
 * The layout resources of the cloud space pay panels.
 */
public final class LayoutRes {
    public static final int cloudkit_bottom_sheet_dialog_fragment = R.layout.cloudkit_bottom_sheet_dialog_fragment;
    public static final int cloudkit_design_bottom_sheet_dialog = R.layout.cloudkit_design_bottom_sheet_dialog;
    public static final int cloudkit_empty_state_view = R.layout.cloudkit_empty_state_view;
    /**
     * Three panel fragment layouts sit side by side: the pay panel, the pay result panel and the
     * recommended pay panel.
     */
    public static final int cloudkit_fragment_pay_panel = R.layout.cloudkit_fragment_pay_panel;
    public static final int cloudkit_fragment_pay_result_panel = R.layout.cloudkit_fragment_pay_result_panel;
    public static final int cloudkit_fragment_recommended_pay_panel = R.layout.cloudkit_fragment_recommended_pay_panel;
    public static final int cloudkit_layout_pay_channel_group = R.layout.cloudkit_layout_pay_channel_group;
    public static final int cloudkit_layout_pay_package_benefits_group = R.layout.cloudkit_layout_pay_package_benefits_group;
    public static final int cloudkit_layout_pay_title = R.layout.cloudkit_layout_pay_title;
    public static final int cloudkit_toolbar = R.layout.cloudkit_toolbar;
    /**
     * Each value is only an id; a view exists only once a LayoutInflater inflates the layout.
     */
    public static final int cloudkit_view_pay_channel = R.layout.cloudkit_view_pay_channel;
    public static final int cloudkit_view_pay_package = R.layout.cloudkit_view_pay_package;
    public static final int cloudkit_view_pay_package_benefits = R.layout.cloudkit_view_pay_package_benefits;
}
