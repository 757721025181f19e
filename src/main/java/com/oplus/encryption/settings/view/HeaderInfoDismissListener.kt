/*
 * When the sort popup closes, sets the preference's rotate state back to zero and reapplies it to
 * the arrow view.
 */
package com.oplus.encryption.settings.view

import android.widget.PopupWindow

class HeaderInfoDismissListener(private val preference: HeaderInfoPreference) :
    PopupWindow.OnDismissListener {

    companion object {
        private const val ROTATE_VIEW_DOWN = 0
    }

    override fun onDismiss() {
        preference.rotateState = ROTATE_VIEW_DOWN
        preference.updateRotateView()
    }
}
