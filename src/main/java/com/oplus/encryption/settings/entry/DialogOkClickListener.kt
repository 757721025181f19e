/*
 * On OK, moves the activity to the user notice page. It also sets the shared isOpen flag, so the
 * paired dismiss listener skips its delayed finish.
 */
package com.oplus.encryption.settings.entry

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogOkClickListener(private val activity: GuidStartUseActivity,private val isOpen:Ref.BooleanRef):DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, i: Int) {
        activity.viewModel.pageStatus.setValue(GuidStartViewModel.StartPageStatus.GUIDE_USER_NOTICE)
        isOpen.element = true
    }
}
