/*
 * Adapts two asynchronous callback styles, the CloudKit metadata query callback and a Retrofit
 * Callback, onto one cancellable coroutine continuation. Metadata results and Retrofit responses
 * resume it successfully with the raw object. Retrofit failures resume it with the throwable, so
 * the awaiting code receives an exception.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libsync.bean.CloudGetMetaDataResult
import com.heytap.cloudkit.libsync.ext.ICloudGetMetaDataCallback
import com.oplus.encryption.cloud.utils.EncryptionLogger
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "CloudKitTaskImpl"

internal class MetaDataCallback(
    private val continuation: CancellableContinuation<Any?>
) : ICloudGetMetaDataCallback, Callback<Any> {
    override fun onResult(cloudGetMetaDataResult: CloudGetMetaDataResult) {
        val error = cloudGetMetaDataResult.cloudKitError
        val size = cloudGetMetaDataResult.cloudMetaDataRecords?.size
        EncryptionLogger.debug(TAG, "[createFolderModifiedMetaDataList] [getMetaDataList] $error, result count $size")
        // A CloudKit error still resumes successfully, so callers must inspect cloudKitError
        // themselves.
        continuation.resumeWith(Result.success(cloudGetMetaDataResult))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        continuation.resumeWith(Result.failure(throwable))
    }
}
