/*
 * Delivers one decryption outcome to the owning fragment. A success whose file exists goes to
 * onFileDecrypted, and a success with no file on disk makes the owner call updateView. A failure
 * is logged and may raise the no-space dialog.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import com.oplus.encryption.common.EncryptionLog
import java.io.File

class DecryptResultRunnable(
    private val decryptResult: Boolean,
    private val decryptionFile: File,
    private val owner: BaseBrowserPhotoFragment
) :
    Runnable {
    override fun run() {
        if (decryptResult) {
            if (decryptionFile.exists()) {
                owner.onFileDecrypted(decryptionFile)
            } else {
                EncryptionLog.warn(
                    "BaseBrowserPhotoFragment",
                    "[refreshView] decryptResult : $decryptResult, but decryptionFile not exist"
                )
                owner.updateView()
            }
        } else {
            EncryptionLog.error(
                "BaseBrowserPhotoFragment",
                "[refreshView] decryption file failed, decryptResult:$decryptResult"
            )
            // The dialog needs the owner resumed and a decrypt task that reports short space; a
            // null task counts as no.
            if (owner.resumed && owner.decryptTask?.spaceInsufficient == true) {
                owner.showNoSpaceDialog()
            }
        }
    }
}
