/*
 * Two int constants named for boolean theme flags; callers inline these values at compile time.
 */
package com.oplus.encryption.common;

public final class BoolRes {

    public static final int is_immersive_theme = 2131034126;

    public static final int is_status_white = 2131034131;
}
