/*
 * Maps each dot attribute to its position in two parallel arrays, COUIPageIndicator and
 * COUIPageIndicator2. Both arrays hold the same ten AttrIds values in the same order. Each index
 * constant names one slot, valid in either array; for instance COUIPageIndicator2_traceDotColor,
 * 9, selects 2130773957, the traceDotColor id.
 */
package pageindicator.res;

/**
 * Indexes into the arrays below. For example, index 4 gives 2130772997, the AttrIds dotSize id.
 */
public final class StyleableIds {
    public static final int COUIPageIndicator2_dotClickable = 0;
    public static final int COUIPageIndicator2_dotColor = 1;
    public static final int COUIPageIndicator2_dotCornerRadius = 2;
    public static final int COUIPageIndicator2_dotIsStrokeStyle = 3;
    public static final int COUIPageIndicator2_dotSize = 4;
    public static final int COUIPageIndicator2_dotSizeMedium = 5;
    public static final int COUIPageIndicator2_dotSizeSmall = 6;
    public static final int COUIPageIndicator2_dotSpacing = 7;
    public static final int COUIPageIndicator2_dotStrokeWidth = 8;
    public static final int COUIPageIndicator2_traceDotColor = 9;
    /**
     * The COUIPageIndicator indexes left without an initializer are filled in the static block
     * with the same numbers as their COUIPageIndicator2 counterparts, so the two sets of indexes
     * agree.
     */
    public static final int COUIPageIndicator_dotClickable;
    public static final int COUIPageIndicator_dotColor;
    public static final int COUIPageIndicator_dotCornerRadius = 2;
    public static final int COUIPageIndicator_dotIsStrokeStyle = 3;
    public static final int COUIPageIndicator_dotSize;
    public static final int COUIPageIndicator_dotSizeMedium;
    public static final int COUIPageIndicator_dotSizeSmall;
    public static final int COUIPageIndicator_dotSpacing;
    public static final int COUIPageIndicator_dotStrokeWidth = 8;
    public static final int COUIPageIndicator_traceDotColor;
    /**
     * Each array has ten entries, so valid indexes run from 0 to 9.
     */
    public static final int[] COUIPageIndicator;
    public static final int[] COUIPageIndicator2;

    static {
        COUIPageIndicator_dotClickable = 0;
        COUIPageIndicator_dotColor = 1;
        COUIPageIndicator_dotSize = 4;
        COUIPageIndicator_dotSizeMedium = 5;
        COUIPageIndicator_dotSizeSmall = 6;
        COUIPageIndicator_dotSpacing = 7;
        COUIPageIndicator_traceDotColor = 9;
        // Entries follow the AttrIds declaration order, dotClickable through traceDotColor, and
        // rise in value, so ascending ids line up with indexes 0 to 9.
        COUIPageIndicator = new int[]{2130772993, 2130772994, 2130772995, 2130772996, 2130772997, 2130772998, 2130772999, 2130773000, 2130773001, 2130773957};
        // This is a separate array object with identical contents, so an index from either set
        // resolves to the same id in either array.
        COUIPageIndicator2 = new int[]{2130772993, 2130772994, 2130772995, 2130772996, 2130772997, 2130772998, 2130772999, 2130773000, 2130773001, 2130773957};
    }
}
