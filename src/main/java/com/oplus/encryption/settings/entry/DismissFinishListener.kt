/*
 * Finishes GuidStartUseActivity whenever the dialog it is attached to is dismissed, by any means.
 */
package com.oplus.encryption.settings.entry

import android.content.DialogInterface

class DismissFinishListener(private val activity: GuidStartUseActivity):DialogInterface.OnDismissListener{
    override fun onDismiss(di: DialogInterface?) {
        activity.finish()
    }
}
