/*
 * Turns four callback styles into the resumption of one suspended coroutine, through the
 * CancellableContinuation it was built with. Account lookups resume it with true or false,
 * Retrofit calls with the body or a failure, and metadata queries with the whole result. Only one
 * callback may fire per instance, because resuming a continuation a second time throws
 * IllegalStateException.
 */
package app.account

import com.heytap.cloudkit.libsync.bean.CloudGetMetaDataResult
import com.heytap.cloudkit.libsync.ext.ICloudGetMetaDataCallback
import com.oplus.encryption.cloud.utils.EncryptionLogger
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class AccountResumeCallback(private val continuation: CancellableContinuation<Any?>) :
    AccountInfoCallback, ICloudGetMetaDataCallback,
    Callback<Any?> {

    override fun onAccountInfo(
        accountName: String?,
        userName: String?,
        ssoid: String?,
        token: String?
    ) {
        continuation.resumeWith(Result.success(true))
    }

    override fun onError(code: Int) {
        continuation.resumeWith(Result.success(false))
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWith(Result.failure<Nothing>(t))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // isSuccessful covers HTTP codes 200 to 299; other codes make the suspended call throw
        // HttpException, and a successful empty body resumes with null.
        if (response.isSuccessful) {
            continuation.resumeWith(Result.success(response.body()))
        } else {
            continuation.resumeWith(Result.failure<Nothing>(HttpException(response)))
        }
    }

    override fun onResult(result: CloudGetMetaDataResult) {
        val error = result.getCloudKitError()
        val size = result.getCloudMetaDataRecords()?.size
        EncryptionLogger.debug(
            "CloudKitTaskImpl", "[backupDefaultFolderModifiedMetaData] [getMetaDataList] $error, result count $size"
        )
        continuation.resumeWith(Result.success(result))
    }
}
