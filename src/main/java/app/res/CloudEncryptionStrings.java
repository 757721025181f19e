/*
 * Binds a second set of names to fixed int compile-time constants, all between 2131689472 and
 * 2131689510, a range that no other class in this package overlaps. Some names here also appear in
 * AppStrings, so which class supplies a value matters.
 */
package app.res;

public final class CloudEncryptionStrings {
    public static final int cloud_down_in_progress = 2131689472;
    public static final int cloud_space_full = 2131689473;
    public static final int cloud_up_in_progress = 2131689478;
    /**
     * Shares its name with AppStrings.cloud_sync_in_progress but holds 2131689477 rather than
     * 2131820650; static imports of both would make the simple name ambiguous, so qualify it with
     * the class name.
     */
    public static final int cloud_sync_in_progress = 2131689477;
    public static final int cloud_upload_in_progress = 2131689479;
    public static final int decrypt_failed_hint_mix = 2131689482;
    public static final int delete_any_project = 2131689483;
    public static final int delete_any_project_describe = 2131689484;
    public static final int drag_file_tips_not_support_type = 2131689486;
    public static final int drag_file_uri_not_support_type = 2131689487;
    public static final int drag_send_beyond_count = 2131689488;
    public static final int encrypt_failed_hint_mix = 2131689489;
    public static final int encrypt_move_dialog_desc = 2131689490;
    public static final int encryption_part_delete_dialog_content = 2131689492;
    public static final int encryption_part_delete_dialog_content_adapter_all_device = 2131689493;
    public static final int encryption_part_delete_dialog_title = 2131689494;
    public static final int encryption_part_folders_delete_dialog_title = 2131689495;
    public static final int mark_selected_items_new = 2131689497;
    public static final int move_part_folders_to_recycle_tip = 2131689498;
    public static final int move_to_recycle_tip_new = 2131689499;
    /**
     * Failure-count counterparts to the two security chip success texts kept in AppStrings.
     */
    public static final int security_chip_decrypt_fail_num = 2131689505;
    public static final int security_chip_encryption_fail_num = 2131689506;
    public static final int share_limit_tips_new = 2131689507;
    public static final int string_category_detail = 2131689508;
    public static final int string_private_gallery_num = 2131689509;
    public static final int total_count = 2131689510;
}
