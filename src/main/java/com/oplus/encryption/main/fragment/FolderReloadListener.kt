/*
 * When an app restore completes, hands control back to the fragment to check the file manager
 * before decrypting.
 */
package com.oplus.encryption.main.fragment

import com.oplus.encryption.main.utils.AppRestoreHelper

internal class FolderReloadListener(val fragment: AbsEncryptionFolderFragment): AppRestoreHelper.RestoreCallback {
    override fun onComplete() {
        fragment.checkFileManagerBeforeDecrypt()
    }
}
