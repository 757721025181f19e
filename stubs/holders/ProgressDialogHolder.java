// Stand-in for the system-app-update (SAU) SDK's holder of the upgrade progress dialog.
package holders;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class ProgressDialogHolder {
    public Context context;
    public AlertDialog dialog;

    /** Builds the progress dialog in the given theme, showing message. */
    public void setMessage(int theme, String message) {
        dialog = new AlertDialog.Builder(context, theme).setMessage(message).setCancelable(false).create();
    }
}
