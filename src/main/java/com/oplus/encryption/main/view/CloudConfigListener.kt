/*
 * Handles cloud config data delivered by the sync manager and decides whether to show it as a
 * dialog on the preference. The JSON string is parsed into CloudConfigResponseData, and the last
 * shown payload is kept in sync preferences under "key_operation_cloud_data". Repeated content is
 * suppressed only while the stored ignore time blocks it; otherwise the new payload is saved and
 * the preference shows the config dialog on the UI thread.
 */
package com.oplus.encryption.main.view

import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.cloud.CloudSyncPrefs
import com.oplus.encryption.common.cloud.CloudSyncSupportUtils
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.repository.CloudConfigResponseData
import com.oplus.encryption.common.utils.AppBackgroundState

class CloudConfigListener(val preference: CloudStatePreference) :
    EncryptionCloudSyncManagerProxy.DataCallback {
    override fun onResult(configData: String?) {
        EncryptionLog.debug("CloudStatePreference", "configData$configData")
        // Null or empty data ends here, before any parsing or stored change.
        if (configData.isNullOrEmpty()) return
        val data = Gson().fromJson(configData, CloudConfigResponseData::class.java)
        val syncProgress = CloudSyncSupportUtils.syncProgress
        val key = CloudSyncPrefs.getSyncPreferences(AppBackgroundState.getContext())
            .getLong("key_ignore_operation_cloud_time", 0)
        // True when the stored ignore time is in the past and not on today's date; a time from
        // today or from the future makes it false.
        val today = System.currentTimeMillis() > key && !DateUtils.isToday(key)
        // While the ignore time blocks, a payload whose first entry's content equals the saved
        // payload's first entry returns without saving or showing; new content still goes through.
        if (!today) {
            EncryptionLog.debug("EncryptionCloudSyncSupportUtils", " ignore today")
            EncryptionLog.debug("CloudStatePreference", "Click Ignore")
            val string = CloudSyncPrefs.getSyncPreferences(preference.context).getString("key_operation_cloud_data", "")
            if (!string.isNullOrEmpty()) {
                val mKey = CloudSyncPrefs.getSyncPreferences(preference.context).getString("key_operation_cloud_data", "")
                val jsonData = Gson().fromJson(mKey, CloudConfigResponseData::class.java)
                if (jsonData.configDataList[0].content == data.configDataList[0].content) {
                    EncryptionLog.debug("CloudStatePreference", "Content same")
                    return
                }
            }
        }
        // Saved before the dialog is shown, so the next callback compares against this payload.
        val edit = CloudSyncPrefs.getSyncPreferences(preference.context).edit()
        edit.putString("key_operation_cloud_data", configData)
        edit.apply()
        // The dialog is shown only when the preference's context is an AppCompatActivity; for
        // other contexts the payload is still saved but nothing is shown.
        if (preference.context is AppCompatActivity) {
            (preference.context as AppCompatActivity).runOnUiThread {
                preference.doShowConfigDialog(
                    data
                )
            }
        }
    }
}
