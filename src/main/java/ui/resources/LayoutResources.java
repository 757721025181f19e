/*
 * Holds integer identifiers for four layout resources as compile-time constants read directly by
 * callers.
 */
package ui.resources;

/**
 * Layout resource ids.
 */
public final class LayoutResources {

    public static final int coui_appbar_divider_layout = 2131492923;

    public static final int abc_action_menu_item_layout = 2131492866;

    public static final int coui_search_view_animated_support_layout = 2131493049;

    public static final int coui_search_view_animate_layout = 2131493048;
}
