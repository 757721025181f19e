/*
 * Holds one menu resource id, named in its trailing reference.
 */
package com.oplus.encryption.settings;

public final class SettingsMenus {

    static public final int menu_panel_cancel = 2131558407; // @menu/menu_panel_cancel
}
