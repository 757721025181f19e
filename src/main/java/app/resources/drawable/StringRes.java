package app.resources.drawable;

import com.oplus.encryption.R;

/**
 * The string resources of the cloud space pay panels.
 */
public final class StringRes {
    public static final int cloudkit_enter_load = R.string.cloudkit_enter_load;
}
