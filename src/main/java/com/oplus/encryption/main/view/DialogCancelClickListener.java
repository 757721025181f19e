/*
 * Dialog button listener that cancels its dialog whatever button was pressed, and does nothing
 * when the dialog reference is null.
 */
package com.oplus.encryption.main.view;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }
}
