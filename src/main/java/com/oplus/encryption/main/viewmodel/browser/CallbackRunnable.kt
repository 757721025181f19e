package com.oplus.encryption.main.viewmodel.browser

import com.oplus.gallery.olivesdk.view.OliveView

class CallbackRunnable(private val callback: () -> Unit, private val type: Int) : Runnable {
    override fun run() {
        // Every type ends by invoking the callback; only non-zero types read OliveView.f_3 first.
        when (this.type) {
            0 -> this.callback()
            else -> {
                OliveView.f_3
                this.callback()
            }
        }
    }
}
