package com.oplus.encryption.settings

import android.content.DialogInterface
import android.content.Intent
import com.oplus.encryption.common.utils.AppBackgroundState

private const val ACTION_FACE_SETTING = "oplus.intent.action.settings.FACE_SETTINGS"
private const val PARAM_SETUP_FACE = "param_setup_face"

/**
 * Action 0 launches face setup with the setup extra. Any other action unchecks the fingerprint
 * preference, if it exists.
 */
class UnlockTypeClickListener(private val fragment:UnlockTypePreferenceFragment,private val action:Int):DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, i: Int) {
        if(action == 0){
            fragment.startActivityForResult(Intent(ACTION_FACE_SETTING).apply { putExtra(PARAM_SETUP_FACE,true) }, 0)
            AppBackgroundState.isProactive = true
        }else{
            fragment.fingerUnlockPreference?.setChecked(false)
        }
    }
}
