/*
 * Named int constants and nothing else, each a static final literal. The compiler treats them as
 * constant expressions: readers get the literal inlined, reading one never triggers initialization
 * of this class, and any of them can label a switch case. No two constants here share a value, so
 * one switch can use all of them without a duplicate-label error.
 */
package app.res;

public final class DrawableRes {
    /**
     * Every value is its own literal and none is derived from another, so editing or removing one
     * never moves the rest.
     */
    public static final int add_folder_bg = 2131231372;
    public static final int album_pick_default_icon = 2131231373;
    public static final int color_menu_ic_add_normal = 2131231428;
    public static final int color_menu_ic_cancel_normal = 2131231429;
    public static final int create_folder_icon = 2131231698;
    /**
     * file_7z_icon through file_zip_icon are 31 constants that take every value from 2131231708 to
     * 2131231738, in the alphabetical order of their names.
     */
    public static final int file_7z_icon = 2131231708;
    public static final int file_apk_icon = 2131231709;
    public static final int file_audio_icon = 2131231710;
    public static final int file_calendar_icon = 2131231711;
    public static final int file_compress_icon = 2131231712;
    public static final int file_doc_icon = 2131231713;
    public static final int file_dwg_icon = 2131231714;
    public static final int file_ebook_icon = 2131231715;
    public static final int file_excel_icon = 2131231716;
    public static final int file_exe_icon = 2131231717;
    public static final int file_folder_icon = 2131231718;
    public static final int file_html_icon = 2131231719;
    public static final int file_jar_icon = 2131231720;
    public static final int file_js_icon = 2131231721;
    public static final int file_key_icon = 2131231722;
    public static final int file_lrc_icon = 2131231723;
    public static final int file_md_icon = 2131231724;
    public static final int file_numbers_icon = 2131231725;
    public static final int file_ofd_icon = 2131231726;
    public static final int file_other_icon = 2131231727;
    public static final int file_pages_icon = 2131231728;
    public static final int file_pdf_icon = 2131231729;
    public static final int file_ppt_icon = 2131231730;
    public static final int file_ps_icon = 2131231731;
    public static final int file_rar_icon = 2131231732;
    public static final int file_sms_icon = 2131231733;
    public static final int file_theme_icon = 2131231734;
    public static final int file_torrent_icon = 2131231735;
    public static final int file_vcard_icon = 2131231736;
    public static final int file_xmind_icon = 2131231737;
    public static final int file_zip_icon = 2131231738;

    /**
     * filter_icon_selector is 2131231740 yet is declared above filter_disable at 2131231739, so
     * declaration order is not value order.
     */
    public static final int filter_icon_selector = 2131231740;

    /**
     * Counting filter_icon_selector above, filter_disable through folder_edit_bg fill 2131231739
     * to 2131231745 with no gaps.
     */
    public static final int filter_disable = 2131231739;
    public static final int filter_normal = 2131231741;
    public static final int filter_open = 2131231742;
    public static final int filter_text_color = 2131231743;
    public static final int floating_button_return_mask = 2131231744;

    public static final int folder_edit_bg = 2131231745;

    /**
     * From here the ic_ values skip numbers, for example ic_audio at 2131231747 and then ic_cloud
     * at 2131231752, so the next constant cannot be found by adding one.
     */
    public static final int ic_audio = 2131231747;
    public static final int ic_cloud = 2131231752;
    public static final int ic_cloud_error = 2131231753;
    public static final int ic_cloud_sync = 2131231754;
    public static final int ic_document = 2131231759;
    public static final int ic_edit = 2131231760;
    public static final int ic_edit_disabled = 2131231761;
    public static final int ic_empty_recycler = 2131231765;
    public static final int ic_folder_audio = 2131231766;
    public static final int ic_folder_audio_disable = 2131231767;
    public static final int ic_folder_photo = 2131231768;
    public static final int ic_gif_label = 2131231769;
    public static final int ic_image = 2131231772;
    public static final int ic_image_error = 2131231773;
    public static final int ic_menu_show_grid = 2131231782;
    public static final int ic_menu_show_list = 2131231783;
    public static final int ic_new_folder = 2131231790;
    public static final int ic_olive_not_playable = 2131231791;
    public static final int ic_olive_playable = 2131231792;
    public static final int ic_other_document = 2131231794;
    public static final int ic_play_livephoto = 2131231795;
    public static final int ic_play_video = 2131231796;
    public static final int ic_sort = 2131231803;
    public static final int ic_video_label = 2131231807;
    /**
     * icon_add through icon_share_normal_white run without gaps from 2131231808 to 2131231832, and
     * image_folder_mask_40 then skips to 2131231834.
     */
    public static final int icon_add = 2131231808;
    public static final int icon_add_disable = 2131231809;
    public static final int icon_decryption_disabled = 2131231810;
    public static final int icon_decryption_disabled_white = 2131231811;
    public static final int icon_decryption_normal = 2131231812;
    public static final int icon_decryption_normal_white = 2131231813;
    public static final int icon_delete_disabled = 2131231814;
    public static final int icon_delete_disabled_white = 2131231815;
    public static final int icon_delete_normal = 2131231816;
    public static final int icon_delete_normal_white = 2131231817;
    public static final int icon_edit_photo_disabled_white = 2131231818;
    public static final int icon_edit_photo_normal_white = 2131231819;
    public static final int icon_encryption = 2131231820;
    public static final int icon_encryption_disable = 2131231821;
    public static final int icon_filemanager = 2131231822;
    public static final int icon_move_disable = 2131231823;
    public static final int icon_move_disable_white = 2131231824;
    public static final int icon_move_normal = 2131231825;
    public static final int icon_move_normal_white = 2131231826;
    public static final int icon_rename_disable = 2131231827;
    public static final int icon_rename_normal = 2131231828;
    public static final int icon_set_cover_white = 2131231829;
    public static final int icon_share_disable = 2131231830;
    public static final int icon_share_normal = 2131231831;
    public static final int icon_share_normal_white = 2131231832;
    public static final int image_folder_mask_40 = 2131231834;
    public static final int menu_ic_rename = 2131231856;

    public static final int navigation_tool_white_press_color = 2131231871;

    public static final int olive_tag_bg = 2131231885;
    public static final int recycler_bin = 2131231903;
    public static final int search_icon = 2131231905;
    /**
     * selector_filter through shape_sort are consecutive, covering 2131231908 to 2131231924.
     */
    public static final int selector_filter = 2131231908;
    public static final int selector_filter_text = 2131231909;
    public static final int selector_menu_ic_add_file = 2131231910;
    public static final int selector_menu_ic_decryption = 2131231911;
    public static final int selector_menu_ic_decryption_white = 2131231912;
    public static final int selector_menu_ic_delete = 2131231913;
    public static final int selector_menu_ic_delete_white = 2131231914;

    public static final int selector_menu_ic_edit = 2131231915;

    public static final int selector_menu_ic_edit_white = 2131231916;
    public static final int selector_menu_ic_encryption = 2131231917;
    public static final int selector_menu_ic_move = 2131231918;
    public static final int selector_menu_ic_move_white = 2131231919;
    public static final int selector_menu_ic_share = 2131231920;
    public static final int selector_menu_ic_share_white = 2131231921;
    public static final int shape_filter_check = 2131231922;
    public static final int shape_filter_normal = 2131231923;
    public static final int shape_sort = 2131231924;

    public static final int thumbnail_icon = 2131231942;

    public static final int toolbar_home_back = 2131231943;

    /**
     * video_icon_bg holds the largest value in the class, 2131231946, and add_folder_bg the
     * smallest, 2131231372.
     */
    public static final int video_icon_bg = 2131231946;
}
