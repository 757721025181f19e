/*
 * Holds seven int constants named for layouts, from the fragment container activity to the sort
 * entry bar; their values are inlined into callers at compile time.
 */
package com.oplus.encryption.common;

public final class LayoutRes {
    public static final int activity_fragment_container = 2131492892;
    public static final int appbar_with_divider_layout = 2131492895;
    public static final int bottom_notice_layout = 2131492897;
    public static final int coui_preference_list_fragment = 2131493014;
    public static final int main_preference_recyclerview = 2131493135;
    public static final int permission_guide_layout = 2131493200;
    public static final int sortbar_layout_sort_entry = 2131493231;
}
