/*
 * Holds integer identifiers for views and named option values, as compile-time constants that can
 * be used as switch case labels. Some names read like view ids and others like mode or position
 * names.
 */
package ui.resources;

/**
 * View id resource ids.
 */
public final class IdResources {

    public static final int search_mag_icon = 2131297030;

    /**
     * typeNonInstantSearch is the next value (2131297264). A switch over the search type needs
     * both as case labels.
     */
    public static final int typeInstantSearch = 2131297263;

    public static final int typeNonInstantSearch = 2131297264;

    public static final int animated_cancel_button = 2131296368;

    public static final int animated_search_icon = 2131296369;

    public static final int search_main_icon_btn = 2131297031;

    public static final int search_edit_frame = 2131297027;

    public static final int animated_search_view = 2131296370;

    public static final int coui_search_view_wrapper = 2131296527;

    public static final int search_animation_layout = 2131297022;

    /**
     * fixedCollapsed (2131296647) and collapsable (2131296487) are separate values, so each of the
     * three names must be matched on its own.
     */
    public static final int fixedExpanded = 2131296648;

    public static final int search_sub_icon_btn = 2131297034;

    public static final int divider_line = 2131296582;

    public static final int search_badge = 2131297023;

    public static final int secondary = 2131297036;

    public static final int top = 2131297200;

    public static final int search_src_text = 2131297033;

    public static final int search_go_btn = 2131297028;

    public static final int button_divider = 2131296422;

    public static final int fixedCollapsed = 2131296647;

    /**
     * The first and then hint views are adjacent ids (2131296516, 2131296517) but are still looked
     * up by name.
     */
    public static final int coui_hint_text_view_first = 2131296516;

    public static final int coui_hint_text_view_then = 2131296517;

    public static final int search_close_btn = 2131297026;

    public static final int submit_area = 2131297130;

    public static final int collapsable = 2131296487;

    public static final int head = 2131296679;

    public static final int coui_toolbar_more_view = 2131296535;

    public static final int coui_toolbar_back_view = 2131296534;

    public static final int coui_appbar_subtitle_content = 2131296507;

    public static final int center_vertical = 2131296447;

    public static final int search_plate = 2131297032;

    public static final int search_voice_btn = 2131297035;

    /**
     * bottom, top (2131297200) and center_vertical (2131296447) are distinct values with no
     * numeric ordering that matches position.
     */
    public static final int bottom = 2131296397;

    public static final int search_button = 2131297025;
}
