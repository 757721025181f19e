package res;

import com.oplus.encryption.R;

/**
 * The style resources of the cloud space pay panels.
 */
public final class StyleRes {
    public static final int CloudAlertDialogCenterLoading = R.style.CloudAlertDialogCenterLoading;
}
