/*
 * Holds one backup call's outcome: the records the cloud accepted and the per-record or whole-call
 * errors, as filled in by BackupMetaDataCallback.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseError
import com.heytap.cloudkit.libsync.netrequest.metadata.CloudBackupResponseRecord

data class BackupMetaDataResult(
    val successData: List<CloudBackupResponseRecord>,
    val errorData: List<CloudBackupResponseError>
)
