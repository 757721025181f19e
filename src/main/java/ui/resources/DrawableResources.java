/*
 * Holds integer identifiers for drawables named for the search view, search clear and voice
 * buttons and toolbar menu backgrounds, as compile-time int constants. Readers get the value
 * copied in when they are compiled.
 */
package ui.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableResources {

    /**
     * The selector (2131231631) and the separate normal (2131231801) and pressed (2131231802)
     * clear images are three distinct ids.
     */
    public static final int coui_search_clear_selector = 2131231631;

    public static final int search_linear_divider = 2131231906;

    public static final int coui_search_view_icon = 2131231634;

    public static final int coui_search_view_voice_icon = 2131231635;

    public static final int ic_edit_text_delete_search_view = 2131231764;

    public static final int ic_search_clear_normal = 2131231801;

    public static final int ic_search_clear_pressed = 2131231802;

    public static final int coui_search_view_close_button_selector = 2131231632;

    public static final int coui_search_view_cursor = 2131231633;

    public static final int coui_searchview_corner_rect_bg = 2131231637;

    public static final int coui_searchview_cancel_button_bg = 2131231636;

    public static final int coui_toolbar_text_menu_bg = 2131231691;

    public static final int coui_toolbar_menu_bg = 2131231686;

    public static final int coui_searchview_edit_background = 2131231638;

    /**
     * The normal (2131231642) and pressed (2131231643) voice images sit next to
     * coui_searchview_voice (2131231641). All three differ from coui_search_view_voice_icon.
     */
    public static final int coui_searchview_voice_normal = 2131231642;

    public static final int coui_searchview_voice_pressed = 2131231643;

    public static final int coui_searchview_textfield_default = 2131231639;

    public static final int coui_searchview_textfield_disable = 2131231640;

    public static final int coui_searchview_voice = 2131231641;
}
