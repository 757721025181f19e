package coui.navigation;

/**
 * The Dark style is a separate constant, one above the light style's value.
 */
public final class StyleRes {

    public static final int COUINavigationView_NoAnimation  = 2131886490;

    public static final int Widget_COUI_COUINavigationView  = 2131887363;

    public static final int Widget_COUI_COUINavigationView_Dark  = 2131887364;
}
