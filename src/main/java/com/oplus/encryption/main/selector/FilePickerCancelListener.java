/*
 * Cancel listener for the file picker's create-new-folder dialog that only writes a debug log
 * entry and changes no dialog state.
 */
package com.oplus.encryption.main.selector;

import android.content.DialogInterface;

import com.oplus.encryption.common.EncryptionLog;

public final class FilePickerCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface it) {
        int i = FilePickerContentFragment.defaultPosition;
        EncryptionLog.debug("FilePickerContentFragment", "showCreateNewFolderDialog cancel");
    }
}
