package androidx.room

import android.app.Activity
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.platform.usercenter.sdk.verifysystembasic.AcVerifyAgent

/**
 * Hands the account verification result to the guide dialog flow on the main thread.
 */
class UiThreadVerifyCallback(
    private val activity: Activity,
    private val proxy: EncryptionCloudSyncManagerProxy,
    private val block: (Boolean) -> Unit
) : AcVerifyAgent.VerifyCallback {
    override fun onVerifyResult(success: Boolean) {
        activity.runOnUiThread { block(success) }
    }
}
