/*
 * Handles flings on the main fragment's cloud area. A downward fling shows the cloud tips view and
 * may start a recovery-and-backup run, and an upward fling hides the tips view. Both directions
 * read and write the fragment's cloudStatePreference, and both cancel its pending hideTipsRunnable
 * on the main handler so that a queued run does not act after the gesture. Each branch then calls
 * refreshLayout on the fragment.
 */
package com.oplus.encryption.main.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.mainHandlerImpl

class CloudTipsGestureListener(private val fragment: EncryptionMainFragment) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // e1 can be null, and then both branches are skipped. This branch runs only when the
        // finger moved down more than 50 px.
        if (e1 != null && e2.y - e1.y > 50f) {
            // Visibility 0 is View.VISIBLE, so this block runs only while the tips view is not
            // shown. The view is made visible only when tipsShowing is true and cloud sync is off.
            if (fragment.cloudStatePreference != null && fragment.cloudStatePreference?.tipsView?.visibility != 0) {
                if (fragment.cloudStatePreference != null && fragment.cloudStatePreference?.tipsShowing == true && !CloudSyncSupportUtils.isCloudSyncEnabled()) {
                    fragment.cloudStatePreference?.tipsView?.visibility = View.VISIBLE
                    if (mainHandlerImpl.hasCallbacks(fragment.cloudStatePreference!!.hideTipsRunnable)) {
                        mainHandlerImpl.removeCallbacks(fragment.cloudStatePreference!!.hideTipsRunnable)
                    }
                }
                fragment.refreshLayout()
            }
            // A run starts only when checkSyncStatus returns null and no sync is already in
            // progress.
            if (EncryptionCloudSyncManagerProxy.getInstance().checkSyncStatus() == null) {
                if (!EncryptionCloudSyncManagerProxy.getInstance().isSyncing()) {
                    EncryptionLog.info("EncryptionMainFragment", "[initGestureListener] startRecoveryAndBackup")
                    EncryptionCloudSyncManagerProxy.getInstance()
                        .startRecoveryAndBackup()
                }
            }
        }
        // Upward travel of more than 50 px enters here, so a short move runs neither branch.
        if (e1 != null && e1.y - e2.y > 50f) {
            // This mirrors the downward case. It runs only while the tips view is visible, and it
            // hides the view under the same tipsShowing and sync-off condition.
            if (fragment.cloudStatePreference != null && fragment.cloudStatePreference?.tipsView != null && fragment.cloudStatePreference?.tipsView?.visibility == 0) {
                if (fragment.cloudStatePreference != null && fragment.cloudStatePreference?.tipsShowing == true && !CloudSyncSupportUtils.isCloudSyncEnabled()) {
                    fragment.cloudStatePreference?.tipsView?.visibility = View.GONE
                    if (mainHandlerImpl.hasCallbacks(fragment.cloudStatePreference!!.hideTipsRunnable)) {
                        mainHandlerImpl.removeCallbacks(fragment.cloudStatePreference!!.hideTipsRunnable)
                    }
                }
                fragment.refreshLayout()
            }
            EncryptionLog.info("EncryptionMainFragment", "[initGestureListener]  setTopTipsGone")
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }
}
