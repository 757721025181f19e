/*
 * Fixed int constants, one per preference screen name, for code that refers to settings screens by
 * resource ID.
 */
package com.oplus.encryption.settings;

public final class PreferenceResourceIds {
    public static final int preference_about_app = 2132017156;
    public static final int preference_cloud_sync = 2132017157;
    public static final int preference_collect_personal_info = 2132017158;
    public static final int preference_privacy = 2132017160;
    public static final int preference_settings = 2132017161;
    public static final int preference_unlock_type_setting = 2132017162;
}
