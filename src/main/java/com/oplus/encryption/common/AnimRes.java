/*
 * Holds six public static final int constants named for animations. As compile-time constants,
 * their values are copied into any class that reads them, so changing one requires recompiling
 * those classes.
 */
package com.oplus.encryption.common;

public final class AnimRes {

    public static final int coui_close_slide_exit_noalpha = 2130968640;

    public static final int coui_open_slide_enter_noalpha = 2130968654;

    public static final int floating_button_out_animation = 2130968681;

    public static final int floating_button_out_animation_interpolator = 2130968682;

    public static final int push_up_enter = 2130968688;

    public static final int zoom_fade_exit = 2130968689;
}
