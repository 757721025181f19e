/*
 * A dialog button listener that cancels the dialog whichever button was pressed.
 */
package com.oplus.encryption.recycler.bin;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
