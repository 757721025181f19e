/*
 * Turns a dialog button press into an unlock-type action for an UnlockTypePreferenceFragment,
 * launching face or palm setup for that fragment's result. The dialog's own button index is
 * ignored, and only the action fixed at construction decides.
 */
package com.oplus.encryption.settings

import android.content.DialogInterface
import android.content.Intent
import com.oplus.encryption.common.utils.AppBackgroundState

private const val ACTION_FACE_SETTING = "oplus.intent.action.settings.FACE_SETTINGS"
private const val PARAM_SETUP_FACE = "param_setup_face"
private const val ACTION_PALM_SETTING = "oplus.intent.action.settings.PALM_SETTINGS"
private const val PARAM_SETUP_PALM = "param_setup_palm"

/**
 * Action 0 launches face setup with the setup extra, action 2 palm setup (request code 2). Any
 * other action unchecks the fingerprint preference, if it exists.
 */
class UnlockTypeClickListener(private val fragment:UnlockTypePreferenceFragment,private val action:Int):DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, i: Int) {
        if(action == 0){
            // The request code equals the action value, 0 here and 2 for palm, so the fragment's
            // result handler can tell the two setups apart by code.
            fragment.startActivityForResult(Intent(ACTION_FACE_SETTING).apply { putExtra(PARAM_SETUP_FACE,true) }, 0)
            // The flag is set only on the two launch paths and never on the uncheck path.
            AppBackgroundState.isProactive = true
        }else if(action == 2){
            fragment.startActivityForResult(Intent(ACTION_PALM_SETTING).apply { putExtra(PARAM_SETUP_PALM,true) }, 2)
            AppBackgroundState.isProactive = true
        }else{
            // The safe call means nothing happens when the fragment has no fingerprint preference.
            fragment.fingerUnlockPreference?.setChecked(false)
        }
    }
}
