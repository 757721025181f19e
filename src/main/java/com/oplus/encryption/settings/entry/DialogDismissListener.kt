package com.oplus.encryption.settings.entry

import android.content.DialogInterface
import androidx.appcompat.widget.y0_2
import kotlin.jvm.internal.Ref

class DialogDismissListener(private val activity: GuidStartUseActivity,private val isOpen:Ref.BooleanRef):DialogInterface.OnDismissListener{
    override fun onDismiss(di: DialogInterface?) {
        // Only a dismissal without OK schedules the callback, 480 ms later on the activity
        // handler.
        if (!isOpen.element) {
            activity.handler.postDelayed(y0_2(17, activity),480L)
        }
    }
}
