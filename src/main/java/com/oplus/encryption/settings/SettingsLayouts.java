/*
 * Layout resource ids for the settings screens, kept as int constants with the @layout name in
 * each trailing comment. None of them is keyed in the settings DataBinderMapperImpl, whose layout
 * tables are empty.
 */
package com.oplus.encryption.settings;

public final class SettingsLayouts {

    static public final int activity_statement = 2131492893; // @layout/activity_statement

    static public final int bottom_info_layout = 2131492896; // @layout/bottom_info_layout

    static public final int coui_preference_blue = 2131492999; // @layout/coui_preference_blue

    /**
     * The panel layout and its _divider variant are two distinct layouts with adjacent ids.
     */
    static public final int coui_preference_panel = 2131493021; // @layout/coui_preference_panel

    static public final int coui_preference_panel_divider = 2131493022; // @layout/coui_preference_panel_divider

    static public final int dialog_coui_preference_settings = 2131493085; // @layout/dialog_coui_preference_settings

    static public final int fragment_about_app = 2131493093; // @layout/fragment_about_app

    static public final int fragment_cloud_about_app = 2131493099; // @layout/fragment_cloud_about_app

    static public final int fragment_web_view = 2131493103; // @layout/fragment_web_view

    static public final int layout_sort_info = 2131493128; // @layout/layout_sort_info

    static public final int panel_guide = 2131493197; // @layout/panel_guide

    static public final int preference_item = 2131493210; // @layout/preference_item

    static public final int top_info_layout = 2131493250; // @layout/top_info_layout
}
