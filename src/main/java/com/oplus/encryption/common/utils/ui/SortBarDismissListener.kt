/*
 * Reports the sort bar popup's dismissal by calling the bar's show listener with false.
 */
package com.oplus.encryption.common.utils.ui

import android.widget.PopupWindow

/** Sort bar popup dismiss listener */
class SortBarDismissListener(private val sortBar: SortBar) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        sortBar.popupShowListener.invoke(false)
    }
}
