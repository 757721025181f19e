/*
 * Named int constants with no behavior. Each is a static final literal, so the compiler inlines it
 * into readers, it can label a switch case, and reading it never triggers initialization of this
 * class. No two constants share a value, so any subset can label one switch without a
 * duplicate-label error. Each value is an independent literal, so adding, removing or reordering
 * one changes no other.
 */
package app.res;

public final class IdRes {
    /**
     * action_cancel through action_use_help span 2131296320 to 2131296343 but skip values, for
     * example action_cancel at 2131296320 and then action_decryption at 2131296323, so these
     * constants are not a dense range that can be walked by counting.
     */
    public static final int action_cancel = 2131296320;
    public static final int action_decryption = 2131296323;
    public static final int action_delete = 2131296324;
    public static final int action_edit = 2131296326;
    public static final int action_encryption = 2131296327;
    public static final int action_move = 2131296334;
    public static final int action_new_folder = 2131296335;
    public static final int action_recycler_bin = 2131296336;
    public static final int action_rename = 2131296337;
    public static final int action_search = 2131296338;
    public static final int action_set_cover = 2131296339;
    public static final int action_settings = 2131296340;
    public static final int action_share = 2131296341;
    public static final int action_use_help = 2131296343;
    public static final int anchor = 2131296359;
    public static final int anim_view = 2131296363;
    public static final int another_name_view = 2131296371;
    public static final int app_image = 2131296375;
    public static final int body = 2131296396;
    public static final int button_divider = 2131296422;
    public static final int cancel = 2131296427;
    public static final int cb_check = 2131296438;
    /**
     * cb_one, cb_seven, cb_thirty and cb_three hold 2131296439 to 2131296442 in the order their
     * names are spelled, so sorting or comparing these values yields that spelling order.
     */
    public static final int cb_one = 2131296439;
    public static final int cb_seven = 2131296440;
    public static final int cb_thirty = 2131296441;
    public static final int cb_three = 2131296442;
    public static final int change_album_cover = 2131296450;
    public static final int check_box = 2131296452;
    public static final int cl_history_record = 2131296470;
    /**
     * cloud_state_top_img_icon through cloud_state_top_tv_text are consecutive, 2131296480 to
     * 2131296484, though blank lines split them.
     */
    public static final int cloud_state_top_img_icon = 2131296480;
    public static final int cloud_state_top_layout = 2131296481;

    public static final int cloud_state_top_tips = 2131296482;

    public static final int cloud_state_top_tv_action = 2131296483;
    public static final int cloud_state_top_tv_text = 2131296484;

    /**
     * appBarLayout is 2131296374, far below the 2131296484 of cloud_state_top_tv_text just above,
     * so the listing is not sorted by value and a new constant's position here says nothing about
     * its number.
     */
    public static final int appBarLayout = 2131296374;
    public static final int file_list_item_icon = 2131296634;
    public static final int file_list_item_title = 2131296635;
    public static final int folder_recycler_view = 2131296655;
    public static final int icon_layout = 2131296695;
    public static final int ll_icon = 2131296763;
    public static final int mark_file_list_item_detail = 2131296779;
    public static final int name = 2131296850;
    public static final int navigation_tool = 2131296859;
    public static final int navigation_tool_wrap = 2131296860;
    public static final int new_folder = 2131296864;
    public static final int recycler_frame_layout = 2131296973;
    public static final int right_layout = 2131296985;
    /**
     * toolbar at 2131297199 is followed by dialog_cancel at 2131296569, another drop in value.
     */
    public static final int toolbar = 2131297199;

    public static final int dialog_cancel = 2131296569;

    /**
     * select_button and select_button_parent are adjacent, 2131297042 and 2131297043, and
     * select_all further down, 2131297041, comes just before them numerically.
     */
    public static final int select_button = 2131297042;
    public static final int select_button_parent = 2131297043;

    /**
     * dialog_subtitle at 2131296570 and dialog_title at 2131296571 follow dialog_cancel's
     * 2131296569 without a gap, although the select_button constants sit between them in the
     * listing.
     */
    public static final int dialog_subtitle = 2131296570;
    public static final int dialog_title = 2131296571;
    public static final int divider_line = 2131296582;
    public static final int fl_filter = 2131296649;
    public static final int fl_history = 2131296650;
    public static final int floating_button_mask = 2131296654;

    public static final int glide_tag_id = 2131296668;

    public static final int guideline = 2131296677;
    public static final int icon = 2131296691;
    public static final int input_first = 2131296709;
    public static final int input_name = 2131296711;
    public static final int iv_history_clear = 2131296718;
    public static final int iv_icon = 2131296719;
    public static final int jump_mark = 2131296732;
    public static final int ll_history_delete = 2131296762;
    public static final int ll_sort = 2131296767;
    public static final int loading_view = 2131296773;
    public static final int media_view = 2131296804;
    public static final int move_panel_upper_layout = 2131296825;
    public static final int naviBar_view = 2131296851;
    public static final int olive_view = 2131296883;
    public static final int panel_total_count = 2131296911;
    public static final int photos_pager = 2131296931;
    public static final int play_live_photo = 2131296933;
    public static final int progress_anim = 2131296956;
    public static final int restore_default_cover = 2131296979;
    public static final int scale_view = 2131297009;
    public static final int sdv = 2131297021;
    public static final int select_all = 2131297041;
    public static final int show_mode = 2131297060;
    public static final int sort_entry_file_count_text = 2131297091;
    public static final int sort_entry_order_text = 2131297093;
    public static final int sort_entry_rotate_view = 2131297094;
    public static final int sort_entry_view = 2131297095;
    public static final int subsampling_view = 2131297131;
    public static final int tab_layout = 2131297141;
    public static final int tv_search_history = 2131297236;
    public static final int tv_video_duration = 2131297253;
    public static final int video_play_icon = 2131297282;
    public static final int viewPager = 2131297284;

    /**
     * browser_item_icon through browser_recycler_view take 2131296406 to 2131296410 with no gaps.
     */
    public static final int browser_item_icon = 2131296406;
    public static final int browser_item_size = 2131296407;
    public static final int browser_item_summary = 2131296408;
    public static final int browser_item_title = 2131296409;
    public static final int browser_recycler_view = 2131296410;
    public static final int empty_state_view = 2131296613;
    public static final int photo_pager_layout = 2131296930;
    public static final int rv_pick_list = 2131297000;

    public static final int search_bar = 2131297024;

    public static final int search_history_keyword = 2131297029;
    public static final int select = 2131297039;
    public static final int single_photo_actionbar = 2131297065;
    public static final int size = 2131297067;
    public static final int tv_title = 2131297251;

    public static final int normal_top_tips_error = 2131296874;

    /**
     * bottom_add_view, 2131296398, and recycler_view, 2131296974, are far apart in value though
     * declared together; use each by name, not by position.
     */
    public static final int bottom_add_view = 2131296398;
    public static final int recycler_view = 2131296974;
    public static final int content_layout = 2131296499;
    public static final int item_divider = 2131296716;
    public static final int root = 2131296992;
    public static final int iv_src = 2131296727;

    /**
     * The last three constants are declared out of value order: 2131296479, 2131296909, then
     * 2131296662.
     */
    public static final int cloud_state_layout = 2131296479;
    public static final int panel_ordinary_second_layout_container = 2131296909;
    public static final int fragment_layout_group_view = 2131296662;
}
