/*
 * Layout resource ids for the recycler bin. recycler_bin_file_item2 and recycler_bin_main_layout
 * are the two keyed in DataBinderMapperImpl.layoutIds and LayoutIdMap; the other two are not keyed
 * there.
 */
package com.oplus.encryption.recycler.bin;

public final class RecyclerLayouts {

    static public final int recycler_bin_file_item2 = 2131493219; // @layout/recycler_bin_file_item2

    static public final int recycler_bin_file_list_footer_tips_item = 2131493220; // @layout/recycler_bin_file_list_footer_tips_item

    static public final int recycler_bin_file_list_type_title = 2131493221; // @layout/recycler_bin_file_list_type_title

    static public final int recycler_bin_main_layout = 2131493222; // @layout/recycler_bin_main_layout
}
