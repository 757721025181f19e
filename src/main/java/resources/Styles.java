package resources;

import com.oplus.encryption.R;

/**
 * The style resources of the cloud space pay panels.
 */
public final class Styles {
    public static final int MyDialog = R.style.MyDialog;
}
