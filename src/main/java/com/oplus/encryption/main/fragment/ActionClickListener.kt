package com.oplus.encryption.main.fragment

import android.view.View
import app.popup.EncryptionPopupMenu
import com.oplus.encryption.settings.view.HeaderInfoPreference

/**
 * Click handler with an extra object: 0 hides the search page's keyboard, 2 opens the privacy
 * header's sort popup (extra) under the clicked view and turns its arrow.
 */
class ActionClickListener(private val kind: Int, private val owner: Any, private val extra: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner as EncryptionSearchFragment).hideKeyboard()
            2 -> (owner as HeaderInfoPreference).run {
                (extra as EncryptionPopupMenu).showAt(Int.MIN_VALUE, Int.MIN_VALUE, v)
                rotateState = 1
                updateRotateView()
            }
        }
    }
}
