package app.resources.drawable;

import com.oplus.encryption.R;

/**
 * The style resources of the cloud space pay panels.
 */
public final class StyleRes {
    public static final int CloudAlertDialogBottomAnimation = R.style.CloudAlertDialogBottomAnimation;
    public static final int CloudAlertDialogBuildTheme = R.style.CloudAlertDialogBuildTheme;
    public static final int CloudAlertDialogCenterAnimation = R.style.CloudAlertDialogCenterAnimation;
}
