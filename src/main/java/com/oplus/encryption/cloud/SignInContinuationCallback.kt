/*
 * Turns a LoginCallback result into a Boolean for a suspended sign-in: failure resumes the
 * coroutine with false and success with true.
 */
package com.oplus.encryption.cloud

import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SignInContinuationCallback(private val continuation: CancellableContinuation<Boolean>) : EncryptionCloudSyncManagerProxy.LoginCallback{
    override fun onLoginFailed() {
        EncryptionLog.error("EncryptionCloudSyncManager", "reqSignInAccountSuspend onLoginFailed")
        // The isActive check lets only the first result resume the coroutine and drops results
        // that arrive after cancellation, since resuming twice throws.
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

    override fun onLoginSuccess() {
        EncryptionLog.error("EncryptionCloudSyncManager", "reqSignInAccountSuspend onLogin success")
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
