/*
 * Dialog button handler that opens the system memory card settings screen from the given activity,
 * then marks the app's background state as proactive.
 */
package com.oplus.encryption.main.browse.gallery.fragment

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.startActivitySafely

class MemoryCardSettingsClickListener(
    private val activity: FragmentActivity,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // Both branches build the same intent and set the same flag, so the type doesn't change
        // the outcome.
        when (type) {
            0 -> {
                Intent(Settings.ACTION_MEMORY_CARD_SETTINGS).apply {
                    // Assigning flags replaces any flags on the intent with just NEW_TASK, so
                    // settings opens in its own task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivitySafely(this)
                }
                AppBackgroundState.isProactive = true
            }

            else -> {
                Intent(Settings.ACTION_MEMORY_CARD_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivitySafely(this)
                }
                AppBackgroundState.isProactive = true
            }
        }
    }
}
