/*
 * Dismiss listener that logs which install dialog closed, chosen by mode. Mode 0 writes a line for
 * the installing dialog straight to Log.d, gated on EncryptionLog.sLogLevel. Any other mode logs
 * the install-failed dialog through EncryptionLog.debug.
 */
package com.oplus.encryption.main.utils;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.encryption.common.EncryptionLog;

public final class InstallDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public InstallDialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            switch (mode) {
                case 0:
                    // The value 3 equals android.util.Log.DEBUG, so the line is written only when
                    // the configured level is debug or more verbose.
                    if (EncryptionLog.sLogLevel <= 3) {
                        // The tested string is a non-empty literal, so isEmpty is false and msg is
                        // always that same literal.
                        String msg = TextUtils.isEmpty( "showInstallingDialog() onDismiss") ? "null" : "showInstallingDialog() onDismiss";
                        Log.d("FileEncryption:", msg);
                    }
                    break;
                default:
                    EncryptionLog.debug("AppRestoreHelper", "showInstallFailedDialog onDismiss()");
                    break;
            }
        }
    }
