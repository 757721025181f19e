package res;

/**
 * Boolean resource ids of the shared UI helpers.
 */
public final class BoolRes {

    public static final int show_direction_normal = com.oplus.encryption.R.bool.show_direction_normal;
}
