/*
 * Holds int constants named for view ids, such as the toolbar, the recycler view,
 * permission-screen views and sort entry parts. They are compile-time constants inlined into
 * callers, so changing a value requires recompiling those callers.
 */
package com.oplus.encryption.common;

public final class IdRes {
    public static final int anchor = 2131296359;
    public static final int appBarLayout = 2131296374;
    public static final int divider_line = 2131296582;
    public static final int empty_des_tv = 2131296608;
    public static final int fragment_container = 2131296660;
    public static final int guide = 2131296676;
    public static final int iv_safe_notice = 2131296725;
    public static final int ll_bottom_notice = 2131296759;
    public static final int permission_center_icon = 2131296926;
    public static final int permission_setting_btn = 2131296927;
    public static final int permission_title_tv = 2131296928;
    public static final int permission_toolbar_title = 2131296929;
    public static final int recycler_view = 2131296974;
    public static final int root = 2131296992;
    /**
     * The four sort_entry_ ids have consecutive, distinct values.
     */
    public static final int sort_entry_file_count_text = 2131297091;
    public static final int sort_entry_order_img = 2131297092;
    public static final int sort_entry_order_text = 2131297093;
    public static final int sort_entry_rotate_view = 2131297094;
    public static final int toolbar = 2131297199;
    public static final int top_back_icon = 2131297202;
    public static final int tv_string_bottom = 2131297246;
}
