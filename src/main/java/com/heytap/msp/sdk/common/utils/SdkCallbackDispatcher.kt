/*
 * Adapts one object to several callback interfaces (logging, bottom navigation, toolbar menus,
 * dialog buttons and account networking), with a kind code and an untyped payload fixed at
 * construction. Each callback casts the payload to the type it needs. A dispatcher therefore has
 * to be built with a payload that matches the interface it is registered for, or the cast throws
 * ClassCastException. kind affects only the log text, and dialog clicks ignore the payload and
 * read the shared callback held in DialogState.
 */
package com.heytap.msp.sdk.common.utils

import android.content.DialogInterface
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import app.res.AppStrings
import app.res.IdRes
import app.support.CommonUtils

import com.heytap.msp.bean.GlobalConfig
import com.heytap.msp.sdk.base.common.log.MspLog
import com.heytap.msp.sdk.core.SdkConfigImpl
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.PackageUtils
import com.oplus.encryption.common.utils.isFastRepeatClick
import com.oplus.encryption.common.utils.isInLockMode
import com.oplus.encryption.common.utils.startActivityWithHighlight
import com.oplus.encryption.main.fragment.AbsEncryptionFolderFragment
import com.oplus.encryption.main.fragment.EncryptionMainFragment
import com.oplus.encryption.main.view.TextInputDialog
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.common.net.AcNetworkBase
import com.platform.usercenter.movehome.ams.api.AcAccountBackupManager

import dialog.ButtonDialog
import dialog.ConfirmDialog
import dialog.DialogState

import com.google.android.material.bottomnavigation.BottomNavigationView

class SdkCallbackDispatcher(kind: Int, data: Any) : MspLog.LogInfoCallBack, BottomNavigationView.OnNavigationItemSelectedListener,
    Toolbar.OnMenuItemClickListener, ButtonDialog.OnButtonClickListener, AcNetworkBase.RequestCallBack {
    private val kind: Int
    private val payload: Any

    /**
     * Kind 0 expects a URL string and logs its masked GET form. Every other kind expects a
     * GlobalConfig.
     */
    override fun toLogStr(): String {
        when (kind) {
            KIND_OKHTTPCALL_GET -> {
                val url: String = payload as String
                return OkHttpUtil.describeGetUrl(url)
            }
            else -> {
                val config: GlobalConfig = payload as GlobalConfig
                return SdkConfigImpl.describeInitConfig(config)
            }
        }
    }

    override fun call(response:AcApiResponse<*>) {
        // Hands the response to the backup manager together with the payload cast to a nullable
        // account callback.
        AcAccountBackupManager.deliverResult(payload as AcCallback<AcApiResponse<*>>?, response)
    }

    override fun onClick(which: Int) {
        // Only the positive and negative buttons are forwarded; any other button value is ignored.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> (DialogState.callback as ConfirmDialog.Callback).onPositiveClick()
            DialogInterface.BUTTON_NEGATIVE -> (DialogState.callback as ConfirmDialog.Callback).onNegativeClick()
        }
    }

    /**
     * Repeated fast clicks are dropped before the menu id is examined, so a double tap acts only
     * once.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragment = payload as AbsEncryptionFolderFragment
        if (isFastRepeatClick()) {
            EncryptionLog.debug("AbsEncryptionFolderFragment", "[COUINavigationView.init] click too fast,return")
        } else {
            val menuItemId = item.itemId
            if (menuItemId == IdRes.action_decryption) {
                // Lock mode takes priority: it only shows a toast, and neither the package check
                // nor decryption runs.
                if (isInLockMode(fragment.requireContext())) {
                    val context = fragment.requireContext()
                    CommonUtils.showToastMessage(context,
                            Toast.LENGTH_LONG, context.getString(AppStrings.encryption_in_lock_mode_tip))
                } else if (!PackageUtils.isPackageExist(fragment.requireContext(), "com.coloros.filemanager")) {
                    // When the file manager package is absent, only totalCount is updated here,
                    // and no dialog is opened from this method.
                    fragment.viewModel.totalCount.value = 4
                } else {
                    fragment.checkFileManagerBeforeDecrypt()
                }
            } else if (menuItemId == IdRes.action_delete) {
                // totalCount is set before the dialog is shown, and updateAfterShow runs after
                // show. If either dialog or helper is null, that step is silently skipped.
                fragment.viewModel.totalCount.value = 3
                fragment.deleteDialog?.show()
                fragment.deleteDialogHelper?.updateAfterShow()
            } else if (menuItemId == IdRes.action_rename) {
                // The rename dialog is created once and then reused on later clicks.
                if (fragment.renameDialog == null) {
                    fragment.renameDialog = TextInputDialog(fragment.requireContext(),
                            fragment.viewModel.userId, "5", null, null)
                }
                fragment.renameDialog?.also {
                    val selectedFiles = fragment.viewModel.getSelectedFiles()
                    // With nothing selected, the dialog still opens and keeps whatever item it
                    // held before.
                    if (selectedFiles.isNotEmpty()) {
                        it.item = selectedFiles.first()
                    }
                    it.showDialog()
                }
            }
        }
        // Returns true even for ignored or unmatched clicks, so the navigation view treats every
        // selection as handled.
        return true
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = payload as EncryptionMainFragment
        // Fast repeated clicks do nothing. Otherwise the search, settings and help items each
        // launch their action with the host activity's package name.
        if(!isFastRepeatClick()){
            when(item.itemId){
                IdRes.action_search->{
                    val packageName = fragment.requireActivity().packageName
                    fragment.startActivityWithHighlight("local.action.encryption.settings.Search", packageName, false)
                }
                IdRes.action_settings->{
                    val packageName = fragment.requireActivity().packageName
                    fragment.startActivityWithHighlight("local.action.encryption.settings.Settings", packageName, false)
                }

                IdRes.action_use_help->{
                    val packageName = fragment.requireActivity().packageName
                    fragment.startActivityWithHighlight("local.action.encryption.settings.UseHelp", packageName, false)
                }
            }
        }
        // Returns false even after launching an activity, so the toolbar reports the click as not
        // consumed.
        return false
    }

    companion object {
        /**
         * The only kind code that toLogStr checks; any other value falls to the GlobalConfig
         * branch.
         */
        private const val KIND_OKHTTPCALL_GET = 0
    }

    /**
     * The constructor parameters shadow the properties, so they are copied over explicitly here.
     */
    init {
        this.kind = kind
        payload=data
    }
}
