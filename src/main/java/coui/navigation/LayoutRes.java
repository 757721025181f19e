/*
 * Integer ids of the navigation item layouts and the popup item layout, as compile-time constants.
 */
package coui.navigation;

public final class LayoutRes {

    public static final int coui_navigation_item_default_layout  = 2131492980;

    public static final int coui_navigation_item_layout  = 2131492981;

    public static final int coui_navigation_popup_item  = 2131492982;
}
