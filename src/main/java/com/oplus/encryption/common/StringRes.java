/*
 * Holds int constants named for text entries: dialog buttons, privacy policy and permission
 * prompts, network and verification messages, default folder names and search keywords. All are
 * compile-time constants, so classes that read them get the values inlined and must be recompiled
 * after any change. The values increase in declaration order.
 */
package com.oplus.encryption.common;

public final class StringRes {

    public static final int about_private_safe = 2131820573;

    public static final int app_name = 2131820582;

    public static final int authentication_failed = 2131820584;

    public static final int base_video_duration_hour = 2131820585;

    public static final int base_video_duration_minute = 2131820586;

    public static final int bottom_chip_title = 2131820587;

    /**
     * button_cancel_text, dialog_cancel, encryption_privacy_policy_cancel and
     * verification_cancellation are four distinct values, so each cancel-style label is its own
     * entry.
     */
    public static final int button_cancel_text = 2131820593;

    public static final int chip_backup_tips = 2131820602;

    public static final int chip_backup_tips_check = 2131820603;

    /**
     * confirm_ok and dialog_ok are separate entries with different values.
     */
    public static final int confirm_ok = 2131820742;

    /**
     * The four default_folder_ constants take consecutive values, one per folder kind.
     */
    public static final int default_folder_audio = 2131820797;

    public static final int default_folder_media = 2131820798;

    public static final int default_folder_pictures = 2131820799;

    public static final int default_folder_videos = 2131820800;

    public static final int dialog_cancel = 2131820805;

    public static final int dialog_ok = 2131820807;

    public static final int encrypt_click_play_video = 2131820812;

    public static final int encrypt_play_live_photo = 2131820832;

    public static final int encrypt_preview_image = 2131820833;

    public static final int encrypt_sort = 2131820840;

    public static final int encryption_disabled_dialog_description = 2131820857;

    public static final int encryption_disabled_dialog_pos = 2131820858;

    public static final int encryption_disabled_dialog_title = 2131820859;

    public static final int encryption_privacy_policy_cancel = 2131820867;

    public static final int encryption_privacy_policy_description = 2131820868;

    public static final int encryption_privacy_policy_permission_disabled = 2131820869;

    public static final int encryption_privacy_policy_permission_required = 2131820870;

    public static final int encryption_privacy_policy_setting = 2131820871;

    /**
     * The bad_chip summary, title and tips entries are three distinct values.
     */
    public static final int error_dialog_summary_bad_chip = 2131820883;

    public static final int error_dialog_title_bad_chip = 2131820884;

    public static final int error_tips_bad_chip = 2131820886;

    /**
     * The four keywords_ constants likewise take consecutive values.
     */
    public static final int keywords_audio = 2131820919;

    public static final int keywords_documents = 2131820920;

    public static final int keywords_other = 2131820921;

    public static final int keywords_photos_and_videos = 2131820922;

    public static final int loading = 2131820926;

    public static final int network_error_tip = 2131821018;

    public static final int no_network_connection = 2131821019;

    public static final int oplus_support_value = 2131821024;

    public static final int osdk_security_code = 2131821025;

    public static final int privacy_current_user_not_support = 2131821049;

    public static final int service_busy_try_again_later = 2131821096;

    public static final int setting_back_up_key_describe = 2131821098;

    public static final int setting_back_up_key_title = 2131821099;

    public static final int string_bottom_title = 2131821140;

    public static final int string_permission_content = 2131821149;

    public static final int string_permission_title = 2131821150;

    public static final int toast_tip_drag_in_second_page = 2131821186;

    public static final int verification_cancellation = 2131821224;

    public static final int verification_success = 2131821225;
}
