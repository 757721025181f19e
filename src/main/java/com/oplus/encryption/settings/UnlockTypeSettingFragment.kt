/*
 * Shows the unlock-assist options inside a COUI panel hosted by a bottom sheet dialog fragment. On
 * each show, onShow sets up a toolbar, puts an UnlockTypePreferenceFragment in the content view,
 * then wires outside touches and the back key. The cancel menu item and a finished outside touch
 * both go through dismissPanel, which closes the parent bottom sheet. The back key only marks that
 * sheet as cancelable and leaves the rest of the handling to the dialog.
 */
package com.oplus.encryption.settings

import com.oplus.encryption.R
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.appcompat.panel.COUIPanelFragment
import com.oplus.encryption.common.EncryptionLog

open class UnlockTypeSettingFragment : COUIPanelFragment(){

    override fun onShow(isShowOnFirstPanel: Boolean?) {
        EncryptionLog.warn(TAG, "UnlockTypeSettingFragment initView")
        initToolbar()
        initPreference()
        initOutSideViewClickListener()
        initOnBackKeyListener()
    }

    open fun initToolbar() {
        // The toolbar is built with its cancel item and centered title but left INVISIBLE, so the
        // menu is wired even though it is not drawn.
        toolbar = toolbar.apply {
            inflateMenu(R.menu.menu_panel_cancel)
            menu.findItem(R.id.cancel).setOnMenuItemClickListener { handleMenuItemClick(it) }
            visibility = View.INVISIBLE
            title = context.getString(R.string.privacy_app_unlock_assist)
            setIsTitleCenterStyle(true)
        }
    }

    companion object{
        /**
         * Written as extensions on the fragment so the lambdas can call its private dismissPanel;
         * it always reports the click as handled.
         */
        fun UnlockTypeSettingFragment.handleMenuItemClick(item: MenuItem?): Boolean{
            dismissPanel()
            return true
        }

        /**
         * Returns true for every event, so all outside touches are consumed, but the panel closes
         * only on ACTION_UP. A tap therefore closes it once, on release, not on press.
         */
        private fun UnlockTypeSettingFragment.handleOutsideTouch(v: View?, event: MotionEvent?): Boolean{
            val action = event?.actionMasked
            if(action == MotionEvent.ACTION_UP){
                dismissPanel()
            }
            return true
        }
    }

    /**
     * Does nothing unless the parent fragment is a COUIBottomSheetDialogFragment, for example when
     * this panel is shown on its own.
     */
    private fun dismissPanel() {
        val parentFragment = this.parentFragment
        val parentDialog = if(parentFragment is COUIBottomSheetDialogFragment) parentFragment else null
        parentDialog?.dismiss()
    }

    open fun initPreference() {
        // Replaces, rather than adds, so calling onShow again leaves a single fresh preference
        // fragment in the content view.
        childFragmentManager.beginTransaction().replace(contentView.id, UnlockTypePreferenceFragment()).commit()
    }

    private fun initOutSideViewClickListener() {
        this.setOutSideViewOnTouchListener { v, event -> handleOutsideTouch(v, event) }
    }

    private fun initOnBackKeyListener() {
        // Acts only on the ACTION_UP of BACK. It returns false, so the key is never consumed and
        // the now cancelable dialog can close through its default back handling.
        this.setDialogOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (KeyEvent.KEYCODE_BACK == keyCode && event.action == KeyEvent.ACTION_UP) {
                val parentFragment = parentFragment
                if (null != parentFragment && parentFragment is COUIBottomSheetDialogFragment) {
                    parentFragment.isCancelable = true
                }
            }
            false
        })
    }

    private val TAG = "UnlockTypeSettingFragment"
}
