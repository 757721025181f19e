/*
 * View ids for the recycler bin screens, kept as int constants. The @id name sits in each trailing
 * comment. They can be passed wherever an id resource is expected, such as findViewById or a menu
 * item id comparison.
 */
package com.oplus.encryption.recycler.bin;

public final class RecyclerIds {

    static public final int action_edit = 2131296326; // @id/action_edit

    static public final int appBarLayout = 2131296374; // @id/appBarLayout

    static public final int browser_recycler_view = 2131296410; // @id/browser_recycler_view

    static public final int cancel = 2131296427; // @id/cancel

    static public final int empty_layout = 2131296610; // @id/empty_layout

    static public final int empty_state_view = 2131296613; // @id/empty_state_view

    static public final int file_list_item_detail = 2131296633; // @id/file_list_item_detail

    static public final int file_list_item_icon = 2131296634; // @id/file_list_item_icon

    static public final int file_list_item_title = 2131296635; // @id/file_list_item_title

    static public final int footer_layout = 2131296657; // @id/footer_layout

    static public final int header_layout = 2131296681; // @id/header_layout

    static public final int header_text_view = 2131296682; // @id/header_text_view

    static public final int header_tips_count_view = 2131296683; // @id/header_tips_count_view

    /**
     * Same value as SettingsIds.item_divider; the two modules share this id.
     */
    static public final int item_divider = 2131296716; // @id/item_divider

    static public final int listview_scrollchoice_checkbox = 2131296756; // @id/listview_scrollchoice_checkbox

    static public final int navigation_tool = 2131296859; // @id/navigation_tool

    /**
     * The three recycle_bin_navigation ids have consecutive values, each a distinct resource.
     */
    static public final int recycle_bin_navigation_delete_all = 2131296970; // @id/recycle_bin_navigation_delete_all

    static public final int recycle_bin_navigation_delete_forever = 2131296971; // @id/recycle_bin_navigation_delete_forever

    static public final int recycle_bin_navigation_restore = 2131296972; // @id/recycle_bin_navigation_restore

    static public final int recyle_bin_list_item_root = 2131296975; // @id/recyle_bin_list_item_root

    static public final int right_layout = 2131296985; // @id/right_layout

    static public final int select_all = 2131297041; // @id/select_all

    static public final int sort_bar = 2131297089; // @id/sort_bar

    static public final int sort_bar_ll = 2131297090; // @id/sort_bar_ll

    static public final int top_view = 2131297203; // @id/top_view
}
