/*
 * Integer ids of navigation attributes. Fourteen of them also make up
 * StyleableRes.COUINavigationMenuView. The two style ids at the top, the two tool color ids and
 * couiNavigationViewStyle are not in that array.
 */
package coui.navigation;

public final class NavigationAttr {

    public static final int COUINavigationViewItemStyle  = 2130771970;

    public static final int COUINavigationViewStyle  = 2130771971;

    public static final int couiBottomToolNavigationItemBg  = 2130772378;

    public static final int couiBottomToolNavigationItemSelector  = 2130772379;

    public static final int couiEnlargeNavigationViewBg  = 2130772569;

    public static final int couiItemLayoutType  = 2130772626;

    public static final int couiNaviBackground  = 2130772669;

    public static final int couiNaviIconTint  = 2130772670;

    public static final int couiNaviMenu  = 2130772671;

    public static final int couiNaviTextColor  = 2130772672;

    public static final int couiNaviTextSize  = 2130772673;

    public static final int couiNaviTipsNumber  = 2130772674;

    public static final int couiNaviTipsType  = 2130772675;

    public static final int couiNavigationToolColorDisabled  = 2130772676;

    public static final int couiNavigationToolColorNormal  = 2130772677;

    /**
     * Not the same id as COUINavigationViewStyle above (2130771971), though the names differ only
     * in letter case.
     */
    public static final int couiNavigationViewStyle  = 2130772678;

    public static final int couiTabNavigationViewBg  = 2130772807;

    public static final int couiToolNavigationViewBg  = 2130772882;

    public static final int navigationType  = 2130773508;
}
