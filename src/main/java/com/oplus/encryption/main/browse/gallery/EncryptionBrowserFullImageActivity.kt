/*
 * Hosts an EncryptionBrowserFullImageFragment inside a dialog-style activity and passes it the
 * launching intent's extras as arguments. Results from activities it starts are sent back into
 * that fragment's view model by request code. Only successful results cause any action. When the
 * activity is finally destroyed, it resets the shared EncryptionBrowserFullImagesManager state
 * that the fragment uses.
 */
package com.oplus.encryption.main.browse.gallery

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.AnimRes
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.IdRes
import com.oplus.encryption.main.activity.AbsEncryptionDialogActivity
import app.support.CommonUtils

class EncryptionBrowserFullImageActivity : AbsEncryptionDialogActivity() {
    /**
     * Replaces the default closing transition with no enter animation and a slide exit for the
     * screen that is leaving.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            0,
            AnimRes.coui_close_slide_exit_noalpha
        )
    }
    override fun createFragment(): Fragment {
        // Missing int extras arrive as 0, while a missing media type array or folder id is passed
        // on as null.
        return EncryptionBrowserFullImageFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_key_view_image_id", intent.getIntExtra("extra_key_view_image_id", 0))
                putIntArray("extra_key_media_types", intent.getIntArrayExtra("extra_key_media_types"))
                putInt("extra_key_operation_type", intent.getIntExtra("extra_key_operation_type", 0))
                putString("extra_key_folder_id", intent.getStringExtra("extra_key_folder_id"))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no matching fragment is in the container, the result is dropped before logging or any
        // branch runs.
        val fragment = supportFragmentManager.findFragmentById(IdRes.fragment_container) as? EncryptionBrowserFullImageFragment ?: return
        EncryptionLog.debug(
            "EncryptionBrowserFullImageFragment",
            "[onBrowserActivityResult] requestCode=$requestCode resultCode=$resultCode data=$data"
        )
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            300 -> {
                fragment.viewModel.needsRefresh.value = false
                val editEvent = fragment.viewModel.pendingResult.value
                if (editEvent != null) fragment.updateEditPhotoIndex(editEvent)
            }

            1 -> {
                CommonUtils.logEventId(
                    fragment.requireContext(),
                    "safebox_edit_out"
                )
                // Drops the first seven characters of the returned save string and decrypts the
                // rest as a path, without deleting anything.
                data?.getStringExtra("SAVE_PATH")?.let { uri ->
                    val path = uri.substring(7)
                    fragment.viewModel.startDecrypt(
                        path,
                        null,
                        false
                    )
                }
            }

            100 -> {
                fragment.viewModel.startDelete()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on configuration changes so the recreated activity keeps the shared listeners
        // and image list.
        if (!isChangingConfigurations) {
            val manager = EncryptionBrowserFullImagesManager
            manager.listeners.clear()
            manager.updateImages(null)
        }
    }
}
