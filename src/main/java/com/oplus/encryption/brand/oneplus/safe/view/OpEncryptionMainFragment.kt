/*
 * Home screen fragment that reacts to cloud-sync LiveData and sends category rows to the browser
 * screen. observeSyncCloudState ties four CloudSwitchUtils streams to this view's lifecycle. State
 * changes update the cloud preference and may show a zero-file tip once, reset and recovery events
 * start follow-up work, and open failures show a toast. hasShowDialog is set when the
 * notification-permission prompt is confirmed, and it goes to the browser together with a
 * from-home flag that makes the browser skip its own prompt.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.garberex.appcompat.snackbar.COUISnackBar
import com.oplus.encryption.R
import com.oplus.encryption.brand.oneplus.safe.transfer.OldDataTransferService
import com.oplus.encryption.common.cloud.CloudSyncApi.CloudSyncStateData
import com.oplus.encryption.common.cloud.CloudSwitchUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import app.support.CommonUtils
import com.oplus.encryption.main.fragment.EncryptionMainFragment
import com.oplus.encryption.main.view.CloudStatePreference
import com.oplus.encryption.main.viewmodel.EncryptionMainViewModel
import dialog.ActivityNavigator
import support.CommonUtils.showToast
import com.oplus.encryption.cloud.utils.CloudLog
import notification.NotificationUtils

open class OpEncryptionMainFragment : EncryptionMainFragment() {

    private var hasShowDialog = false
    /**
     * Captured once when the fragment object is built and never refreshed, so isDataTransferring
     * reports the state at construction time.
     */
    private var dataTransferring = OldDataTransferService.isTransferring()

    override fun observeSyncCloudState(
        model: EncryptionMainViewModel,
        preference: CloudStatePreference?
    ) {
        CloudSwitchUtils.cloudStateLiveData.observe(
            viewLifecycleOwner,
            Observer { cloudStateData: CloudSyncStateData ->
                CloudLog.d(
                    "OpEncryptionMainFragment",
                    "[observeSyncCloudState] cloudStateData stateCode:" + cloudStateData.state
                )
                preference?.cloudState = cloudStateData
                // The tip is considered only for state code 3 while
                // CloudSwitchUtils.showZeroFileTip is set. The flag is cleared afterwards whether
                // or not the tip shows, and the stored preference limits the tip to one showing.
                if (3 == cloudStateData.state && CloudSwitchUtils.showZeroFileTip) {
                    val hasShowZeroFileTip =
                        PreferenceManager.getDefaultSharedPreferences(requireContext())
                            .getBoolean("key_has_show_cloud_zero_file_tips", false)
                    CloudLog.d("OpEncryptionMainFragment", "hasShowZeroFileTip is init $hasShowZeroFileTip")
                    if (!hasShowZeroFileTip) {
                        // Lets the list's children draw outside their bounds before the snackbar
                        // is attached to the list.
                        listView.setClipChildren(false)
                        val snackBar = COUISnackBar.make(
                            listView,
                            getString(R.string.cloud_zero_file_tip),
                            Int.MAX_VALUE
                        )
                        snackBar.setOnAction(
                            snackBar.getResources()
                                .getString(R.string.encryption_usage_tips_btn_text),
                            View.OnClickListener { }
                        )
                        // The snackbar is shown 200 ms later, but the seen flag is saved right
                        // away rather than when the snackbar appears.
                        snackBar.postDelayed({ snackBar.show() }, 200L)
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                            .putBoolean("key_has_show_cloud_zero_file_tips", true)
                            .apply()
                    }
                    CloudSwitchUtils.showZeroFileTip = false
                }
                refreshState()
            })
        CloudSwitchUtils.resetLiveData.observe(
            viewLifecycleOwner,
            CloudResetObserver()
        )
        CloudSwitchUtils.recoveryBackupLiveData.observe(
            viewLifecycleOwner,
            RecoveryBackupObserver()
        )
        CloudSwitchUtils.cloudOpenFailLiveData.observe(
            viewLifecycleOwner, Observer { result: Boolean ->
                if (result) {
                    // Reset to false so a later observer, which LiveData hands the latest value,
                    // does not repeat the toast. The message then depends on whether Wi-Fi and
                    // network are connected.
                    CloudSwitchUtils.cloudOpenFailLiveData.postValue(false)
                    if (!EncryptionCloudSyncManagerProxy.getSyncManager()
                            .isWifiAndNetworkConnected()
                    ) {
                        showToast(context, R.string.cloud_open_fail_by_net)
                    } else {
                        showToast(context, R.string.cloud_open_fail)
                    }
                }
            })
    }

    /**
     * Starts recovery and backup on every emission, whatever its value, unless the sync manager is
     * already syncing.
     */
    class RecoveryBackupObserver : Observer<Boolean?> {
        override fun onChanged(needRecovery: Boolean?) {
            if (!EncryptionCloudSyncManagerProxy.getSyncManager().isSyncing()) {
                CloudLog.d(
                    "OpEncryptionMainFragment",
                    "[observeSyncCloudState] startRecoveryAndBackup"
                )
                EncryptionCloudSyncManagerProxy.getSyncManager().startRecoveryAndBackup()
            }
        }
    }

    /**
     * Only a result of 0 sets the cloud state to 0; null and other codes change nothing.
     */
    class CloudResetObserver : Observer<Int?> {
        override fun onChanged(result: Int?) {
            if (result != null && result == 0) {
                CloudSwitchUtils.setCloudState(0)
            }
        }
    }

    /** The category rows open the browser; the recycle-bin row keeps the home screen's own handling. */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        if (preference?.key == "prf_recycler_bin") {
            return super.onPreferenceClick(preference)
        }
        // Every other key, including a null preference, opens the browser, and the click is
        // reported as handled.
        openBrowser(preference)
        return true
    }

    /**
     * Builds an implicit browser intent limited to this app's package. The image, audio, document
     * and other rows map to position types 0 to 3, and an unmatched key adds no position extra.
     */
    fun openBrowser(preference: Preference?) {
        val intent = Intent("local.encryption.intent.action.BROWSER")
        when (preference?.key) {
            "prf_image" -> {
                intent.putExtra("extra_position_type", 0)
                CommonUtils.logEventId(requireContext(), "enter_from_category")
            }
            "prf_audio" -> {
                intent.putExtra("extra_position_type", 1)
            }
            "prf_document" -> {
                intent.putExtra("extra_position_type", 2)
            }
            "prf_other" -> {
                intent.putExtra("extra_position_type", 3)
            }
        }
        intent.putExtra("extra_is_entry", false)
        intent.putExtra("has_show_dialog", hasShowDialog)
        // When this flag is true, the browser activity returns early from its prompt check.
        intent.putExtra("from_home_pages_flag", true)
        intent.setPackage(requireContext().packageName)
        startActivity(intent)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // The prompt is shown only when no transfer was running at construction time and it has
        // not been confirmed yet. hasShowDialog is a plain field, so it is false again whenever
        // the fragment is recreated. Cancelling finishes the host activity.
        if (!dataTransferring && !hasShowDialog && NotificationUtils.shouldShowNotificationAlert(
                requireContext()
            )
        ) {
            activity?.let { activity ->
                ActivityNavigator.showNotificationPermissionDialog(
                    activity,
                    onCancelCallback = { activity.finish() },
                    onConfirmCallback = { hasShowDialog = true }
                )
            }

        }
    }

    fun isDataTransferring(): Boolean {
        return dataTransferring
    }
}
