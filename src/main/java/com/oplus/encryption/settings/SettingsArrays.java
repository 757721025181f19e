/*
 * Ids of three raw resources, named in the trailing @raw references, for lookups such as
 * openRawResource.
 */
package com.oplus.encryption.settings;

public final class SettingsArrays {

    static public final int collect_personal_info_list = 2131755008; // @raw/collect_personal_info_list

    static public final int loading = 2131755022; // @raw/loading

    static public final int loading_night = 2131755023; // @raw/loading_night
}
