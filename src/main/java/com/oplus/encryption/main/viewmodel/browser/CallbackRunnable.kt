package com.oplus.encryption.main.viewmodel.browser


class CallbackRunnable(private val callback: () -> Unit, private val type: Int) : Runnable {
    override fun run() {
        // Every type ends by invoking the callback.
        when (this.type) {
            0 -> this.callback()
            else -> this.callback()
        }
    }
}
