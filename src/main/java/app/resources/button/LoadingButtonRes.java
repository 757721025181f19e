/*
 * Holds one resource ID set in a static block, so callers don't inline it.
 */
package app.resources.button;

public final class LoadingButtonRes {
    public static final int loading_button_dots;

    static {
        loading_button_dots = 2131820927;
    }
}
