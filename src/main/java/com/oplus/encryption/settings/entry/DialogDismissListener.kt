package com.oplus.encryption.settings.entry

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogDismissListener(private val activity: GuidStartUseActivity,private val isOpen:Ref.BooleanRef):DialogInterface.OnDismissListener{
    override fun onDismiss(di: DialogInterface?) {
        // Only a dismissal without OK schedules the finish, 480 ms later on the activity handler.
        if (!isOpen.element) {
            activity.handler.postDelayed({ activity.finish() },480L)
        }
    }
}
