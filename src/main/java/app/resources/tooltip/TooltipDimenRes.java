/*
 * Lists dimension resource IDs for tooltips, top tips and a floating detail view as compile-time
 * int constants marked @DimenRes, so lint can flag them where another resource type is expected.
 * Their values are inlined into any class that reads them, so a changed ID reaches callers only
 * after those are recompiled, and each must match the ID the resource build assigns to the named
 * dimension. Declaration order carries no meaning, and no entry depends on another.
 */
package app.resources.tooltip;

import androidx.annotation.DimenRes;

public final class TooltipDimenRes {

    /**
     * First of three delete entries; the icon size and icon padding come further down.
     */
    @DimenRes
    public static final int coui_tool_tips_delete_background_size = 2131166501;

    @DimenRes
    public static final int coui_tooltips_bubble_horizontal_padding = 2131166529;

    @DimenRes
    public static final int coui_toptips_view_multi_title_top_margin = 2131166558;

    /**
     * Kept apart from tool_tips_max_width, so image-style tooltips can be capped differently.
     */
    @DimenRes
    public static final int tool_tips_image_style_max_width = 2131167363;

    @DimenRes
    public static final int coui_toptips_view_btn_text_bottom_margin = 2131166553;

    @DimenRes
    public static final int coui_toptips_view_radius = 2131166561;

    /**
     * A separate radius for single-line top tips, apart from coui_toptips_view_radius just above.
     */
    @DimenRes
    public static final int coui_toptips_view_single_line_radius = 2131166562;

    /**
     * Entries with the detail_floating prefix are scattered through the list, so find them by
     * prefix, not by position.
     */
    @DimenRes
    public static final int detail_floating_content_text_size = 2131166623;

    @DimenRes
    public static final int couiToolTipsCancelButtonInsects = 2131165385;

    @DimenRes
    public static final int coui_tool_tips_delete_icon_size = 2131166503;

    @DimenRes
    public static final int coui_tooltips_scroll_fading_length = 2131166540;

    @DimenRes
    public static final int coui_toptips_view_padding = 2131166559;

    @DimenRes
    public static final int detail_floating_arrow_overflow = 2131166622;

    /**
     * Bottom padding of the default background; left, right and top follow as separate entries,
     * out of side order.
     */
    @DimenRes
    public static final int coui_tooltips_default_background_padding_bottom = 2131166530;

    @DimenRes
    public static final int coui_tooltips_default_background_padding_left = 2131166531;
    @DimenRes
    public static final int coui_tool_tips_delete_icon_padding = 2131166502;

    @DimenRes
    public static final int coui_tooltips_indicator_embed_distance = 2131166538;

    @DimenRes
    public static final int coui_tooltips_navigation_margin = 2131166539;

    @DimenRes
    public static final int coui_tooltips_toolbar_margin = 2131166541;

    @DimenRes
    public static final int coui_tooltips_imageview_radius = 2131166537;

    @DimenRes
    public static final int coui_tooltips_default_background_padding_right = 2131166532;

    @DimenRes
    public static final int coui_tooltips_default_background_padding_top = 2131166533;

    @DimenRes
    public static final int coui_toptips_view_multi_btn_text_bottom_margin = 2131166557;

    /**
     * Scroll start location; the scroll speed and interval are declared further down.
     */
    @DimenRes
    public static final int coui_top_tips_scroll_text_start_location = 2131166549;

    /**
     * Bottom gap; the start and top gaps are declared further down.
     */
    @DimenRes
    public static final int coui_tooltips_vertical_and_horizontal_gap_bottom = 2131166542;

    @DimenRes
    public static final int coui_toptips_view_title_start_margin = 2131166565;

    @DimenRes
    public static final int tool_tips_content_text_size = 2131167359;
    @DimenRes
    public static final int coui_toptips_view_title_min_height = 2131166564;
    /**
     * Multi-line padding, separate from coui_toptips_view_padding declared earlier.
     */
    @DimenRes
    public static final int coui_toptips_view_padding_multi_line = 2131166560;

    @DimenRes
    public static final int tool_tips_max_width = 2131167364;
    @DimenRes
    public static final int coui_toptips_view_btn_end_margin = 2131166550;

    @DimenRes
    public static final int coui_tooltips_with_edges_scroll_margin_top = 2131166545;

    @DimenRes
    public static final int coui_tooltips_icon_scroll_margin_top = 2131166536;

    @DimenRes
    public static final int coui_toptips_view_default_text_size = 2131166555;
    @DimenRes
    public static final int coui_toptips_view_btn_margin = 2131166551;

    @DimenRes
    public static final int coui_top_tips_scroll_speed = 2131166547;

    /**
     * The floating background paddings cover only left and right, unlike the four-sided default
     * set.
     */
    @DimenRes
    public static final int coui_tooltips_floating_background_padding_left = 2131166534;
    @DimenRes
    public static final int coui_tooltips_floating_background_padding_right = 2131166535;
    @DimenRes
    public static final int coui_tooltips_vertical_and_horizontal_gap_start = 2131166543;
    @DimenRes
    public static final int coui_tooltips_vertical_and_horizontal_gap_top = 2131166544;
    @DimenRes
    public static final int coui_toptips_view_title_top_margin = 2131166566;

    @DimenRes
    public static final int coui_top_tips_fading_edge_size = 2131166546;
    @DimenRes
    public static final int coui_toptips_view_title_end_margin = 2131166563;

    @DimenRes
    public static final int coui_top_tips_scroll_text_interval = 2131166548;
    @DimenRes
    public static final int coui_toptips_view_icon_btn_size = 2131166556;

    /**
     * Dismiss background width; its height and corner come as separate entries below.
     */
    @DimenRes
    public static final int tool_tips_dismiss_background_width = 2131167362;
    @DimenRes
    public static final int detail_floating_viewport_offset_bottom = 2131166626;

    @DimenRes
    public static final int detail_floating_text_margin = 2131166625;

    @DimenRes
    public static final int detail_floating_min_width = 2131166624;

    @DimenRes
    public static final int tool_tips_dismiss_background_height = 2131167361;

    @DimenRes
    public static final int tool_tips_dismiss_background_corner = 2131167360;

    @DimenRes
    public static final int coui_toptips_view_btn_top_margin = 2131166554;

    /**
     * Right-side button margin, kept apart from the general coui_toptips_view_btn_margin.
     */
    @DimenRes
    public static final int coui_toptips_view_btn_margin_right = 2131166552;
}
