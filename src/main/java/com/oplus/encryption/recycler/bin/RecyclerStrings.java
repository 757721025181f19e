/*
 * String resource ids for the recycler bin's text, kept as int constants with their @string names
 * in trailing comments, for lookups such as getString. The values are consecutive and follow the
 * alphabetical order of the names.
 */
package com.oplus.encryption.recycler.bin;

public final class RecyclerStrings {

    static public final int recycler_bin_empty = 2131821050; // @string/recycler_bin_empty

    static public final int recycler_bin_file_retain_time_tips = 2131821051; // @string/recycler_bin_file_retain_time_tips

    static public final int recycler_bin_menu_all_delete = 2131821052; // @string/recycler_bin_menu_all_delete

    static public final int recycler_bin_menu_recycle_restore = 2131821053; // @string/recycler_bin_menu_recycle_restore

    /**
     * The _new variant below is a separate resource with its own id, not an alias of this one.
     */
    static public final int recycler_bin_restore_all_files = 2131821054; // @string/recycler_bin_restore_all_files

    static public final int recycler_bin_restore_all_files_new = 2131821055; // @string/recycler_bin_restore_all_files_new

    /**
     * Like the all_files pair above, this_file and this_file_new are two distinct ids.
     */
    static public final int recycler_bin_restore_this_file = 2131821056; // @string/recycler_bin_restore_this_file

    static public final int recycler_bin_restore_this_file_new = 2131821057; // @string/recycler_bin_restore_this_file_new

    static public final int recycler_bin_see_file_detail_tips = 2131821058; // @string/recycler_bin_see_file_detail_tips

    static public final int recycler_bin_select_none = 2131821059; // @string/recycler_bin_select_none

    /**
     * The four sort_by_remain ids are consecutive, in name, size, time and type order.
     */
    static public final int recycler_bin_sort_by_remain_name = 2131821060; // @string/recycler_bin_sort_by_remain_name

    static public final int recycler_bin_sort_by_remain_size = 2131821061; // @string/recycler_bin_sort_by_remain_size

    static public final int recycler_bin_sort_by_remain_time = 2131821062; // @string/recycler_bin_sort_by_remain_time

    static public final int recycler_bin_sort_by_remain_type = 2131821063; // @string/recycler_bin_sort_by_remain_type

    static public final int recycler_bin_title = 2131821064; // @string/recycler_bin_title

    static public final int recycler_bin_toast_delete_file_exception = 2131821065; // @string/recycler_bin_toast_delete_file_exception

    static public final int recycler_bin_toast_file_has_restored = 2131821066; // @string/recycler_bin_toast_file_has_restored

    static public final int recycler_bin_toast_restore_file_exception = 2131821067; // @string/recycler_bin_toast_restore_file_exception
}
