/*
 * Wraps a no-argument callback in a StartUseDialogs subclass whose onClick simply invokes it,
 * whatever widget was clicked.
 */
package com.oplus.encryption.settings.view

import android.content.Context
import android.view.View
import startuse.StartUseDialogs

/**
 * 点击时执行回调
 */
class CallbackClickableSpan(
    val callback: () -> Unit?,
    context: Context
) : StartUseDialogs() {

    init {
        this.context = context
    }

    override fun onClick(widget: View) {
        callback.invoke()
    }

}
