/*
 * Holds integer identifiers for toolbar action labels and search or voice accessibility
 * descriptions, as compile-time int constants. A changed value reaches callers only after they are
 * rebuilt.
 */
package ui.resources;

/**
 * String resource ids.
 */
public final class StringResources {

    public static final int toolbar_cancel = 2131821188;

    public static final int toolbar_done = 2131821191;

    /**
     * Select-all (2131821192) and deselect-all (2131821190) are separate ids, so a toggle must
     * swap between the two fields.
     */
    public static final int toolbar_select_all = 2131821192;

    public static final int toolbar_deselect_all = 2131821190;

    public static final int toolbar_close = 2131821189;

    public static final int coui_search_view_text = 2131820780;

    public static final int coui_voice_input_description = 2131820791;

    public static final int coui_search_edit_box_description = 2131820777;

    public static final int coui_search_share_button_description = 2131820778;

    public static final int coui_search_clear_button_description = 2131820776;

    public static final int support_abc_toolbar_collapse_description = 2131821176;

    public static final int support_abc_searchview_description_submit = 2131821174;

    public static final int support_abc_searchview_description_search = 2131821173;

    public static final int support_abc_searchview_description_clear = 2131821172;

    /**
     * coui_search_view_cancel (2131820779) is not the same id as toolbar_cancel (2131821188).
     */
    public static final int coui_search_view_cancel = 2131820779;

    public static final int support_abc_searchview_description_voice = 2131821175;
}
