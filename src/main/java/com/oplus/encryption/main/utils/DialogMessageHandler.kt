/*
 * Forwards message code 1 to the owner's callback onComplete when one is set; every message,
 * whatever its code, is reported as handled.
 */
package com.oplus.encryption.main.utils

import android.os.Handler
import android.os.Message

class DialogMessageHandler : Handler.Callback {

    private val owner: AppRestoreHelper

    constructor(owner: AppRestoreHelper) {
        this.owner = owner
    }

    override fun handleMessage(message: Message): Boolean {
        if (message.what == 1) {
            owner.callback?.let {
                it.onComplete()
            }
        }
        return true
    }
}
