/*
 * Runnable posted for the recycle bin fragment. One action opens a non-cancelable rotating
 * progress dialog with a loading text and a playing animation, and the other recomputes the bottom
 * padding.
 */
package com.oplus.encryption.recycler.bin

import android.widget.TextView
import com.oplus.anim.EffectiveAnimationView
import com.oplus.encryption.common.StringRes
import app.dialog.AlertDialogBuilder
import app.res.ThemeIds
import ui.ViewIds

/**
 * Action 0 shows the loading dialog, any other action refreshes the bottom padding.
 */
class FragmentTask(private val fragment: RecyclerBinMainFragment, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Returns early if a progress dialog is already visible or the fragment is
                // detached, since requireActivity throws when the fragment is not added.
                if (fragment.progressDialog?.isShowing == true) {
                    return
                }
                if (!fragment.isAdded) {
                    return
                }

                fragment.progressDialog = AlertDialogBuilder(fragment.requireActivity(), ThemeIds.COUIAlertDialog_Rotating).let {
                    it.cancelable = false
                    it.show()
                }
                fragment.progressDialog?.window?.decorView?.let {
                    it.findViewById<TextView>(ViewIds.progress_tips)?.text = it.context.getString(StringRes.loading)
                    it.findViewById<EffectiveAnimationView>(ViewIds.progress)?.playAnimation()
                }
            }

            else -> {
                // Passes true when the list holds data and false when it is empty.
                fragment.updateBottomPadding(!fragment.viewModel.isDataEmpty())
            }
        }
    }
}
