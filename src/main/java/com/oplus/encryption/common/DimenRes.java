/*
 * Holds int constants named for dimensions: margins, paddings, text sizes and item heights and
 * widths for album lists, permission screens, top tips and toolbars. All are compile-time
 * constants, so their values are inlined into any class that reads them, and changing one requires
 * recompiling those callers. The values increase in declaration order.
 */
package com.oplus.encryption.common;

public final class DimenRes {

    public static final int album_detail_item_icon_margin_start = 2131165266;

    public static final int album_detail_recycler_margin_end = 2131165267;

    public static final int album_pick_empty_text_size = 2131165268;

    public static final int album_pick_list_item_count_font_size = 2131165269;

    public static final int album_pick_list_item_height = 2131165270;

    public static final int album_pick_list_item_icon_size = 2131165271;

    public static final int album_pick_list_item_margin_start = 2131165272;

    public static final int album_pick_list_item_title_font_size = 2131165273;

    public static final int album_pick_list_item_title_margin_start = 2131165274;

    public static final int appbar_layout_min_height = 2131165299;

    public static final int bottom_tool_navigation_height = 2131165312;

    public static final int category_top_padding = 2131165317;

    public static final int common_30_dp = 2131165373;

    public static final int common_margin = 2131165374;

    /**
     * dimen_12 and dimen_12dp hold different values, so they are separate entries and not aliases
     * of one another.
     */
    public static final int dimen_12 = 2131166629;

    public static final int dimen_12dp = 2131166630;

    /**
     * dimen_1dp and px_1 further down are likewise distinct values and cannot stand in for each
     * other.
     */
    public static final int dimen_1dp = 2131166631;

    public static final int dimen_20dp = 2131166632;

    public static final int dimen_24 = 2131166633;

    public static final int dimen_27 = 2131166634;

    public static final int dimen_32 = 2131166635;

    public static final int dimen_3dp = 2131166636;

    public static final int dimen_40 = 2131166637;

    public static final int dimen_4dp = 2131166638;

    public static final int dimen_6dp = 2131166639;

    public static final int divider_background_height = 2131166643;

    /**
     * The two divider offsets and line_alpha_range_change_offset are independent constants;
     * nothing in this class ties their values together.
     */
    public static final int divider_width_change_offset = 2131166644;

    public static final int divider_width_start_count_offset = 2131166645;

    public static final int empty_content_img_height = 2131166646;

    public static final int empty_content_img_width = 2131166647;

    public static final int file_list_item_detail_margin_top = 2131166653;

    public static final int file_list_item_detail_text_size = 2131166654;

    public static final int float_button_bottom = 2131166658;

    public static final int float_button_padding_end = 2131166659;

    public static final int image_list_title_bottom_padding = 2131166682;

    public static final int image_list_title_height = 2131166683;

    public static final int image_list_title_padding_end = 2131166684;

    public static final int image_list_title_padding_start = 2131166685;

    public static final int large_button_width = 2131166691;

    public static final int line_alpha_range_change_offset = 2131166703;

    public static final int permission_btn_text_margin = 2131167142;

    /**
     * permission_btn_text_margin and this _top variant differ in value, so swapping the names
     * selects a different entry.
     */
    public static final int permission_btn_text_margin_top = 2131167143;

    public static final int permission_btn_text_size = 2131167144;

    public static final int permission_des_text_size = 2131167145;

    public static final int permission_empty_des_tv_margin_top = 2131167146;

    public static final int permission_tip_text_margin = 2131167147;

    public static final int permission_tip_text_size = 2131167148;

    public static final int permission_title_margin_top = 2131167149;

    public static final int permission_toolbar_margin_top = 2131167150;

    public static final int permission_top_img_margin_top = 2131167151;

    public static final int permission_top_img_margin_width = 2131167152;

    public static final int preference_bottom_padding = 2131167153;

    public static final int preference_margin_toolbar_height = 2131167165;

    public static final int px_1 = 2131167172;

    public static final int single_page_guides_list_margin_bottom = 2131167218;

    public static final int sort_pop_window_min_width = 2131167222;

    public static final int text_size_fourteen_sp = 2131167356;

    public static final int toolbar_checkbox_margin = 2131167371;

    public static final int top_tip_text_margin_end = 2131167407;

    public static final int top_tip_text_margin_start = 2131167408;

    public static final int top_tips_layout_margin_horizontal = 2131167409;

    public static final int usage_intro_text_size = 2131167410;
}
