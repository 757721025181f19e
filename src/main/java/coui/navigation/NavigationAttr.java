package coui.navigation;

/**
 * Five of these values are absent from StyleableRes.COUINavigationMenuView:
 * COUINavigationViewItemStyle, both ...ViewStyle constants and both couiNavigationToolColor
 * constants. The other fourteen appear there in declaration order.
 */
public final class NavigationAttr {

    public static final int COUINavigationViewItemStyle  = 2130968578;

    /**
     * Differs from couiNavigationViewStyle only in case, and the two hold different values.
     */
    public static final int COUINavigationViewStyle  = 2130968579;

    public static final int couiBottomToolNavigationItemBg  = 2130968986;

    public static final int couiBottomToolNavigationItemSelector  = 2130968987;

    public static final int couiEnlargeNavigationViewBg  = 2130969177;

    public static final int couiItemLayoutType  = 2130969234;

    public static final int couiNaviBackground  = 2130969277;

    public static final int couiNaviIconTint  = 2130969278;

    public static final int couiNaviMenu  = 2130969279;

    public static final int couiNaviTextColor  = 2130969280;

    public static final int couiNaviTextSize  = 2130969281;

    public static final int couiNaviTipsNumber  = 2130969282;

    public static final int couiNaviTipsType  = 2130969283;

    public static final int couiNavigationToolColorDisabled  = 2130969284;

    public static final int couiNavigationToolColorNormal  = 2130969285;

    public static final int couiNavigationViewStyle  = 2130969286;

    public static final int couiTabNavigationViewBg  = 2130969415;

    public static final int couiToolNavigationViewBg  = 2130969490;

    public static final int navigationType  = 2130970116;
}
