/*
 * Named int constants and nothing else. Each static final literal is inlined into the code that
 * reads it and can label a switch case, and no two constants here share a value.
 */
package app.res;

public final class LayoutRes {
    /**
     * The first three values, 2131492898, 2131492960 and 2131493134, break the order of the rest,
     * and app_uninstall_alert_dialog_view below holds 2131492894, the smallest in the class.
     */
    public static final int browser_photo_toolbar_layout = 2131492898;
    public static final int coui_count_edit_bottom_alert_dialog_layout = 2131492960;
    public static final int main_preference_key_backup = 2131493134;
    public static final int panel_ordinary_second_layout = 2131493198;
    public static final int text_edit_dialog_layout = 2131493244;
    public static final int app_uninstall_alert_dialog_view = 2131492894;
    public static final int dialog_security_chip = 2131493088;
    public static final int dialog_security_chip_no_spacecon = 2131493089;
    public static final int file_picker_content_fragment = 2131493091;

    public static final int file_picker_list_fragment = 2131493092;

    public static final int fragment_borwser_folder_layout = 2131493094;
    public static final int fragment_browser_layout = 2131493095;
    public static final int fragment_browser_photo = 2131493096;
    public static final int fragment_browser_tab_layout = 2131493097;

    public static final int fragment_change_album_cover = 2131493098;

    public static final int fragment_move_file = 2131493100;

    public static final int fragment_pick_layout = 2131493101;
    public static final int fragment_search_layout = 2131493102;
    /**
     * item_audio_folder_grid through item_pick_layout take every value from 2131493105 to
     * 2131493120, in the alphabetical order of their names; the item_search_ run then starts at
     * 2131493123.
     */
    public static final int item_audio_folder_grid = 2131493105;
    public static final int item_audio_folder_list = 2131493106;
    public static final int item_browser_file_grid = 2131493107;
    public static final int item_browser_file_list = 2131493108;
    public static final int item_browser_image_grid = 2131493109;
    public static final int item_browser_image_layout = 2131493110;
    public static final int item_browser_image_list = 2131493111;
    public static final int item_browser_image_title_layout = 2131493112;
    public static final int item_browser_layout = 2131493113;
    public static final int item_chip_search_history = 2131493114;
    public static final int item_create_folder = 2131493115;
    public static final int item_create_folder_audio = 2131493116;
    public static final int item_image_folder_grid = 2131493117;
    public static final int item_image_folder_list = 2131493118;
    public static final int item_pick_image_layout = 2131493119;
    public static final int item_pick_layout = 2131493120;
    public static final int item_search_audio_folder_list = 2131493123;
    public static final int item_search_file_list = 2131493124;
    public static final int item_search_image_folder_list = 2131493125;
    public static final int item_search_image_list = 2131493126;
    public static final int layout_sort_entry = 2131493127;

    public static final int main_preference_cloud_banner = 2131493133;

    /**
     * selectdir_path_recycler_item and the three single_photo_fragment_ constants are consecutive,
     * 2131493227 to 2131493230.
     */
    public static final int selectdir_path_recycler_item = 2131493227;
    public static final int single_photo_fragment_gif = 2131493228;
    public static final int single_photo_fragment_photo = 2131493229;
    public static final int single_photo_fragment_video = 2131493230;
}
