// Stand-in for the system-app-update (SAU) SDK's holder of the new-version dialog and its text views.
package holders;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class SauDialogViews {
    public Context context;
    public TextView versionNameView;
    public TextView sizeView;
    public TextView networkPromptView;
    public TextView descriptionHeadView;
    public TextView descriptionView;
    public Dialog dialog;
    public AlertDialog alertDialog;
}
