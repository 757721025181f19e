/*
 * Holds int constants named for colors, from plain black and white to percentage variants and
 * screen-specific colors. As compile-time constants they are inlined into callers, so editing a
 * value here has no effect on classes compiled earlier.
 */
package com.oplus.encryption.common;

public final class ColorRes {

    /**
     * Each black_N_percent and white_N_percent entry carries its own distinct value, so picking
     * the wrong percentage name selects a different color entry rather than failing.
     */
    public static final int black = 2131099804;

    public static final int black_12_percent = 2131099806;

    public static final int black_16_percent = 2131099807;

    public static final int black_27_percent = 2131099808;

    public static final int black_30_percent = 2131099810;

    public static final int black_54_percent = 2131099812;

    public static final int black_70_percent = 2131099815;

    public static final int black_90_percent = 2131099816;

    public static final int color_image_error = 2131099892;

    public static final int color_press = 2131099893;

    public static final int encrypt_album_actionbar_title_color = 2131101170;

    public static final int encryption_navigation_bar_color = 2131101171;

    public static final int encryption_preference_divider = 2131101172;

    public static final int floating_button_transition_mask_color = 2131101177;

    public static final int highlight_color = 2131101183;

    public static final int permission_btn_bg_color = 2131101670;

    public static final int single_photo_actionbar_sub_title_color = 2131101700;

    public static final int top_tips_content_error_color = 2131101752;

    public static final int white = 2131101755;

    public static final int white_15_percent = 2131101756;

    public static final int white_30_percent = 2131101757;

    public static final int white_40_percent = 2131101758;

    public static final int white_85_percent = 2131101759;
}
