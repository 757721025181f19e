/*
 * Hosts the vault's add-to-folder page with a single EncryptionFolderFragment. onCreate publishes
 * a shared EncryptionFolderViewModel in EncryptionUtils, and onDestroy clears it together with
 * pendingEntities, so other code can reach the view model only while this activity lives. The
 * position type read in createFragment also picks the success toast, and edit results start a
 * decrypt.
 */
package com.oplus.encryption.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dbutil.EncryptionUtils
import app.res.AppStrings
import app.support.CommonUtils
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImagesManager
import com.oplus.encryption.main.fragment.AbsEncryptionFolderFragment
import com.oplus.encryption.main.fragment.EncryptionFolderFragment
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel
import ui.transition.SharedElementTransitionCallback

/**
 * 设置-加密保险库-添加
 */
open class EncryptionFolderActivity : AbsEncryptionEntryActivity() {
    /**
     * 分类类型，默认为 3
     */
    private var positionType: Int? = null

    override fun createFragment(): Fragment {
        // A missing key yields the default 3, whether or not other extras are present.
        positionType = intent.getIntExtra("extra_position_type", 3)

        return EncryptionFolderFragment().apply {
            arguments = Bundle().apply {
                // Qualified with the activity because inside apply the receiver is the Bundle. The
                // value is never null here, since it was just assigned.
                putInt("extra_position_type", this@EncryptionFolderActivity.positionType ?: 3)
                putBoolean("extra_is_entry", intent.getBooleanExtra("extra_is_entry", true))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(SharedElementTransitionCallback())
        window.setSharedElementsUseOverlay(false)
        // Set before super.onCreate, so the view model is in place before the base class runs.
        EncryptionUtils.folderViewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[EncryptionFolderViewModel::class.java]
        super.onCreate(savedInstanceState)

        EncryptionBrowserFullImagesManager.clearShareDecryptFile()
    }

    override fun showEncryptSuccessToast() {
        // 加密成功toast
        if (positionType == 0) {
            CommonUtils.showToastMessage(
                this, duration = Toast.LENGTH_LONG,
                message = getString(AppStrings.encrypt_photo_folder_page_success_hint),
            )
        } else if (positionType == 1) {
            CommonUtils.showToastMessage(
                this, duration = Toast.LENGTH_LONG,
                message = getString(AppStrings.encrypt_audio_folder_page_success_hint),
            )
        } else {
            CommonUtils.showToastMessage(
                this, duration = Toast.LENGTH_LONG,
                message = getString(AppStrings.encrypt_success_hint),
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        (getFragment() as? AbsEncryptionFolderFragment)?.run {
            EncryptionLog.debug(
                "AbsEncryptionFolderFragment",
                "[onBrowserActivityResult] requestCode=$requestCode resultCode=$resultCode data=$data",
            )
            // Only non-OK results stop here; among OK results, only request code 1 is handled.
            if (resultCode != RESULT_OK) return@run

            when (requestCode) {
                // 编辑文档后保存的结果
                1 -> {
                    app.support.CommonUtils.logEventId(requireContext(), "safebox_edit_out")
                    // A null intent or a missing SAVE_PATH skips the decrypt. The path must be at
                    // least 7 characters long, since its first 7 characters are dropped before
                    // startDecrypt.
                    data?.getStringExtra("SAVE_PATH")?.run {
                        substring(7)
                    }?.run {
                        viewModel.startDecrypt(this)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Clearing these after super.onDestroy drops the shared references, so they do not outlive
        // this activity.
        super.onDestroy()
        EncryptionUtils.folderViewModel = null
        EncryptionUtils.pendingEntities = null
    }
}
