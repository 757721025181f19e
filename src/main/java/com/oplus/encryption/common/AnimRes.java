package com.oplus.encryption.common;

/**
 * These static final ints are compile-time constants, so callers inline them; a changed value
 * needs callers rebuilt.
 */
public final class AnimRes {

    public static final int coui_close_slide_exit_noalpha = 2130772032;

    public static final int coui_open_slide_enter_noalpha = 2130772046;

    public static final int floating_button_out_animation = 2130772073;

    public static final int floating_button_out_animation_interpolator = 2130772074;

    public static final int push_up_enter = 2130772080;

    public static final int zoom_fade_exit = 2130772081;
}
