/*
 * Holds the page status that GuidStartUseActivity observes and chooses the first real page.
 * initStatus combines the stored permission status with the start flags fromExternalApp and
 * formCloudSyncSwitch, which come from SaveStartExtraViewModel. Each outcome is posted with
 * setValue, so it is delivered synchronously to an active observer on the main thread.
 */
package com.oplus.encryption.settings.entry

import androidx.lifecycle.MutableLiveData
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PermissionStatusUtil
import app.encryption.savestart.SaveStartExtraViewModel

private const val TAG = "GuidStartViewModel"

class GuidStartViewModel : SaveStartExtraViewModel() {
    val pageStatus: MutableLiveData<StartPageStatus> = MutableLiveData()

    // Chooses the first page from the stored permission status
    fun initStatus() {
        // Status 0 gives FROM_EXTERNAL_DIALOG when the start came from an external app, else
        // GUIDE_USER_NOTICE. Status 1 is valid only with the cloud-sync flag. For example, 1
        // without that flag logs and sets ERROR, as does any other status such as 2.
        when (PermissionStatusUtil.getPermissionStatus(AppBackgroundState.getContext())) {
            0 -> if (fromExternalApp) {
                pageStatus.setValue(StartPageStatus.FROM_EXTERNAL_DIALOG)
            } else {
                pageStatus.setValue(StartPageStatus.GUIDE_USER_NOTICE)
            }
            1 -> if (formCloudSyncSwitch) {
                pageStatus.setValue(StartPageStatus.CLOUD_NETWORK_RESTRICTED_DIALOG)
            } else {
                EncryptionLog.error(TAG, "[initStatus] error PERMISSION_STATUS_BASE_AGREE finish !")
                pageStatus.setValue(StartPageStatus.ERROR)
            }
            else -> {
                EncryptionLog.error(TAG, "[initStatus] error status ")
                pageStatus.setValue(StartPageStatus.ERROR)
            }
        }
    }

    /**
     * The activity has no branch of its own for ERROR; it reaches the observer's else branch and
     * finishes.
     */
    enum class StartPageStatus {
        INIT,
        FROM_EXTERNAL_DIALOG,
        GUIDE_USER_NOTICE,
        CLOUD_NETWORK_RESTRICTED_DIALOG,
        ERROR
    }

}
