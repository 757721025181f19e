/*
 * Holds integer identifiers for dimension values, one public static final int per named size,
 * padding, margin, radius, gap, offset or text size. The names cover toolbar, app bar, search
 * view, search bar and pane layouts. The class has no methods and no mutable state, so callers
 * just read the fields. Each field is a primitive constant set from a literal, so Java treats it
 * as a compile-time constant. Its value is copied into every class that reads it, a changed value
 * reaches callers only after they are rebuilt, and any field can serve as a switch case label.
 */
package ui.resources;

/**
 * Dimension resource ids.
 */
public final class DimenResources {

    /**
     * Separate from toolbar_menu_overflow_button_padding (2131167378) and
     * toolbar_overflow_menu_padding (2131167396), so these three similar names are not aliases and
     * choosing the wrong one selects a different resource.
     */
    public static final int overflow_button_padding_horizontal = 2131167124;

    /**
     * Not the same id as coui_action_bar_navigation_padding_start_material (2131165388), despite
     * the shared suffix.
     */
    public static final int support_abc_action_bar_navigation_padding_start_material = 2131167228;

    public static final int support_abc_dropdownitem_text_padding_left = 2131167230;

    public static final int support_abc_dropdownitem_text_padding_right = 2131167231;

    /**
     * The matching minimum, coui_toolbar_segment_button_min_width, is 2131166520, one above this
     * value. Comparing two ids says nothing about which size is larger, so bounds must be picked
     * by field name.
     */
    public static final int coui_toolbar_segment_button_max_width = 2131166519;

    /**
     * Distinct from coui_appbar_title_expanded_height (2131165469), so the toolbar-height and
     * expanded-height lookups cannot be swapped.
     */
    public static final int coui_appbar_title_toolbar_height = 2131165484;

    public static final int coui_toolbar_subtitle_offset_top = 2131166521;

    public static final int coui_toolbar_menu_icon_size = 2131166511;

    /**
     * The toolbar's own subtitle size, coui_toolbar_subtitle_text_size, is a different id
     * (2131166522).
     */
    public static final int coui_appbar_subtitle_text_size = 2131165462;

    public static final int coui_appbar_title_margin_start = 2131165483;

    public static final int coui_appbar_title_expanded_margin_bottom = 2131165470;

    public static final int coui_search_view_animate_height = 2131166287;

    public static final int coui_action_menu_text_extra_padding = 2131165393;

    public static final int coui_search_view_background_start_gap = 2131166290;

    /**
     * coui_searchview_cancel_button_bg_radius, spelled without the underscore, holds 2131166318,
     * so the two cancel radius names are not interchangeable.
     */
    public static final int coui_search_cancel_button_bg_radius = 2131166281;

    public static final int coui_action_menu_item_view_margin_end = 2131165392;

    public static final int coui_search_view_icon_size =
        2131166304;

    /**
     * Three text sizes with near-identical names have separate ids: this one (2131166316),
     * coui_search_view_input_text_size (2131166305) and coui_searchview_text_size (2131166320).
     */
    public static final int coui_search_view_text_size = 2131166316;

    public static final int coui_appbar_title_collapsed_text_size = 2131165468;

    public static final int coui_actionbar_menuitemview_item_spacing = 2131165394;

    public static final int coui_toolbar_title_text_size = 2131166528;

    public static final int coui_search_bar_inner_search_icon_start_gap = 2131166264;

    public static final int coui_search_bar_inner_search_icon_size = 2131166263;

    public static final int coui_search_view_margin_right = 2131166308;

    /**
     * One of three width-class variants: compat is 2131166276, expanded 2131166277 and medium
     * 2131166278. The values are consecutive but do not follow declaration order, so code must
     * select the variant by name, not by stepping from one field's value.
     */
    public static final int coui_search_bar_responsive_horizontal_padding_expanded = 2131166277;

    public static final int coui_search_bar_responsive_horizontal_padding_medium = 2131166278;

    public static final int coui_search_bar_responsive_horizontal_padding_compat = 2131166276;

    public static final int coui_appbar_title_expanded_height = 2131165469;

    public static final int coui_search_view_corner =
                                     2131166298;

    public static final int coui_toolbar_title_min_width = 2131166527;

    public static final int coui_searchview_cancel_button_bg_radius = 2131166318;

    public static final int coui_appbar_subtitle_collapsed_margin_top = 2131165461;

    public static final int coui_search_view_auto_complete_padding_end = 2131166288;

    public static final int coui_toolbar_menu_bg_padding_vertical = 2131166509;

    public static final int coui_search_view_input_text_size = 2131166305;

    public static final int coui_search_view_search_icon_margin = 2131166314;

    public static final int coui_appbar_title_collapsed_margin_end = 2131165465;

    /**
     * The title start-margin set has a base field (2131165475) plus compat (2131165476), expanded
     * (2131165477) and medium (2131165478). The base is its own id, so using it as a fallback
     * gives a different resource from any of the three variants.
     */
    public static final int coui_appbar_title_expanded_margin_start_medium = 2131165478;

    public static final int coui_appbar_title_expanded_margin_start_compat = 2131165476;

    public static final int coui_appbar_title_collapsed_margin_top = 2131165467;

    public static final int coui_search_cancel_button_bg_padding_vertical = 2131166280;

    public static final int coui_appbar_title_expanded_margin_top = 2131165479;

    public static final int coui_search_view_hint_padding_end = 2131166301;

    public static final int coui_search_view_limit_padding_right = 2131166306;

    public static final int coui_search_bar_functional_button_divider_height = 2131166254;

    public static final int coui_action_bar_navigation_padding_end_material = 2131165387;

    public static final int coui_search_bar_functional_button_offset_distance = 2131166260;

    /**
     * The red-dot offsets form one block: horizontal 2131166513, vertical 2131166514, big-number
     * horizontal 2131166515, number horizontal 2131166516, number vertical 2131166517,
     * small-number horizontal 2131166518. Only the plain and with-number forms have a vertical
     * field here.
     */
    public static final int coui_toolbar_menu_red_dot_vertical_offset = 2131166514;

    public static final int coui_toolbar_text_menu_bg_padding_horizontal = 2131166524;

    public static final int coui_action_bar_text_menu_item_max_width = 2131165389;

    /**
     * The pane fields run from 2131167126 (pane_item_diff_height) to 2131167131 (this one), with
     * all six declared separately.
     */
    public static final int pane_recycler_translate_y_height = 2131167131;

    public static final int coui_toolbar_gap_between_navigation_and_title = 2131166506;

    public static final int coui_appbar_divider_collapsed_margin_horizontal = 2131165457;

    public static final int coui_toolbar_menu_bg_radius = 2131166510;

    public static final int coui_search_view_min_height = 2131166309;

    public static final int pane_item_text_size_padding_top = 2131167128;

    public static final int coui_appbar_title_collapsed_margin_bottom = 2131165464;

    public static final int segment_button_height = 2131167217;

    public static final int coui_search_view_button_divider_margin_start = 2131166291;

    public static final int toolbar_icon_item_horizontal_offset = 2131167376;

    public static final int coui_search_view_margin_left = 2131166307;

    public static final int coui_appbar_title_expanded_margin_start = 2131165475;

    public static final int coui_appbar_title_expanded_margin_start_expanded = 2131165477;

    /**
     * The end-margin set mirrors the start-margin set: base 2131165471, compat 2131165472,
     * expanded 2131165473 and medium 2131165474.
     */
    public static final int coui_appbar_title_expanded_margin_end = 2131165471;

    public static final int coui_appbar_title_expanded_margin_end_compat = 2131165472;

    public static final int coui_appbar_title_expanded_margin_end_expanded = 2131165473;

    /**
     * The three cancel margins are separate ids: end 2131166293, large 2131166294 and this small
     * one 2131166295.
     */
    public static final int coui_search_view_cancel_margin_small = 2131166295;

    public static final int coui_search_function_button_max_width = 2131166282;

    public static final int toolbar_horizontal_padding = 2131167375;

    /**
     * The functional-button end gap has compat 2131166256, expanded 2131166257 and medium
     * 2131166258. The outer-button end gap uses a different block (2131166271 to 2131166273), so
     * the two gap families cannot be mixed.
     */
    public static final int coui_search_bar_functional_button_end_gap_expanded = 2131166257;

    public static final int coui_searchview_text_hint_size = 2131166319;

    /**
     * Center-menu horizontal padding comes in compat 2131167366, expanded 2131167367 and medium
     * 2131167368. The declarations are scattered, so searching by name prefix finds all three.
     */
    public static final int toolbar_center_menu_padding_horizontal_medium = 2131167368;

    public static final int coui_search_bar_outer_button_end_gap_medium = 2131166273;

    public static final int coui_search_cancel_button_bg_padding_horizontal = 2131166279;

    public static final int coui_toolbar_menu_red_dot_with_big_number_horizontal_offset = 2131166515;

    public static final int coui_toolbar_back_view_tiny_width = 2131166505;
    
    public static final int coui_search_bar_outer_button_width = 2131166275;

    /**
     * Keeps its spelling; the field is referenced by this exact name. It is distinct from
     * coui_search_view_hint_padding_end (2131166301).
     */
    public static final int coui_search_view_hint_text_paddding_right = 2131166303;

    public static final int toolbar_edge_text_menu_item_margin = 2131167374;

    public static final int coui_search_view_height = 2131166300;

    /**
     * coui_searchview_text_hint_size is a separate id (2131166319) from this one (2131166315).
     */
    public static final int coui_search_view_text_hint_size = 2131166315;

    public static final int coui_toolbar_subtitle_text_size = 2131166522;

    public static final int coui_toolbar_menu_red_dot_with_small_number_horizontal_offset = 2131166518;

    /**
     * Separate from coui_search_view_min_height (2131166309), so the collapsed and general minimum
     * heights resolve independently.
     */
    public static final int coui_search_view_collapsed_min_height =
                                    2131166297;

    public static final int coui_search_view_cancel_btn_margin =
                                     2131166292;

    public static final int coui_toolbar_menu_red_dot_with_number_horizontal_offset = 2131166516;

    public static final int coui_toolbar_menu_red_dot_horizontal_offset = 2131166513;

    public static final int coui_appbar_title_expanded_margin_end_medium = 2131165474;

    public static final int pane_item_diff_height = 2131167126;

    public static final int coui_search_view_hint_padding_start = 2131166302;

    public static final int toolbar_overflow_menu_padding = 2131167396;

    public static final int coui_search_linear_divider_width = 2131166283;

    public static final int coui_search_bar_normal_background_height = 2131166270;

    public static final int toolbar_item_vertical_offset = 2131167377;

    public static final int toolbar_divider_height = 2131167372;

    public static final int coui_search_view_active_state_inside_panel_top_margin = 2131166284;

    public static final int coui_toolbar_menu_red_dot_with_number_vertical_offset = 2131166517;

    public static final int coui_search_view_active_state_top_margin = 2131166285;

    public static final int coui_search_bar_functional_button_end_gap_medium = 2131166258;

    public static final int coui_search_bar_outer_button_gap_between_background = 2131166274;

    public static final int toolbar_center_menu_padding_horizontal_expanded = 2131167367;

    public static final int coui_toolbar_menu_bg_padding_horizontal = 2131166508;

    public static final int coui_search_bar_height = 2131166262;

    public static final int coui_appbar_title_icon_margin = 2131165481;

    public static final int coui_toolbar_text_menu_bg_padding_vertical = 2131166525;

    public static final int coui_appbar_divider_expanded_margin_horizontal = 2131165458;

    public static final int coui_action_bar_navigation_padding_start_material = 2131165388;

    public static final int coui_search_bar_animation_translate_extra =
                                     2131166253;

    public static final int coui_toolbar_support_margin_start = 2131166523;

    public static final int coui_appbar_end_padding_bottom = 2131165459;

    public static final int coui_actionbar_menuview_padding = 2131165395;

    public static final int coui_action_menu_item_min_width = 2131165391;

    public static final int coui_appbar_title_collapsed_margin_start = 2131165466;

    public static final int coui_appbar_title_expanded_text_size = 2131165480;

    public static final int coui_search_view_anim_margin_normal = 2131166286;

    public static final int toolbar_min_height = 2131167379;

    public static final int coui_search_bar_navigation_button_width = 2131166268;

    public static final int coui_appbar_start_padding_bottom = 2131165460;

    public static final int coui_appbar_title_icon_size = 2131165482;

    public static final int coui_search_view_cancel_text_size = 2131166296;

    public static final int toolbar_top_padding = 2131167397;

    /**
     * The four in-toolbar paddings are end 2131166310, end with navigation 2131166311, start
     * 2131166312 and start with navigation 2131166313. Callers choose between the plain and
     * with-navigation forms by name.
     */
    public static final int coui_search_view_padding_start_in_toolbar_with_navigation =
        2131166313;

    public static final int coui_appbar_tiny_title_collapsed_margin_top = 2131165463;

    public static final int toolbar_center_menu_padding_horizontal_compat = 2131167366;

    public static final int coui_search_bar_functional_button_end_gap_compat = 2131166256;

    public static final int coui_action_bar_menu_max_width = 2131165386;

    public static final int coui_search_bar_outer_button_end_gap_compat = 2131166271;

    public static final int toolbar_center_title_padding_right = 2131167370;

    public static final int toolbar_edge_icon_menu_item_margin = 2131167373;

    public static final int coui_search_bar_functional_button_start_gap = 2131166261;

    public static final int coui_search_bar_functional_button_max_width = 2131166259;

    /**
     * Navigation-button start gap variants: compat 2131166265, expanded 2131166266 and medium
     * 2131166267.
     */
    public static final int coui_search_bar_navigation_button_start_gap_expanded = 2131166266;

    public static final int coui_search_view_cursor_width = 2131166299;

    public static final int coui_search_bar_outer_button_end_gap_expanded = 2131166272;

    public static final int coui_search_view_wrapper_height = 2131166317;

    public static final int coui_search_view_padding_end_in_toolbar_with_navigation =
        2131166311;

    public static final int coui_search_bar_navigation_button_start_gap_compat = 2131166265;

    public static final int coui_toolbar_gap_between_search_and_menu = 2131166507;

    public static final int coui_search_bar_non_instant_search_inner_gap = 2131166269;

    /**
     * The normal toolbar padding sets are left compat 2131167390, expanded 2131167391 and medium
     * 2131167392, and right compat 2131167393, expanded 2131167394 and medium 2131167395.
     */
    public static final int toolbar_normal_padding_left_medium = 2131167392;

    public static final int coui_search_view_padding_end_in_toolbar =
        2131166310;

    public static final int toolbar_center_title_padding_left = 2131167369;

    public static final int coui_search_view_background_end_gap = 2131166289;

    public static final int coui_search_view_padding_start_in_toolbar =
        2131166312;

    public static final int pane_open_item_padding_bottom = 2131167130;

    public static final int coui_search_view_cancel_margin_large = 2131166294;

    public static final int coui_search_bar_navigation_button_start_gap_medium = 2131166267;

    public static final int coui_search_view_cancel_margin_end = 2131166293;

    public static final int pane_item_text_size_padding_horizontal = 2131167127;

    public static final int toolbar_normal_padding_right_compat = 2131167393;

    public static final int toolbar_normal_padding_right_medium = 2131167395;

    public static final int toolbar_normal_padding_left_compat = 2131167390;

    public static final int pane_open_item_height = 2131167129;

    public static final int coui_searchview_text_size = 2131166320;

    public static final int toolbar_bottom_padding = 2131167365;

    public static final int coui_action_bar_title_max_width = 2131165390;

    public static final int toolbar_normal_menu_padding_tiny_right = 2131167389;

    public static final int toolbar_normal_menu_padding_left_expanded = 2131167382;

    /**
     * The menu padding family spans 2131167380 to 2131167389. It has a base, compat, expanded and
     * medium value for each side, plus the tiny left (2131167388) and tiny right (2131167389)
     * forms.
     */
    public static final int toolbar_normal_menu_padding_left = 2131167380;

    public static final int toolbar_normal_padding_left_expanded = 2131167391;

    public static final int toolbar_normal_padding_right_expanded = 2131167394;

    public static final int toolbar_normal_menu_padding_right_expanded = 2131167386;

    public static final int toolbar_normal_menu_padding_right = 2131167384;

    public static final int coui_toolbar_action_menu_inner_padding = 2131166504;

    public static final int coui_search_bar_functional_button_divider_width = 2131166255;

    public static final int toolbar_normal_menu_padding_right_medium = 2131167387;

    public static final int coui_toolbar_menu_icon_top_padding = 2131166512;

    public static final int coui_toolbar_segment_button_min_width = 2131166520;

    public static final int coui_toolbar_text_menu_bg_radius = 2131166526;

    /**
     * toolBarHeightLarge is the next id (2131167358). The camel-case names are referenced exactly
     * as written.
     */
    public static final int toolBarHeight = 2131167357;

    public static final int toolBarHeightLarge = 2131167358;

    public static final int toolbar_menu_overflow_button_padding = 2131167378;

    public static final int toolbar_normal_menu_padding_left_compat = 2131167381;

    public static final int toolbar_normal_menu_padding_left_medium = 2131167383;

    public static final int toolbar_normal_menu_padding_right_compat = 2131167385;

    public static final int toolbar_normal_menu_padding_tiny_left = 2131167388;
}
