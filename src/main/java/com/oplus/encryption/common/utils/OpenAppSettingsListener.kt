/*
 * Dialog click listener that opens the system app-details settings for packageName. It sets
 * isProactive so that AppStateListener.onAppExit does not close the encrypted pages while settings
 * is in front, and then invokes the callback with 0.
 */
package com.oplus.encryption.common.utils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsListener(
    private val activity: Activity,
    private val packageName: String,
    private val callback: ((position: Int) -> Unit)?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, position: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:" + packageName)
        intent.data = uri
        activity.startActivitySafely(intent)
        AppBackgroundState.isProactive = true
        callback?.invoke(0)
    }
}
