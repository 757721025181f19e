/*
 * Carries a screen's launch extras through the entry flow: initExtras reads them from the starting
 * intent into the public fields, and saveExtras writes those fields back under the same keys into
 * the intent that opens the next screen, so that screen's initExtras rebuilds the same values.
 * JvmField lets Java callers read and set the fields directly. Neither method reads or writes the
 * two pending flags.
 */
package app.encryption.savestart

import android.content.Intent
import androidx.lifecycle.ViewModel

/**
 * The launch extras of the entry screens, read once from the starting intent and handed on to the
 * next entry screen, plus the state of the password and permission screens opened from them.
 */
open class SaveStartExtraViewModel : ViewModel() {
    @JvmField
    var packageName = ""
    @JvmField
    var toCategory = 100
    @JvmField
    var fromExternalApp = false
    @JvmField
    var fromServiceStart = false
    @JvmField
    var fromPrivacy = false
    @JvmField
    var fromSpaceType = 0
    /**
     * -1 when the launch carried no launch_from_remote extra, else 1 for true and 0 for false.
     */
    @JvmField
    var fromRemoteAnim = -1
    @JvmField
    var formCloudSyncSwitch = false
    @JvmField
    var pendingRemoteFlag = false
    @JvmField
    var pendingSyncFlag = false

    fun initExtras(intent: Intent) {
        packageName = intent.getStringExtra(KEY_PACKAGE) ?: ""
        toCategory = intent.getIntExtra(KEY_CATEGORY, 100)
        fromExternalApp = intent.getBooleanExtra(KEY_EXTERNAL, false)
        fromServiceStart = intent.getBooleanExtra(KEY_SERVICE, false)
        fromPrivacy = intent.getBooleanExtra(KEY_PRIVACY, false)
        fromSpaceType = intent.getIntExtra(KEY_SPACE_TYPE, 0)
        // hasExtra is checked first because getBooleanExtra alone cannot tell an absent extra from
        // false: an extra of false gives 0, and no extra gives -1.
        fromRemoteAnim = if (intent.hasExtra(KEY_REMOTE)) {
            if (intent.getBooleanExtra(KEY_REMOTE, false)) 1 else 0
        } else {
            -1
        }
        formCloudSyncSwitch = intent.getBooleanExtra(KEY_CLOUD_SYNC, false)
    }

    fun saveExtras(intent: Intent) {
        intent.putExtra(KEY_PACKAGE, packageName)
        intent.putExtra(KEY_CATEGORY, toCategory)
        intent.putExtra(KEY_EXTERNAL, fromExternalApp)
        intent.putExtra(KEY_SERVICE, fromServiceStart)
        intent.putExtra(KEY_PRIVACY, fromPrivacy)
        intent.putExtra(KEY_SPACE_TYPE, fromSpaceType)
        // Leaving the extra out when it was absent keeps it absent, so the next screen's
        // initExtras reads -1 again rather than 0.
        if (fromRemoteAnim != -1) {
            intent.putExtra(KEY_REMOTE, fromRemoteAnim == 1)
        }
        intent.putExtra(KEY_CLOUD_SYNC, formCloudSyncSwitch)
    }

    companion object {
        private const val KEY_PACKAGE = "navigate_parent_package"
        private const val KEY_CATEGORY = "to_category"
        private const val KEY_EXTERNAL = "from_external_app"
        private const val KEY_SERVICE = "from_service_start"
        private const val KEY_PRIVACY = "from_privacy"
        private const val KEY_SPACE_TYPE = "from_space_type"
        private const val KEY_REMOTE = "launch_from_remote"
        private const val KEY_CLOUD_SYNC = "from_cloud_sync_switch"
    }
}
