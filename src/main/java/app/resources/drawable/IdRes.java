/*
 * Copies thirty-eight view ids from R.id into static final constants of the same names, so callers
 * look up the pay panel views through this class, for example with findViewById. The entries are
 * in alphabetical order of their names.
 */
package app.resources.drawable;

import com.oplus.encryption.R;

/**
 * The id resources of the cloud space pay panels.
 */
public final class IdRes {
    public static final int alipay = R.id.alipay;
    public static final int assignment = R.id.assignment;
    public static final int benefits_layout = R.id.benefits_layout;
    public static final int category_item = R.id.category_item;
    public static final int category_layout = R.id.category_layout;
    public static final int category_title = R.id.category_title;
    public static final int channel_layout = R.id.channel_layout;
    /**
     * The seven empty_ ids are separate ids; empty_view is distinct from the container and loading
     * ids, so each lookup must use the exact one.
     */
    public static final int empty_action_view = R.id.empty_action_view;
    public static final int empty_error_view = R.id.empty_error_view;
    public static final int empty_loading_container = R.id.empty_loading_container;
    public static final int empty_loading_view = R.id.empty_loading_view;
    public static final int empty_subtitle_view = R.id.empty_subtitle_view;
    public static final int empty_title_view = R.id.empty_title_view;
    public static final int empty_view = R.id.empty_view;
    public static final int label = R.id.label;
    public static final int list_container = R.id.list_container;
    /**
     * Six panel_ ids follow: panel_container and the five panel_dialog_ ids for cancel, confirm,
     * design bottom sheet, outside and title.
     */
    public static final int panel_container = R.id.panel_container;
    public static final int panel_dialog_cancel = R.id.panel_dialog_cancel;
    public static final int panel_dialog_confirm = R.id.panel_dialog_confirm;
    public static final int panel_dialog_design_bottom_sheet = R.id.panel_dialog_design_bottom_sheet;
    public static final int panel_dialog_outside = R.id.panel_dialog_outside;
    public static final int panel_dialog_title = R.id.panel_dialog_title;
    public static final int pay_layout = R.id.pay_layout;
    public static final int price = R.id.price;
    public static final int progress = R.id.progress;
    public static final int progress_tips = R.id.progress_tips;
    public static final int rv_list = R.id.rv_list;
    public static final int symbol = R.id.symbol;
    public static final int title_layout = R.id.title_layout;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_identity = R.id.tv_identity;
    public static final int tv_package_summary = R.id.tv_package_summary;
    public static final int tv_package_title = R.id.tv_package_title;
    /**
     * tv_price and price are separate ids, as are tv_package_title and title_layout, so a view
     * found by one is not found by the other.
     */
    public static final int tv_price = R.id.tv_price;
    public static final int tv_recovery = R.id.tv_recovery;
    public static final int tv_share = R.id.tv_share;
    public static final int tv_space = R.id.tv_space;
    public static final int wxpay = R.id.wxpay;
}
