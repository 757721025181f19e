/*
 * Holds int constants named for drawables, including paired up/down arrows and sort icons. As
 * compile-time constants they are inlined into callers.
 */
package com.oplus.encryption.common;

public final class DrawableRes {

    public static final int arrow_back_down = 2131231374;

    public static final int arrow_back_up = 2131231375;

    public static final int ic_icon_safe_chip = 2131231770;

    public static final int ic_icon_safe_notice = 2131231771;

    public static final int ic_order_arrow = 2131231793;

    public static final int icon_top_tips_error = 2131231833;

    /**
     * The selector pair here and the sortbar_ic pair below are four distinct values, so a sort
     * selector and a plain sort icon never resolve to the same entry.
     */
    public static final int menu_sort_down_selector = 2131231858;

    public static final int menu_sort_up_selector = 2131231859;

    public static final int permission_reject_layout_icon = 2131231897;

    public static final int permission_setting_btn_bg = 2131231898;

    public static final int private_safe_icon = 2131231900;

    public static final int shape_top_tips = 2131231925;

    public static final int single_photo_glide_hold_view = 2131231926;

    public static final int sortbar_ic_sort_down = 2131231927;

    public static final int sortbar_ic_sort_up = 2131231928;
}
