/*
 * Turns the result of a cloud function-scope query into a CloudIntegrationState and passes it to a
 * caller-supplied lambda. A successful response picks a fixed state code from the first flag that
 * is set, checked in this order: cloud enabled, device disabled, account disabled. A failure
 * yields a single error code plus a localized message chosen from the error's fields.
 */
package com.oplus.encryption.cloud.cloudkit

import cloud.http.ResultCallback
import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError
import com.heytap.cloudkit.libsync.service.FunctionScopeRsp
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.R
import com.oplus.encryption.common.cloud.CloudSyncApi.CloudIntegrationState
import com.oplus.encryption.common.utils.AppBackgroundState

private const val TAG = "CloudKitAgent"

internal class CloudIntegrationStateCallback(
    private val callback: (CloudIntegrationState) -> Unit
) : ResultCallback<Any> {

    override fun onSuccess(result: Any) {
        // The unchecked cast means any result other than a FunctionScopeRsp throws
        // ClassCastException here.
        val functionScopeRsp = result as FunctionScopeRsp
        EncryptionLog.debug(TAG, "[syncCloudIntegrationState] result: $functionScopeRsp")
        // Order matters: when several flags are set, only the first matching branch reports.
        if (functionScopeRsp.isCloudEnabled) {
            EncryptionLog.debug(TAG, "[syncCloudIntegrationState] state: enable")
            callback(CloudIntegrationState(10002, ""))
        } else if (functionScopeRsp.isCloudRegionStateDeviceDisabled) {
            EncryptionLog.debug(TAG,
                "[syncCloudIntegrationState] state: ${functionScopeRsp.isCloudRegionStateDeviceDisabled}"
            )
            callback(CloudIntegrationState(10004, ""))
        } else if (functionScopeRsp.isCloudRegionStateAccountDisabled) {
            EncryptionLog.debug(TAG,
                "[syncCloudIntegrationState] state: ${functionScopeRsp.isCloudRegionStateAccountDisabled}"
            )
            callback(CloudIntegrationState(10003, ""))
        }
    }

    override fun onError(error: CloudKitError) {
        EncryptionLog.debug(TAG, "[syncCloudIntegrationState] state: error msg= $error")
        // Server sub-codes 502 to 504 are checked before the business code. For example,
        // subServerErrorCode 503 with bizErrorCode 2 yields the busy message, and any other error
        // yields an empty message.
        val errorMsg = when {
            error.subServerErrorCode in 502..504 ->
                AppBackgroundState.getContext().getString(R.string.service_busy_try_again_later)

            error.bizErrorCode == 2 ->
                AppBackgroundState.getContext().getString(R.string.network_error_tip)

            else -> ""
        }
        val state = CloudIntegrationState(10005, errorMsg)
        callback(state)
    }
}
