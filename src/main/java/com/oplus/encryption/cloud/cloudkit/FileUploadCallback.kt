/*
 * Receives each finished file upload and the batch's overall result.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libsync.service.CloudIOFile

interface FileUploadCallback {
    fun onItemFinish(file: CloudIOFile)
    fun onDownloadTasksFinish(result: UploadFilesResult)
}
