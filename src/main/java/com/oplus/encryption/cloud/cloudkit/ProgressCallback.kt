/*
 * Reports an operation's start, progress as current of total, and errors with a code.
 */
package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError

interface ProgressCallback {
    fun onStart()
    fun onProgress(current: Int, total: Int)
    fun onError(code: Int, error: CloudKitError)
}
