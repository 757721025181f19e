/*
 * Hosts FilePickerContentFragment as the single fragment of a container activity. The Launcher
 * object opens it for a result with request code 0x01, sliding it up and zooming the caller out.
 * Leaving through back plays a push-down exit.
 */
package com.oplus.encryption.main.selector

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.oplus.encryption.common.AnimRes
import com.oplus.encryption.common.activity.BaseFragmentContainerActivity
import com.oplus.encryption.common.utils.startActivityForResultSafely

class FilePickActivity : BaseFragmentContainerActivity() {

    override fun createFragment(): Fragment {
        return FilePickerContentFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, com.oplus.encryption.R.anim.coui_push_down_exit)
    }

    object Launcher {
        private const val defaultRequestCode = 0x01

        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, FilePickActivity::class.java)
            activity.startActivityForResultSafely(intent, defaultRequestCode)
            // This is set right after the start request so the push-up and zoom-fade pair applies
            // to this launch.
            activity.overridePendingTransition(AnimRes.push_up_enter, AnimRes.zoom_fade_exit)
        }
    }
}
