/*
 * Holds integer ids for the page indicator's dot attributes. Their values match the entries of the
 * StyleableIds arrays, so a dot attribute can be found either by id or by array position.
 */
package pageindicator.res;

public final class AttrIds {
    public static final int couiPageIndicatorStyle;
    public static final int dotClickable = 2130772993;
    public static final int dotColor = 2130772994;
    public static final int dotCornerRadius = 2130772995;
    public static final int dotIsStrokeStyle = 2130772996;
    public static final int dotSize = 2130772997;
    public static final int dotSizeMedium = 2130772998;
    public static final int dotSizeSmall = 2130772999;
    public static final int dotSpacing = 2130773000;
    public static final int dotStrokeWidth = 2130773001;
    public static final int traceDotColor = 2130773957;

    static {
        // Because this is assigned in the static initializer, it is not a compile-time constant:
        // other classes read it at run time.
        couiPageIndicatorStyle = 2130772688;
    }
}
