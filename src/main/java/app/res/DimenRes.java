/*
 * Named int constants only, and no two share a value. Each static final literal is a compile-time
 * constant: readers get the literal copied in, reading one does not initialize this class, and all
 * of them can label cases of one switch.
 */
package app.res;

public final class DimenRes {
    /**
     * The first two values, 2131167135 and 2131167136, are larger than the several after them, so
     * the listing is not sorted by value; look constants up by name.
     */
    public static final int panel_title_icon_padding_vertical = 2131167135;
    public static final int panel_title_icon_width = 2131167136;
    public static final int dialog_security_chip_progress_anim_size = 2131166627;
    public static final int dimen_8dp = 2131166640;
    public static final int fast_scroller_bottom_margin = 2131166648;
    public static final int fast_scroller_top_margin = 2131166649;
    public static final int file_list_item_info_selected_width_new_new = 2131166655;
    public static final int filter_margin_top = 2131166656;
    public static final int filter_text = 2131166657;
    /**
     * grid_image_icon_size through grid_item_photo_gap_horizontal run from 2131166668 to
     * 2131166671 without gaps.
     */
    public static final int grid_image_icon_size = 2131166668;
    public static final int grid_item_padding_bottom = 2131166669;
    public static final int grid_item_padding_horizontal = 2131166670;
    public static final int grid_item_photo_gap_horizontal = 2131166671;
    public static final int history_margin = 2131166680;
    public static final int list_image_icon_width = 2131166704;
    public static final int list_margin_top = 2131166705;
    public static final int padding_filter = 2131167125;
    public static final int panel_list_padding_horizontal = 2131167132;
    public static final int panel_photo_folder_item_width = 2131167134;
    public static final int preference_margin_horizontal = 2131167164;
    public static final int preference_margin_top = 2131167166;
    public static final int real_image_icon_size = 2131167173;
    /**
     * search_history_chip_group_horizontal_spacing through searchbar_height hold the consecutive
     * values 2131167208 to 2131167213, in the alphabetical order of their names.
     */
    public static final int search_history_chip_group_horizontal_spacing = 2131167208;
    public static final int search_history_chip_group_vertical_spacing = 2131167209;
    public static final int search_history_text_size = 2131167210;
    public static final int search_text_size = 2131167211;
    public static final int search_title_text_size = 2131167212;
    public static final int searchbar_height = 2131167213;
    public static final int sort_count_text_size = 2131167221;
}
