/*
 * Maps navigation color names to fixed integer resource ids. They are static final ints, so the
 * compiler copies them into callers, and classes built against an old value keep it until rebuilt.
 */
package coui.navigation;

public final class ColorRes {

    public static final int coui_bottom_tool_navigation_item_selector  = 2131100314;

    public static final int coui_navigation_default_bg  = 2131100927;

    public static final int coui_navigation_divider_color  = 2131100928;

    public static final int coui_navigation_enlarge_default_bg  = 2131100929;

    public static final int coui_navigation_enlarge_item_color  = 2131100930;

    public static final int coui_navigation_item_icon_color  = 2131100931;

    public static final int coui_navigation_tab_color  = 2131100932;

    public static final int coui_navigation_tool_color_disabled  = 2131100933;

    public static final int coui_navigation_tool_color_disabled_dark  = 2131100934;

    public static final int coui_navigation_tool_color_normal  = 2131100935;

    public static final int coui_navigation_tool_color_normal_dark  = 2131100936;

    /**
     * Like the selector id, this one lies outside the consecutive run from 2131100927 to
     * 2131100936.
     */
    public static final int coui_tool_navigation_item_bg_color_dark  = 2131101118;
}
