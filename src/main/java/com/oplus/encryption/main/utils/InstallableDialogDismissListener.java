/*
 * Dismiss listener for the installable dialog that writes one debug log entry and changes no
 * state.
 */
package com.oplus.encryption.main.utils;

import android.content.DialogInterface;

import com.oplus.encryption.common.EncryptionLog;

public final class InstallableDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface it) {
        EncryptionLog.debug("AppRestoreHelper", "showInstallableDialog onDismiss()");
    }
}
