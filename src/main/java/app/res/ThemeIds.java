/*
 * Re-exports six dialog style resource ids as static constants under the same names, so screens
 * pick a theme through this class. Each value is simply what R.style holds for that name.
 */
package app.res;

import com.oplus.encryption.R;

/** The dialog and bottom-sheet themes the screens open their dialogs with. */
public final class ThemeIds {
    public static final int COUIAlertDialog_Bottom = R.style.COUIAlertDialog_Bottom;
    public static final int COUIAlertDialog_BottomWarning = R.style.COUIAlertDialog_BottomWarning;
    public static final int COUIAlertDialog_Progress_Cancelable = R.style.COUIAlertDialog_Progress_Cancelable;
    public static final int COUIAlertDialog_Rotating = R.style.COUIAlertDialog_Rotating;
    public static final int COUIAlertDialog_Rotating_Cancelable = R.style.COUIAlertDialog_Rotating_Cancelable;
    public static final int DefaultBottomSheetDialog = R.style.DefaultBottomSheetDialog;
}
