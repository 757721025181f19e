/*
 * Handles clicks for two kinds of host, chosen by actionType. With 0 it opens the settings screen
 * from EncryptionMainFragment, and with any other value it triggers back navigation on
 * EncryptionSearchFragment.
 */
package com.oplus.encryption.main.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.common.utils.startActivityWithHighlight

class MainFragmentClickListener(
    private val host: Fragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // If actionType does not match the host's real type, this cast throws
                // ClassCastException. The chip tips flag is stored before the settings screen is
                // launched.
                val fragment = host as EncryptionMainFragment
                SharedPreferencesUtil.setBoolean(fragment.activity, "is_chip_backup_tips_checked", true)
                val packageName = fragment.getAppContext().packageName
                fragment.startActivityWithHighlight("local.action.encryption.settings.Settings", packageName, true)
            }

            else -> {
                (host as EncryptionSearchFragment).activity?.onBackPressed()
            }
        }
    }
}
