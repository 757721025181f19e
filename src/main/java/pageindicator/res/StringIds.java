/*
 * Holds one integer string id, set in the static initializer.
 */
package pageindicator.res;

public final class StringIds {
    public static final int coui_page_indicator_description;

    static {
        coui_page_indicator_description = 2131689481;
    }
}
