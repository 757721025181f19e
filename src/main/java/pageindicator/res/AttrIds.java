package pageindicator.res;

/**
 * Attribute ids; the StyleableIds arrays list these same values in this order.
 */
public final class AttrIds {
    /**
     * Set in the static block, so it is not a compile-time constant and is not inlined into
     * callers.
     */
    public static final int couiPageIndicatorStyle;
    public static final int dotClickable = 2130969601;
    public static final int dotColor = 2130969602;
    public static final int dotCornerRadius = 2130969603;
    public static final int dotIsStrokeStyle = 2130969604;
    public static final int dotSize = 2130969605;
    public static final int dotSizeMedium = 2130969606;
    public static final int dotSizeSmall = 2130969607;
    public static final int dotSpacing = 2130969608;
    public static final int dotStrokeWidth = 2130969609;
    public static final int traceDotColor = 2130970565;

    static {
        couiPageIndicatorStyle = 2130969296;
    }
}
