/*
 * Routes a dialog button click by type, with target cast to whatever that type expects, so a
 * mismatched type and target pair throws ClassCastException.
 */
package com.oplus.encryption.main.utils

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.settings.UnlockTypePreferenceFragment

class DialogClickListener : DialogInterface.OnClickListener {

    constructor(type: Int, target: Any) {
        this.type = type
        this.target = target
    }

    private val type: Int
    private val target: Any

    override fun onClick(p1: DialogInterface?, p2: Int) {
        when (type) {
            0 -> {
                // Type 0 dismisses the install dialog, shows progress and binds the removable-app
                // service. BIND_AUTO_CREATE starts the service if needed, and the owner's
                // serviceConnection receives the connection.
                val owner = target as AppRestoreHelper
                owner.dialog?.let {
                    it.dismiss()
                }
                owner.showProgressDialog()
                EncryptionLog.debug("AppRestoreHelper", "binderService()")
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        "com.oplus.exsystemservice",
                        "com.oplus.exsystemservice.removableapp.service.RemovableAppService"
                    )
                )
                owner.context.bindService(intent, owner.serviceConnection, Context.BIND_AUTO_CREATE)
            }

            1 -> {
                // Type 1: target is a callback that takes an Int, and it is invoked with 1.
                @Suppress("UNCHECKED_CAST")
                (target as (Int) -> Unit).invoke(1)
            }

            else -> {
                // Any other type opens palm setup from the fragment with request code 2 and sets
                // isProactive once the settings screen has been requested.
                val fragment = target as UnlockTypePreferenceFragment
                val intent = Intent("oplus.intent.action.settings.PALM_SETTINGS")
                intent.putExtra("param_setup_palm", true)
                fragment.startActivityForResult(intent, 2)
                AppBackgroundState.isProactive = true
            }
        }
    }
}
