package com.oplus.encryption.common.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Main-thread handler that holds its owner weakly, so a pending message cannot keep a finished
 * screen alive; messages arriving after the owner is collected are dropped.
 */
abstract class SafeHandler(owner: Any?) : Handler(Looper.getMainLooper()) {
    private val ownerRef = WeakReference(owner)

    override fun handleMessage(msg: Message) {
        ownerRef.get()?.let { handleMessage(msg, it) }
    }

    abstract fun handleMessage(msg: Message, owner: Any?)
}
