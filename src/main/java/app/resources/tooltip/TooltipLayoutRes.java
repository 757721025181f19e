/*
 * Layout resource IDs marked @LayoutRes: the default top tip, plus tool-tip layouts for the plain,
 * icon and image styles, with and without edges. They are inlined as constants, so each must match
 * the ID the resource build assigns.
 */
package app.resources.tooltip;

import androidx.annotation.LayoutRes;

public final class TooltipLayoutRes {
    @LayoutRes
    public static final int coui_default_toptips = 2131492962;

    @LayoutRes
    public static final int coui_tool_tips_layout = 2131493067;

    @LayoutRes
    public static final int coui_tool_tips_image_no_edges_style_layout = 2131493065;

    @LayoutRes
    public static final int coui_tool_tips_image_with_edges_style_layout = 2131493066;

    @LayoutRes
    public static final int coui_tool_tips_icon_style_layout = 2131493064;
}
