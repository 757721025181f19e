/*
 * Pairs an array of fourteen attribute ids from NavigationAttr with named positions into it. Each
 * COUINavigationMenuView_ constant is the index of one id, so a value and its index must be
 * changed together.
 */
package coui.navigation;

public final class StyleableRes {

    /**
     * Entries ascend, and each index constant below is a position in this array. For example,
     * index 3 selects 2130772626, which is NavigationAttr.couiItemLayoutType. Reordering the array
     * requires renumbering every index.
     */
    public static final int[] COUINavigationMenuView = {2130772378, 2130772379, 2130772569, 2130772626, 2130772669, 2130772670, 2130772671, 2130772672, 2130772673, 2130772674, 2130772675, 2130772807, 2130772882, 2130773508};

    /**
     * Index 0 selects 2130772378, which is NavigationAttr.couiBottomToolNavigationItemBg.
     */
    public static final int COUINavigationMenuView_couiBottomToolNavigationItemBg = 0;

    public static final int COUINavigationMenuView_couiBottomToolNavigationItemSelector = 1;

    public static final int COUINavigationMenuView_couiEnlargeNavigationViewBg = 2;

    public static final int COUINavigationMenuView_couiItemLayoutType = 3;

    public static final int COUINavigationMenuView_couiNaviBackground = 4;

    public static final int COUINavigationMenuView_couiNaviIconTint = 5;

    public static final int COUINavigationMenuView_couiNaviMenu = 6;

    public static final int COUINavigationMenuView_couiNaviTextColor = 7;

    public static final int COUINavigationMenuView_couiNaviTextSize = 8;

    public static final int COUINavigationMenuView_couiNaviTipsNumber = 9;

    public static final int COUINavigationMenuView_couiNaviTipsType = 10;

    public static final int COUINavigationMenuView_couiTabNavigationViewBg = 11;

    public static final int COUINavigationMenuView_couiToolNavigationViewBg = 12;

    /**
     * Index 13 is the last valid position because the array holds 14 entries; it selects
     * navigationType, the largest id (2130773508).
     */
    public static final int COUINavigationMenuView_navigationType = 13;
}
