/*
 * Binds style names to fixed int compile-time constants, all between 2131886405 and 2131887760.
 */
package app.res;

public final class StyleResources {
    public static final int COUIAlertDialog_AppInstallDialog = 2131886405;
    public static final int COUIAlertDialog_CountEdit = 2131886414;
    public static final int COUIAlertDialog_SingleEdit = 2131886427;
    /**
     * Grid and list title and summary styles are each a separate value; GridDocTitleStyle at
     * 2131886605 is distinct from GridTitleStyle at 2131886607.
     */
    public static final int GridDocTitleStyle = 2131886605;
    public static final int GridSummaryStyle = 2131886606;
    public static final int GridTitleStyle = 2131886607;
    public static final int ListSummaryStyle = 2131886610;
    public static final int ListTitleStyle = 2131886611;
    public static final int PhotoBrowseTheme = 2131886638;
    public static final int ToolbarOverlayPressColorDarkStyle = 2131887216;
    public static final int filter_box_style = 2131887760;
}
