/*
 * Holds the integer IDs of dimension resources for buttons: text sizes, margins, padding, widths,
 * heights, and the radius and spacing of loading circles. Each is a compile-time constant marked
 * @DimenRes, so lint can flag it where another resource type is expected. Because constant ints
 * are inlined into the classes that read them, a changed ID reaches callers only after they are
 * recompiled, and every value must match the ID the resource build assigns to that dimension.
 */
package app.resources.button;

import androidx.annotation.DimenRes;

public final class ButtonDimenRes {

    @DimenRes
    public static final int coui_btn_group_small_single_text_size = 2131165535;

    @DimenRes
    public static final int coui_btn_group_small_text_size = 2131165536;

    @DimenRes
    public static final int coui_horizontal_single_btn_margin = 2131165899;

    @DimenRes
    public static final int coui_btn_group_text_size = 2131165537;

    @DimenRes
    public static final int coui_btn_padding_horizontal = 2131165540;

    @DimenRes
    public static final int coui_horizontal_btn_margin = 2131165897;

    @DimenRes
    public static final int coui_double_btn_margin_top = 2131165781;

    @DimenRes
    public static final int coui_larger_btn_width = 2131165961;

    @DimenRes
    public static final int coui_loading_btn_circle_radius = 2131165987;

    @DimenRes
    public static final int coui_loading_btn_circle_spacing = 2131165988;

    @DimenRes
    public static final int coui_medium_btn_height = 2131166031;

    @DimenRes
    public static final int coui_small_single_btn_padding_horizontal = 2131166360;

    @DimenRes
    public static final int coui_vertical_btn_margin_top = 2131166568;

    @DimenRes
    public static final int coui_horizontal_btn_padding = 2131165898;

    @DimenRes
    public static final int coui_small_btn_padding_victical = 2131166359;

    @DimenRes
    public static final int coui_small_btn_padding_horizontal = 2131166358;

    @DimenRes
    public static final int coui_larger_btn_height = 2131165960;

    /**
     * The minimum width and the width just below are separate dimensions for medium buttons.
     */
    @DimenRes
    public static final int coui_medium_btn_min_width = 2131166032;
    @DimenRes
    public static final int coui_medium_btn_width = 2131166033;

    @DimenRes
    public static final int coui_three_btn_text_margin_top = 2131166481;

    @DimenRes
    public static final int coui_double_btn_text_margin_top = 2131165782;

    @DimenRes
    public static final int coui_single_larger_window_screen = 2131166356;
}
