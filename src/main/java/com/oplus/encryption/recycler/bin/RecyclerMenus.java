/*
 * Menu resource ids for the recycler bin: one main menu and two navigation tool menus, each named
 * in its trailing reference.
 */
package com.oplus.encryption.recycler.bin;

public final class RecyclerMenus {

    static public final int main_menu_recycler_bin = 2131558401; // @menu/main_menu_recycler_bin

    static public final int navigation_tool_recycle_bin = 2131558412; // @menu/navigation_tool_recycle_bin

    static public final int navigation_tool_recycle_bin_normal = 2131558413; // @menu/navigation_tool_recycle_bin_normal
}
