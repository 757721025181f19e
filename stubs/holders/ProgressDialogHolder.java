// Stand-in for the system-update (SAU) SDK's holder of the upgrade progress dialog.
package holders;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHolder {
    public Context context;
    public ProgressDialog dialog;

    public void setMessage(int theme, String message) {
        dialog = new ProgressDialog(context, theme);
        dialog.setMessage(message);
    }
}
