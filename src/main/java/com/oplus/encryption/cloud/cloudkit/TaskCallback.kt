package com.oplus.encryption.cloud.cloudkit

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError

/**
 * Progress of one CloudKitTaskImpl run; onTaskFinished is called once at the end.
 */
interface TaskCallback {
    fun onBackupStart()
    fun onRecoveryStart()
    fun onDataReady()
    fun onTaskFinished(code: Int, error: CloudKitError)
}
