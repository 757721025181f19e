/*
 * Hosts the encryption search screen by setting up shared-element exit transitions, creating the
 * search fragment and publishing a folder view model through EncryptionUtils for the activity's
 * lifetime. A successful result for request code 1 is routed to the fragment's view model to
 * decrypt the saved file.
 */
package com.oplus.encryption.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.fragment.EncryptionSearchFragment
import com.oplus.encryption.main.utils.TimeFormatUtils
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel
import com.oplus.encryption.main.viewmodel.search.SearchViewModel
import app.dbutil.EncryptionUtils
import app.support.CommonUtils
import ui.transition.SharedElementTransitionCallback

class EncryptionSearchActivity : AbsEncryptionEntryActivity() {

    override fun createFragment(): Fragment {
        return EncryptionSearchFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(com.oplus.encryption.common.IdRes.fragment_container) as? EncryptionSearchFragment ?: return
        EncryptionLog.debug(
            "EncryptionSearchFragment",
            "[onSearchActivityResult] requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data
        )
        // Only a successful result for request code 1 that carries a SAVE_PATH extra starts
        // decryption; every other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            CommonUtils.logEventId(fragment.requireContext(), "safebox_edit_out")
            val filePath = data?.getStringExtra("SAVE_PATH")
            if (filePath != null) {
                // The first seven characters of the returned path are dropped before decryption,
                // so the path must be at least seven characters long or substring throws.
                val substring = filePath.substring(7)
                fragment.viewModel.startDecryption(substring)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this transition setup
        // runs before super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(SharedElementTransitionCallback())
        window.setSharedElementsUseOverlay(false)
        super.onCreate(savedInstanceState)
        TimeFormatUtils.updateScreenSize(this)
        // The folder view model is kept in a static holder scoped to this activity, and onDestroy
        // clears it together with the pending entities.
        EncryptionUtils.folderViewModel = ViewModelProvider(
            this, AndroidViewModelFactory(application)
        )[EncryptionFolderViewModel::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        EncryptionUtils.folderViewModel = null
        EncryptionUtils.pendingEntities = null
    }

}
