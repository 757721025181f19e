/*
 * Ids of plural resources, as the trailing @plurals references show. They are read with a
 * quantity, for example getQuantityString(id, count).
 */
package com.oplus.encryption.settings;

public final class SettingsStrings {

    static public final int cloud_state_success_days = 2131689474; // @plurals/cloud_state_success_days

    static public final int cloud_state_success_hours = 2131689475; // @plurals/cloud_state_success_hours

    static public final int cloud_state_success_minutes = 2131689476; // @plurals/cloud_state_success_minutes

    static public final int device_num = 2131689485; // @plurals/device_num
}
