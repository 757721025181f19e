/*
 * Main-thread side of PreOrderQuery's loading indicator: message 0 shows a loading dialog,
 * creating it on first use and storing it in the owner's progressDialog field, and message 1
 * dismisses it. The owner reuses the same handler and dialog across queries, so repeated show
 * requests do not stack dialogs.
 */
package pay.flow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import resources.Styles;
import dialog.LoadingDialog;

@SuppressLint("HandlerLeak")
public final class PreOrderHandler extends Handler {

    public final PreOrderQuery owner;
    public final Context context;

    public PreOrderHandler(PreOrderQuery owner, Looper looper, Context context) {
        super(looper);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (this.owner.progressDialog == null) {
                    Dialog dialog = new LoadingDialog(this.context, Styles.MyDialog);
                    // The context must be an Activity, or this cast throws ClassCastException.
                    dialog.setOwnerActivity((Activity) this.context);
                    this.owner.progressDialog = dialog;
                }
                if (!this.owner.progressDialog.isShowing()) {
                    this.owner.progressDialog.show();
                }
                break;
            case 1:
                // A dismiss before any show is ignored because no dialog exists yet.
                if (this.owner.progressDialog != null) {
                    this.owner.progressDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
