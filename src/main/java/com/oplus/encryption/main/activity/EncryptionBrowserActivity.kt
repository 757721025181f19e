/*
 * Hosts the encrypted file browser. createFragment picks either the tab page or a folder's file
 * list from the launch intent and forwards the intent's extras as fragment arguments. Activity
 * results are routed to that fragment's view model, and destroying the activity clears Glide's
 * memory cache.
 */
package com.oplus.encryption.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.main.fragment.AbsEncryptionBrowserFragment
import com.oplus.encryption.main.fragment.EncryptionBrowserFileFragment
import com.oplus.encryption.main.fragment.EncryptionBrowserTabFragment
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import app.support.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.transition.SharedElementTransitionCallback

/**
 * 文件浏览
 * 文件分类（Tab页签）
 * 文件夹分类详情
 */
open class EncryptionBrowserActivity : AbsEncryptionEntryActivity() {

    /**
     * 分类类型，默认为 3
     */
    private var positionType: Int? = null

    override fun createFragment(): Fragment {
        // Falls back to 3 both when the key is missing and when the intent has no extras at all.
        positionType = intent.getIntExtra("extra_position_type", 3)
        // Null extras and a missing key both give the folder id all.
        val folderId = intent.extras?.getString("extra_folder_id") ?: "all"

        // Only 0 selects the tab page; every other value, the default 3 included, opens the file
        // list.
        val fragment = when (positionType) {
            0 -> {
                // 文件分类（Tab页签）
                EncryptionBrowserTabFragment()
            }

            else -> {
                // 文件夹详情
                EncryptionBrowserFileFragment()
            }
        }
        fragment.arguments = Bundle().apply {
            putInt("extra_position_type", positionType ?: 3)
            putString("extra_folder_id", folderId)
            putBoolean("extra_is_entry", intent.getBooleanExtra("extra_is_entry", true))
        }
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(SharedElementTransitionCallback())
        window.setSharedElementsUseOverlay(false)
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        (getFragment() as? AbsEncryptionBrowserFragment)?.run {
            EncryptionLog.debug(
                "AbsEncryptionBrowserFragment",
                "[onBrowserActivityResult] requestCode=$requestCode resultCode=$resultCode data=$data",
            )
            // Returns from this run block only, so cancelled or failed results are logged and then
            // ignored.
            if (resultCode != RESULT_OK) return@run

            when (requestCode) {
                // 编辑文档后保存的结果
                1 -> {
                    CommonUtils.logEventId(requireContext(), "safebox_edit_out")
                    // A null intent or a missing SAVE_PATH skips the decrypt. The path must be at
                    // least 7 characters long, since its first 7 characters are dropped before it
                    // is passed on.
                    data?.getStringExtra("SAVE_PATH")?.run {
                        substring(7)
                    }?.run {
                        viewModel.startDecrypt(this, null, false)
                    }
                }

                101 -> {
                    filePanel?.dismiss()
                }

                100 -> {
                    // Posts true to refreshLive before reloading. Other request codes fall through
                    // with no action.
                    viewModel.refreshLive.postValue(true)
                    viewModel.reload()
                }
            }
        }
    }

    override fun onDestroy() {
        // A standalone scope, not tied to this activity, so the work finishes after destroy. It
        // uses the application context, so the activity is not kept alive.
        CoroutineScope(Dispatchers.IO).launch {
            val glide = Glide.get(AppBackgroundState.getContext())
            // 内存缓存需在主线程清理
            withContext(Dispatchers.Main) {
                glide.clearMemory()
            }
        }

        super.onDestroy()
    }
}
