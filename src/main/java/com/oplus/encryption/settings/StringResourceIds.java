/*
 * Holds fixed int IDs for string resources, one constant per string name, sorted by name with
 * values rising in the same order. These are compile-time constants, so Java copies each value
 * into the code that reads it. Changing a value here means every class that uses it must be
 * recompiled.
 */
package com.oplus.encryption.settings;

/**
 * Declared final so it cannot be subclassed; callers only read its static constants.
 */
public final class StringResourceIds {
    /**
     * abort_cloud_desc sorts first and has the lowest value, 2131820572. The values are not
     * contiguous, so no ID can be worked out from a neighbour by adding an offset.
     */
    public static final int abort_cloud_desc = 2131820572;
    /**
     * The cloud_ entries run from here to cloud_upgrade_disk at 2131820668, with gaps such as
     * 2131820611 to 2131820613. A skipped number means there is no constant for it in this class.
     */
    public static final int cloud_cancel_btn = 2131820611;
    public static final int cloud_close_btn = 2131820613;
    public static final int cloud_close_title = 2131820614;
    public static final int cloud_close_title_summary = 2131820615;
    public static final int cloud_integration_account_disable_tip = 2131820618;
    public static final int cloud_integration_device_disable_tip = 2131820619;
    public static final int cloud_login = 2131820620;
    public static final int cloud_login_again = 2131820621;
    public static final int cloud_no_network_wait = 2131820626;
    public static final int cloud_no_wlan = 2131820627;
    public static final int cloud_open_all_title_str = 2131820628;
    public static final int cloud_open_fail = 2131820629;
    public static final int cloud_open_fail_by_net = 2131820630;
    public static final int cloud_power_lower = 2131820631;
    public static final int cloud_power_too_lower = 2131820632;
    public static final int cloud_service_busy = 2131820636;
    public static final int cloud_set_network = 2131820637;
    public static final int cloud_state = 2131820638;
    /**
     * cloud_state_batterySave_turn_on is the only name here with upper-case letters, so lookups by
     * name must keep that exact spelling.
     */
    public static final int cloud_state_batterySave_turn_on = 2131820639;
    public static final int cloud_state_clod_storage = 2131820640;
    public static final int cloud_state_cloud_no_storage = 2131820641;
    public static final int cloud_state_high_temperature = 2131820642;
    public static final int cloud_state_local_no_storage = 2131820643;
    public static final int cloud_state_success_current = 2131820644;
    public static final int cloud_state_syncing = 2131820645;
    public static final int cloud_sync_device = 2131820646;
    public static final int cloud_title_str = 2131820665;
    public static final int cloud_title_str_auto = 2131820666;
    public static final int cloud_upgrade_disk = 2131820668;
    /**
     * The encryption_ entries start at 2131820860, well above the last cloud_ value, 2131820668,
     * so each block of names keeps its place in the ordering.
     */
    public static final int encryption_disagree = 2131820860;
    public static final int encryption_first_use_dialog_title = 2131820861;
    public static final int encryption_privacy_policy = 2131820866;
    public static final int encryption_privacy_pwd = 2131820872;
    public static final int encryption_statement_policy = 2131820877;
    public static final int encryption_switch_off = 2131820878;
    public static final int encryption_switch_on = 2131820879;
    public static final int encryption_usage_tips_btn_text = 2131820880;
    public static final int encryption_user_statement = 2131820881;
    public static final int encryption_welcome_title = 2131820882;
    public static final int goto_clear_storage = 2131820899;
    /**
     * The introduce_ entries are consecutive from 2131820903 to 2131820915: thirteen values for
     * thirteen names, with no gaps.
     */
    public static final int introduce_how_to_protect = 2131820903;
    public static final int introduce_summary_data = 2131820904;
    public static final int introduce_summary_hardware = 2131820905;
    public static final int introduce_summary_license = 2131820906;
    public static final int introduce_summary_nfc_hardware = 2131820907;
    public static final int introduce_summary_password = 2131820908;
    public static final int introduce_summary_password_palm = 2131820909;
    public static final int introduce_summary_strongbox_hardware = 2131820910;
    public static final int introduce_title_data = 2131820911;
    public static final int introduce_title_hardware = 2131820912;
    public static final int introduce_title_license = 2131820913;
    public static final int introduce_title_password = 2131820914;
    public static final int introduce_version_prefix = 2131820915;
    public static final int key_cloud_open_only_wifi_summary = 2131820918;
    /**
     * The privacy_app_ entries run consecutively from 2131821037 to 2131821048, one value per
     * name. The combined unlock names sit among the single ones only because of alphabetical
     * order.
     */
    public static final int privacy_app_lock_add = 2131821037;
    public static final int privacy_app_lock_add_face = 2131821038;
    public static final int privacy_app_lock_add_finger = 2131821039;
    public static final int privacy_app_lock_add_palm = 2131821040;
    public static final int privacy_app_lock_face_and_palm_unlock = 2131821041;
    public static final int privacy_app_lock_face_unlock = 2131821042;
    public static final int privacy_app_lock_finger_and_face_unlock = 2131821043;
    public static final int privacy_app_lock_finger_and_palm_unlock = 2131821044;
    public static final int privacy_app_lock_finger_face_and_palm_unlock = 2131821045;
    public static final int privacy_app_lock_finger_unlock = 2131821046;
    public static final int privacy_app_lock_palm_unlock = 2131821047;
    public static final int privacy_app_unlock_assist = 2131821048;
    /**
     * The settings_ entries, up to and including settings_privacy, are consecutive from 2131821100
     * to 2131821124, twenty-five values for twenty-five names.
     */
    public static final int settings_collect_personal_info_show_list = 2131821100;
    public static final int settings_info_show_account_token = 2131821101;
    public static final int settings_info_show_asterisk = 2131821102;
    public static final int settings_info_show_attribute_information = 2131821103;
    public static final int settings_info_show_cloud_sync = 2131821104;
    public static final int settings_info_show_collection = 2131821105;
    public static final int settings_info_show_collection_count = 2131821106;
    public static final int settings_info_show_collection_instructions = 2131821107;
    public static final int settings_info_show_credentials = 2131821108;
    public static final int settings_info_show_document = 2131821109;
    public static final int settings_info_show_du_id = 2131821110;
    public static final int settings_info_show_information_content = 2131821111;
    public static final int settings_info_show_media_files = 2131821112;
    public static final int settings_info_show_no_include = 2131821113;
    public static final int settings_info_show_picture = 2131821114;
    public static final int settings_info_show_purpose_use = 2131821115;
    public static final int settings_info_show_recent_day = 2131821116;
    /**
     * recent_month and recent_months are separate constants with neighbouring values, 2131821117
     * and 2131821118. Using the wrong one still compiles.
     */
    public static final int settings_info_show_recent_month = 2131821117;
    public static final int settings_info_show_recent_months = 2131821118;
    public static final int settings_info_show_recent_year = 2131821119;
    public static final int settings_info_show_slash = 2131821120;
    public static final int settings_info_show_synchronize = 2131821121;
    public static final int settings_info_show_usage_scenarios = 2131821122;
    public static final int settings_info_show_video = 2131821123;
    public static final int settings_privacy = 2131821124;
    /**
     * The string_ entries are 2131821143, 2131821144, 2131821146 and 2131821154, with gaps between
     * them. sync_continue follows at 2131821180, the highest value in the class.
     */
    public static final int string_desktop_shortcut = 2131821143;
    public static final int string_dialog_agree_and_use = 2131821144;
    public static final int string_exit = 2131821146;
    public static final int string_private_setting = 2131821154;
    public static final int sync_continue = 2131821180;
}
