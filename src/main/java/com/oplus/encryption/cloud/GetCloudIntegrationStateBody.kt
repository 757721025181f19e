/*
 * Suspends the caller until CloudKit reports the integration state. It then stores that state in
 * CloudSyncSupportUtils, hands it to the given callback and resumes the coroutine, in that order,
 * so the callback runs before the suspending call returns.
 */
package com.oplus.encryption.cloud

import com.heytap.cloudkit.libsync.ext.CloudSyncManager
import com.oplus.encryption.cloud.cloudkit.CloudIntegrationStateCallback
import com.oplus.encryption.common.cloud.CloudSyncApi
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun EncryptionCloudSyncManager.getCloudIntegrationStateBody(getCloudIntegrationStateCallback:(state:CloudSyncApi.CloudIntegrationState) -> Unit) {
    suspendCancellableCoroutine<Unit> { continuation ->
        CloudSyncManager.getInstance().judgeOCloudState(
            CloudIntegrationStateCallback {
                CloudSyncSupportUtils.updateIntegrationState(it)
                getCloudIntegrationStateCallback(it)
                continuation.resume(Unit)
            })
    }
}
