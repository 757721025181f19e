/*
 * Settings screen that adds restore rows for old data and starts OldDataTransferService from the
 * results it receives. Both restore rows share one intent for AppUnlockPasswordActivity. An OK
 * result with request code 1 starts a transfer and one with code 2 starts a restore, and each
 * first builds the transfer notification. A NotificationPermissionAlert made in onCreate keeps
 * that notification current: it is rebuilt on resume while a transfer runs and cancelled on pause.
 * It is also cancelled when the local finish broadcast arrives, which also rechecks which restore
 * rows still apply.
 */
package com.oplus.encryption.brand.oneplus.safe.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.Preference
import com.garberex.appcompat.preference.COUIJumpPreference
import com.oplus.encryption.brand.oneplus.safe.password.AppUnlockPasswordActivity
import com.oplus.encryption.brand.oneplus.safe.transfer.NotificationPermissionAlert
import com.oplus.encryption.brand.oneplus.safe.transfer.OldDataTransferService
import com.oplus.encryption.brand.oneplus.safe.transfer.TransferNotifier
import com.oplus.encryption.settings.EncryptionSettingsFragment
import password.FileManagerPrefs

class SettingsFragment : EncryptionSettingsFragment() {

    private var notificationPermissionAlert: NotificationPermissionAlert? = null
    private lateinit var fileManagerRestorePreference: COUIJumpPreference
    private lateinit var galleryRestorePreference: COUIJumpPreference

    /**
     * Removes each restore row whose data is not restorable, and removes the jump row only when
     * neither is. Calling it again after the rows are gone just finds nothing to remove.
     */
    private fun updateRestorePreferences() {
        val hasFileManagerData = FileManagerPrefs.isLockBoxRestorable()
        val hasGalleryData = FileManagerPrefs.isHiddenCollectionRestorable()
        if (!hasFileManagerData) {
            preferenceScreen.removePreferenceRecursively("restore_lock_box")
        }
        if (!hasGalleryData) {
            preferenceScreen.removePreferenceRecursively("restore_hidden_collection")
        }
        if (!hasFileManagerData && !hasGalleryData) {
            preferenceScreen.removePreferenceRecursively("restore_jump_key")
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        addPreferencesFromResource(com.oplus.encryption.R.xml.preference_settings_restore)
        // Both keys must exist in the merged preference XML, because a missing one makes the
        // non-null cast throw.
        fileManagerRestorePreference = findPreference<Preference>("restore_lock_box") as COUIJumpPreference
        galleryRestorePreference = findPreference<Preference>("restore_hidden_collection") as COUIJumpPreference
        // One intent instance is shared by both click listeners.
        val intent = Intent(activity, AppUnlockPasswordActivity::class.java)
        fileManagerRestorePreference.onPreferenceClickListener =
            FileManagerRestoreClickListener(this, intent)
        galleryRestorePreference.onPreferenceClickListener =
            GalleryRestoreClickListener(this, intent)
        updateRestorePreferences()
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                finishDataTransferReceiver,
                IntentFilter("com.oplus.privacy.data.transfer.finish")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(finishDataTransferReceiver)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK continues, and request codes other than 1 and 2 are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                startDataTransfer()
            }
            2 -> {
                startDataRestore()
            }
        }
    }

    private fun startDataTransfer() {
        // The notification is built before the service starts; when there is no alert, the service
        // is still started.
        notificationPermissionAlert?.apply {
            TransferNotifier.notification = buildNotificationForFragment(this@SettingsFragment)
        }
        val intent = Intent(activity, OldDataTransferService::class.java).apply {
            putExtra("transfer_type", 1)
        }
        activity?.startService(intent)
    }

    /**
     * Same as startDataTransfer except that it sends transfer_type 2.
     */
    private fun startDataRestore() {
        notificationPermissionAlert?.apply {
            TransferNotifier.notification = buildNotificationForFragment(this@SettingsFragment)
        }
        val intent = Intent(activity, OldDataTransferService::class.java).apply {
            putExtra("transfer_type", 2)
        }
        activity?.startService(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An existing alert is kept, so a repeated onCreate on the same instance reuses it. Inside
        // apply, the callback receives the alert itself and this fragment.
        notificationPermissionAlert =
            notificationPermissionAlert ?: NotificationPermissionAlert()
        notificationPermissionAlert?.apply {
            transferCallback = FragmentTransferCallback(this, this@SettingsFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        notificationPermissionAlert?.apply {
            if (OldDataTransferService.isTransferring()) {
                TransferNotifier.notification = buildNotificationForFragment(this@SettingsFragment)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        notificationPermissionAlert?.cancelNotification()
    }

    /**
     * Registered in onCreatePreferences and unregistered in onDestroy, each time against the
     * context available at that moment.
     */
    private val finishDataTransferReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateRestorePreferences()
            notificationPermissionAlert?.cancelNotification()
        }
    }
}
