/*
 * Drawable resource ids for the settings screens, for lookups such as getDrawable or
 * setImageResource. Each trailing comment names the @drawable it refers to.
 */
package com.oplus.encryption.settings;

public final class SettingsDrawables {

    static public final int about_private_safe_icon = 2131231371; // @drawable/about_private_safe_icon

    static public final int check_sort_down_selector = 2131231386; // @drawable/check_sort_down_selector

    static public final int ic_private_safe_icon = 2131231799; // @drawable/ic_private_safe_icon

    /**
     * ic_sort_privacy and its _asc and _desc variants hold consecutive ids, each a separate
     * drawable.
     */
    static public final int ic_sort_privacy = 2131231804; // @drawable/ic_sort_privacy

    static public final int ic_sort_privacy_asc = 2131231805; // @drawable/ic_sort_privacy_asc

    static public final int ic_sort_privacy_desc = 2131231806; // @drawable/ic_sort_privacy_desc

    static public final int introduce_data_icon = 2131231835; // @drawable/introduce_data_icon

    static public final int introduce_hardware_icon = 2131231836; // @drawable/introduce_hardware_icon

    static public final int introduce_password_icon = 2131231837; // @drawable/introduce_password_icon

    /**
     * A separate resource from check_sort_down_selector, with its own id.
     */
    static public final int menu_sort_check_selector = 2131231857; // @drawable/menu_sort_check_selector

    static public final int private_safe_icon = 2131231900; // @drawable/private_safe_icon
}
