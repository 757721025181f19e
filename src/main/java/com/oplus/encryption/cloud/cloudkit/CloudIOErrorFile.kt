/*
 * Pairs a file with the CloudKit error it failed with; error is an alias for cloudKitError.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.service.CloudIOFile

data class CloudIOErrorFile(
    val file: CloudIOFile,
    val cloudKitError: CloudKitError
) {
    val error get() = cloudKitError
}
