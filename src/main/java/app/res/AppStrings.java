/*
 * Binds each name to a fixed int, with no methods and no state beyond these constants. Every field
 * is a public static final int set from a literal, so Java treats it as a compile-time constant. A
 * caller's class gets the number inlined, and a changed value here reaches that caller only after
 * the caller is recompiled. Every value in this class lies between 2131820574 and 2131821227.
 */
package app.res;

/**
 * Final, so it cannot be subclassed; it still has the default public constructor, but an instance
 * adds nothing since every member is static.
 */
public final class AppStrings {
    /**
     * Lowest value in the class; no two constants here share a value, so any of them can serve as
     * distinct switch case labels.
     */
    public static final int ad_install = 2131820574;
    public static final int alert_dialog_no = 2131820575;
    /**
     * The app_install group takes 2131820577 to 2131820581 with no value skipped, though the lines
     * are not in numeric order.
     */
    public static final int app_file_mamager_install_dialog_title = 2131820577;
    /**
     * Listed before app_install_again_button yet one higher (2131820579 against 2131820578), so a
     * constant's position in the file says nothing about its value; look constants up by name.
     */
    public static final int app_install_failed_title = 2131820579;
    public static final int app_install_again_button = 2131820578;
    public static final int app_install_file_mamager_succed_toast = 2131820580;
    public static final int app_install_progress_title = 2131820581;
    /**
     * Grid and list mode are separate constants with adjacent values, 2131820591 and 2131820592.
     */
    public static final int btn_change_grid_mode = 2131820591;
    public static final int btn_change_list_mode = 2131820592;
    /**
     * Cover change has a base, a _fail and a _success value in that order (2131820596, 2131820597,
     * 2131820598), the same three-step layout used by restore_default_cover further down.
     */
    public static final int change_album_cover = 2131820596;
    public static final int change_album_cover_fail = 2131820597;
    public static final int change_album_cover_success = 2131820598;
    /**
     * Constants prefixed cloud_ fill 2131820606 to 2131820669, but not every number in that span
     * is used (2131820611 belongs to no name here), so no value may be computed from a neighbour
     * by adding an offset.
     */
    public static final int cloud_all_synced_over = 2131820606;
    public static final int cloud_all_synced_up = 2131820607;
    public static final int cloud_batterySave_turn_on = 2131820608;
    /**
     * Phone and table variants are separate constants with consecutive values, 2131820609 and
     * 2131820610; the same split recurs for low_battery, local disk space and temperature.
     */
    public static final int cloud_battery_too_low_phone = 2131820609;
    public static final int cloud_battery_too_low_table = 2131820610;
    /**
     * The _adapter_all_device suffix marks a constant with its own value, not a modifier applied
     * at run time; several encryption dialog texts below carry the same suffix.
     */
    public static final int cloud_clear_phone_disk_adapter_all_device = 2131820612;
    public static final int cloud_connect_wlan = 2131820616;
    public static final int cloud_disk_is_full = 2131820617;
    public static final int cloud_integration_account_disable_tip = 2131820618;
    public static final int cloud_integration_device_disable_tip = 2131820619;
    public static final int cloud_login_again = 2131820621;
    public static final int cloud_low_battery_phone = 2131820622;
    public static final int cloud_low_battery_table = 2131820623;
    public static final int cloud_network_turn_off = 2131820624;
    public static final int cloud_no_network = 2131820625;
    public static final int cloud_no_network_wait = 2131820626;
    public static final int cloud_no_wlan = 2131820627;
    public static final int cloud_power_lower = 2131820631;
    public static final int cloud_power_too_lower = 2131820632;
    public static final int cloud_query_data = 2131820633;
    public static final int cloud_service_abnormality = 2131820634;
    public static final int cloud_service_abnormality_wait = 2131820635;
    public static final int cloud_service_busy = 2131820636;
    public static final int cloud_set_network = 2131820637;
    public static final int cloud_sync_free_space = 2131820647;
    public static final int cloud_sync_go_on = 2131820648;
    public static final int cloud_sync_ignore = 2131820649;
    public static final int cloud_sync_in_progress = 2131820650;
    /**
     * Three related values in a row: the unsuffixed name at 2131820651, then _phone at 2131820652
     * and _table at 2131820653.
     */
    public static final int cloud_sync_local_disk_space_is_full = 2131820651;
    public static final int cloud_sync_local_disk_space_is_full_phone = 2131820652;
    public static final int cloud_sync_local_disk_space_is_full_table = 2131820653;
    /**
     * Four retry names occupy 2131820654 to 2131820657; retring and retrying are distinct
     * constants with different values, so each must be referenced exactly as spelled.
     */
    public static final int cloud_sync_retring = 2131820654;
    public static final int cloud_sync_retry = 2131820655;
    public static final int cloud_sync_retry_now = 2131820656;
    public static final int cloud_sync_retrying = 2131820657;
    public static final int cloud_sync_state_off = 2131820658;
    public static final int cloud_sync_to_open = 2131820659;
    public static final int cloud_sync_turn_on = 2131820660;
    public static final int cloud_sync_turn_on_tip = 2131820661;
    /**
     * This name has no device suffix, while the two constants after it split the case into phone
     * at 2131820663 and table at 2131820664.
     */
    public static final int cloud_temperature_is_high = 2131820662;
    public static final int cloud_temperature_too_high_phone = 2131820663;
    public static final int cloud_temperature_too_high_table = 2131820664;
    public static final int cloud_unable_to_view = 2131820667;
    public static final int cloud_upgrade_disk = 2131820668;
    public static final int cloud_wlan_interrupt = 2131820669;
    /**
     * Values jump here from 2131820669 to 2131820792, a step of 123, so the spacing between values
     * cannot be relied on.
     */
    public static final int decrypt_other_success_tip = 2131820792;
    public static final int decrypt_progress_text= 2131820793;
    public static final int decrypt_success_tip = 2131820794;
    public static final int decryption_support_open = 2131820795;
    /**
     * delete_one_project and delete_all_project each have a _describe partner one value above
     * them; the any-project pair is defined in CloudEncryptionStrings instead.
     */
    public static final int delete_all_project = 2131820801;
    public static final int delete_all_project_describe = 2131820802;
    public static final int delete_one_project = 2131820803;
    public static final int delete_one_project_describe = 2131820804;
    public static final int drag_file_tips_enter_correspond_directory = 2131820808;
    /**
     * encrypt_ constants run from 2131820809 to 2131820844 and encryption_ ones from 2131820845 to
     * 2131820876, two separate groups with no shared values.
     */
    public static final int encrypt_album_select = 2131820809;
    public static final int encrypt_audio_folder_page_success_hint = 2131820810;
    public static final int encrypt_choose_save_path = 2131820811;
    public static final int encrypt_data_browse_open_failed = 2131820813;
    public static final int encrypt_data_browse_opening_file = 2131820814;
    /**
     * Two names differing only by _new hold adjacent values, 2131820815 and 2131820816, and both
     * remain available.
     */
    public static final int encrypt_data_failed_no_space = 2131820815;
    public static final int encrypt_data_failed_no_space_new = 2131820816;
    public static final int encrypt_data_failed_release_space = 2131820817;
    public static final int encrypt_deleting = 2131820818;
    public static final int encrypt_empty_file_tips = 2131820819;
    public static final int encrypt_input_error_symbol = 2131820820;
    public static final int encrypt_live_photo = 2131820821;
    public static final int encrypt_move_dialog_title = 2131820822;
    public static final int encrypt_move_in = 2131820823;
    public static final int encrypt_move_menu = 2131820824;
    public static final int encrypt_move_success = 2131820825;
    public static final int encrypt_move_to_fail = 2131820826;
    public static final int encrypt_new_folder = 2131820827;
    public static final int encrypt_no_file_tips = 2131820828;
    public static final int encrypt_over_upper_limit = 2131820829;
    public static final int encrypt_photo_folder_page_success_hint = 2131820830;
    public static final int encrypt_play = 2131820831;
    /**
     * Values skip from encrypt_play at 2131820831 to 2131820834; likewise nothing here holds
     * 2131820839 or 2131820840, between encrypt_show_save_path and encrypt_success_hint.
     */
    public static final int encrypt_progress_text = 2131820834;
    public static final int encrypt_rename_folde = 2131820835;
    public static final int encrypt_share = 2131820836;
    public static final int encrypt_show_original_path = 2131820837;
    public static final int encrypt_show_save_path = 2131820838;
    public static final int encrypt_success_hint = 2131820841;
    public static final int encrypt_unsupported_input = 2131820842;
    public static final int encrypt_use_my_path = 2131820843;
    public static final int encrypt_use_original_path = 2131820844;
    /**
     * Delete dialog texts here cover the single and all cases, each with an _adapter_all_device
     * twin one value higher (2131820845 and 2131820846); the part-selection dialog texts live in
     * CloudEncryptionStrings.
     */
    public static final int encryption_all_delete_dialog_content = 2131820845;
    public static final int encryption_all_delete_dialog_content_adapter_all_device = 2131820846;
    public static final int encryption_all_delete_dialog_title = 2131820847;
    public static final int encryption_all_folders_delete_dialog_title = 2131820848;
    public static final int encryption_delete_all = 2131820849;
    public static final int encryption_delete_completely = 2131820850;
    public static final int encryption_delete_completely_all = 2131820851;
    public static final int encryption_delete_completely_all_items = 2131820852;
    public static final int encryption_delete_completely_items = 2131820853;
    public static final int encryption_delete_completely_part = 2131820854;
    public static final int encryption_delete_des_adapter_all_device = 2131820855;
    public static final int encryption_delete_part = 2131820856;
    /**
     * Values skip from 2131820856 to 2131820862 before this line.
     */
    public static final int encryption_in_lock_mode_tip = 2131820862;
    public static final int encryption_item_menu = 2131820863;
    public static final int encryption_no_support_open = 2131820864;
    public static final int encryption_part_delete_des_adapter_all_device = 2131820865;
    public static final int encryption_single_delete_dialog_content = 2131820873;
    public static final int encryption_single_delete_dialog_content_adapter_all_device = 2131820874;
    public static final int encryption_single_delete_dialog_title = 2131820875;
    public static final int encryption_single_folder_delete_dialog_title = 2131820876;
    public static final int file_list_editor_cancel_select_all = 2131820892;
    public static final int file_list_editor_select_all = 2131820893;
    public static final int filter = 2131820894;
    public static final int filter_by_modify_time = 2131820895;
    public static final int has_not_search_result = 2131820900;
    /**
     * Only the no-items case is here; mark_selected_items_new sits in CloudEncryptionStrings, in a
     * different number range.
     */
    public static final int mark_selected_no_items = 2131820948;
    /**
     * Recycle-tip constants fill 2131820975 to 2131820980 with no gap, and move_progress_text sits
     * inside that run at 2131820979.
     */
    public static final int move_all_folders_to_recycle_tip = 2131820975;
    public static final int move_all_to_recycle_tip = 2131820976;
    public static final int move_all_to_recycle_tip_with_cloud = 2131820977;
    public static final int move_one_to_recycle_tip = 2131820978;
    public static final int move_progress_text = 2131820979;
    public static final int move_single_folder_to_recycle_tip = 2131820980;
    public static final int move_to_here = 2131820981;
    public static final int no_support_open = 2131821020;
    public static final int please_input_folder_name = 2131821033;
    /**
     * Same base, _fail and _success layout as change_album_cover: 2131821070, 2131821071,
     * 2131821072.
     */
    public static final int restore_default_cover = 2131821070;
    public static final int restore_default_cover_fail = 2131821071;
    public static final int restore_default_cover_success = 2131821072;
    /**
     * The safe_ menu constants are consecutive, 2131821073 to 2131821075, directly after the
     * restore_default_cover trio.
     */
    public static final int safe_decryption_menu = 2131821073;
    public static final int safe_delete_file_menu = 2131821074;
    public static final int safe_rename_menu = 2131821075;
    public static final int same_folder_error = 2131821076;
    public static final int search = 2131821090;
    public static final int search_hint = 2131821091;
    public static final int search_history = 2131821092;
    /**
     * Only the success texts for the security chip are here; the matching fail_num constants are
     * in CloudEncryptionStrings at 2131689505 and 2131689506.
     */
    public static final int security_chip_decrypt_success = 2131821094;
    public static final int security_chip_encryption_success = 2131821095;
    public static final int set_cover = 2131821097;
    /**
     * Day constants are not in numeric order by meaning: seven_days at 2131821125 lies well below
     * thirty_days at 2131821183 and three_days at 2131821184.
     */
    public static final int seven_days = 2131821125;
    public static final int share_limmit_tips = 2131821127;
    /**
     * Six consecutive values, 2131821128 to 2131821133; code testing for a sort option should
     * compare against each name, since nothing here guarantees the run stays contiguous.
     */
    public static final int sort_by_last_open_time = 2131821128;
    public static final int sort_by_modify_time = 2131821129;
    public static final int sort_by_name = 2131821130;
    public static final int sort_by_size = 2131821131;
    public static final int sort_by_taken_time = 2131821132;
    public static final int sort_by_type = 2131821133;
    /**
     * The decryption and encryption space texts follow directly after the sort run, at 2131821134
     * and 2131821135.
     */
    public static final int space_not_enough_decryption = 2131821134;
    public static final int space_not_enough_encryption = 2131821135;
    public static final int string_all = 2131821137;
    public static final int string_audio = 2131821138;
    public static final int string_back = 2131821139;
    /**
     * Number and pattern deletion texts are separate adjacent constants, 2131821141 and
     * 2131821142.
     */
    public static final int string_delete_password_number = 2131821141;
    public static final int string_delete_password_pattern = 2131821142;
    public static final int string_documents = 2131821145;
    public static final int string_menu_setting = 2131821147;
    public static final int string_other_files = 2131821148;
    public static final int string_photos = 2131821151;
    public static final int string_photos_and_videos = 2131821152;
    public static final int string_please_select_the_file_type = 2131821153;
    public static final int string_recent_delete = 2131821155;
    /**
     * Fourteen consecutive values, 2131821156 to 2131821169, cover the face, fingerprint and
     * palmprint button and message texts. Word order differs between names: the three-way button
     * is face_fingerprint_palmprint, while the three-way message is fingerprint_face_palmprint.
     * Match each by its exact name.
     */
    public static final int string_use_face_button = 2131821156;
    public static final int string_use_face_fingerprint_palmprint_button = 2131821157;
    public static final int string_use_face_message = 2131821158;
    public static final int string_use_face_palmprint_button = 2131821159;
    public static final int string_use_face_palmprint_message = 2131821160;
    public static final int string_use_fingerprint_button = 2131821161;
    public static final int string_use_fingerprint_face_button = 2131821162;
    public static final int string_use_fingerprint_face_message = 2131821163;
    public static final int string_use_fingerprint_face_palmprint_message = 2131821164;
    public static final int string_use_fingerprint_message = 2131821165;
    public static final int string_use_fingerprint_palmprint_button = 2131821166;
    public static final int string_use_fingerprint_palmprint_message = 2131821167;
    public static final int string_use_palmprint_button = 2131821168;
    public static final int string_use_palmprint_message = 2131821169;
    public static final int string_videos = 2131821170;
    public static final int thirty_days = 2131821183;
    public static final int three_days = 2131821184;
    /**
     * today holds 2131821187 but is listed before toast_file_not_exist at 2131821185, the second
     * place in this class where source order and numeric order disagree.
     */
    public static final int today = 2131821187;
    public static final int toast_file_not_exist = 2131821185;
    /**
     * Highest value in the class, 2131821227, which is 40 above today.
     */
    public static final int yesterday = 2131821227;
}
