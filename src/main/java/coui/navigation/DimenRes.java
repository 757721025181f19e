/*
 * Names the dimensions of a navigation view as integer ids. The ids ascend in the same order as
 * the sorted names, so a new entry's place follows from its name. As static final constants, they
 * are copied at compile time into any class that reads them.
 */
package coui.navigation;

public final class DimenRes {

    /**
     * From here through the tip text size, the ids run without gaps from 2131166037 to 2131166067,
     * one per entry, for 31 entries.
     */
    public static final int coui_navigation_enlarge_default_margin  = 2131166037;

    public static final int coui_navigation_enlarge_icon_horizontal_margin  = 2131166038;

    public static final int coui_navigation_enlarge_icon_margin_top  = 2131166039;

    public static final int coui_navigation_enlarge_icon_size  = 2131166040;

    public static final int coui_navigation_enlarge_item_height  = 2131166041;

    public static final int coui_navigation_icon_margin_top  = 2131166042;

    public static final int coui_navigation_icon_size  = 2131166043;

    public static final int coui_navigation_item_background_radius  = 2131166044;

    public static final int coui_navigation_item_gap  = 2131166045;

    public static final int coui_navigation_item_half_gap  = 2131166046;

    public static final int coui_navigation_item_height  = 2131166047;

    public static final int coui_navigation_item_large_text_size  = 2131166048;

    public static final int coui_navigation_item_normalLable_margin_start  = 2131166049;

    public static final int coui_navigation_item_padding  = 2131166050;

    public static final int coui_navigation_item_small_text_size  = 2131166051;

    public static final int coui_navigation_item_text_size  = 2131166052;

    public static final int coui_navigation_normal_icon_size  = 2131166053;

    public static final int coui_navigation_normal_item_height  = 2131166054;

    public static final int coui_navigation_popup_horizontal_margin  = 2131166055;

    public static final int coui_navigation_popup_item_min_width  = 2131166056;

    public static final int coui_navigation_popup_item_used_space  = 2131166057;

    public static final int coui_navigation_popup_max_height  = 2131166058;

    public static final int coui_navigation_popup_text_size  = 2131166059;

    public static final int coui_navigation_popup_vertical_margin  = 2131166060;

    public static final int coui_navigation_rail_item_text_size  = 2131166061;

    public static final int coui_navigation_red_dot_offset  = 2131166062;

    public static final int coui_navigation_red_dot_with_number_horizontal_offset  = 2131166063;

    public static final int coui_navigation_red_dot_with_number_vertical_offset  = 2131166064;

    public static final int coui_navigation_shadow_height  = 2131166065;

    public static final int coui_navigation_text_margin_top  = 2131166066;

    public static final int coui_navigation_tip_text_size  = 2131166067;

    /**
     * This id breaks the run: it is 81 above the tip text size id (2131166067). Ids in this class
     * are therefore not a dense range and cannot be found by offset.
     */
    public static final int coui_popup_list_window_gap_to_navigation_view  = 2131166148;

    /**
     * The last six ids form a second consecutive run, from 2131166495 to 2131166500.
     */
    public static final int coui_tool_navigation_edge_item_default_padding  = 2131166495;

    public static final int coui_tool_navigation_edge_item_padding  = 2131166496;

    public static final int coui_tool_navigation_item_default_height  = 2131166497;

    public static final int coui_tool_navigation_item_height  = 2131166498;

    public static final int coui_tool_navigation_item_icon_margin_horizontal  = 2131166499;

    public static final int coui_tool_navigation_item_min_width  = 2131166500;
}
