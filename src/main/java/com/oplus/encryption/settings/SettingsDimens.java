/*
 * Dimension resource ids for the settings screens. Resources.getDimension or getDimensionPixelSize
 * turn them into sizes for the current configuration. Each trailing comment names the @dimen it
 * refers to.
 */
package com.oplus.encryption.settings;

public final class SettingsDimens {

    static public final int fold_margin = 2131166660; // @dimen/fold_margin

    static public final int full_page_panel_max_height = 2131166661; // @dimen/full_page_panel_max_height

    static public final int iv_logo_phone_top_margin = 2131166690; // @dimen/iv_logo_phone_top_margin

    /**
     * The lottie width and height ids are adjacent values and are two distinct resources.
     */
    static public final int loading_full_page_lottie_height = 2131166706; // @dimen/loading_full_page_lottie_height

    static public final int loading_full_page_lottie_width = 2131166707; // @dimen/loading_full_page_lottie_width

    static public final int loading_tip_top_margin = 2131166708; // @dimen/loading_tip_top_margin

    static public final int max_panel_margin = 2131166910; // @dimen/max_panel_margin

    static public final int panel_margin = 2131167133; // @dimen/panel_margin

    static public final int tablet_margin = 2131167338; // @dimen/tablet_margin
}
