/*
 * Binds menu and navigation names to fixed int compile-time constants, all between 2131558400 and
 * 2131558415.
 */
package app.res;

public final class MenuNavigationIds {
    public static final int folder_picker_option = 2131558400;
    public static final int menu_folder_edit = 2131558402;
    public static final int menu_item_edit = 2131558403;
    public static final int menu_item_play_livephoto = 2131558404;
    public static final int menu_item_select_all = 2131558405;
    public static final int menu_panel = 2131558406;
    public static final int navigation_safe_file_picker = 2131558408;
    public static final int navigation_tool_add = 2131558409;
    /**
     * The default and default_white names are separate constants with adjacent values, 2131558410
     * and 2131558411.
     */
    public static final int navigation_tool_default = 2131558410;
    public static final int navigation_tool_default_white = 2131558411;
    public static final int navigation_tool_search = 2131558414;
    public static final int settings_menu = 2131558415;
}
