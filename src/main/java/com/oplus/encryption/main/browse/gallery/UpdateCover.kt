/*
 * Passes the fragment's folder id and the image's bucket id to updateOrCreateFolderCover, with a
 * callback built from the fragment.
 */
package com.oplus.encryption.main.browse.gallery

import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.main.model.tasks.updateOrCreateFolderCover

fun updateCover(browserFullImageFragment: EncryptionBrowserFullImageFragment, currentImageInfo: EncryptionImageInfo) {
    val imagePathId = currentImageInfo.bucketId ?: ""
    val folderPath = browserFullImageFragment.folderId
    updateOrCreateFolderCover(folderPath, imagePathId, true, UpdateCoverFolderCallback(browserFullImageFragment))
}
