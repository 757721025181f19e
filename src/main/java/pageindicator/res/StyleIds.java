/*
 * Holds three integer style ids for the page indicator. Only Light is initialized inline, so only
 * Light is a compile-time constant.
 */
package pageindicator.res;

public final class StyleIds {
    public static final int Widget_COUI_COUIPageIndicator;
    public static final int Widget_COUI_COUIPageIndicator_Dark;
    public static final int Widget_COUI_COUIPageIndicator_Light = 2131887373;

    static {
        Widget_COUI_COUIPageIndicator = 2131887371;
        Widget_COUI_COUIPageIndicator_Dark = 2131887372;
    }
}
