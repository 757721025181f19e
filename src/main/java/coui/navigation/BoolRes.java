/*
 * Holds fixed integer ids, one per layout size or orientation flag name, as compile-time
 * constants.
 */
package coui.navigation;

public final class BoolRes {

    public static final int is_big_layout  = 2131034121;

    public static final int is_land_layout  = 2131034127;

    public static final int is_normal_layout  = 2131034128;

    public static final int is_small_layout  = 2131034129;
}
