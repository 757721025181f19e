/*
 * One callback object fills three roles, and each role casts owner to the type it needs. A toolbar
 * menu click toggles select-all on the search fragment. Tab configuration sets tab titles for the
 * browser fragment. A confirm dialog click is forwarded to the registered confirm listener. The
 * owner must match the role in use, or the cast throws ClassCastException.
 */
package com.oplus.encryption.main.fragment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import callback.CallbackUtils
import com.oplus.encryption.main.viewmodel.search.SearchViewModel
import confirm.ConfirmDialog
import confirm.ConfirmHandler
import confirm.ConfirmRegistry
import tab.TabItem

class FragmentCallbackHub(val owner: Any) : com.garberex.appcompat.tablayout.COUITabLayoutMediator.TabConfigurationStrategy, Toolbar.OnMenuItemClickListener, ConfirmDialog.ConfirmCallback {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val f = owner as EncryptionSearchFragment
        val vm = f.viewModel
        // running blocks re-entry while checked states are being changed.
        if (!vm.running) {
            vm.running = true
            val selectedCount = vm.selectedCount.value
            val size = vm.fileList.value?.size
            // Selects all unless every item is already selected. For example, 3 of 5 selected
            // checks the rest, and 5 of 5 unchecks all. Only items in edit mode whose state
            // differs are touched.
            val toSelectAll = selectedCount != size
            vm.fileList.value?.let { list ->
                list.forEach { item ->
                    if (item.editMode && item.isChecked() != toSelectAll) {
                        item.setChecked(toSelectAll, true)
                    }
                }
            }
            vm.running = false
        }
        return true
    }

    override fun onConfigureTab(d: TabItem, i: Int) {
        val f = owner as AbsEncryptionBrowserFragment
        d.text = f.tabTitles[i]
        d.updateView()
    }

    override fun onClick(i: Int) {
        CallbackUtils.onDialogClicked(owner)
        // -2 and -1 are DialogInterface's negative and positive button values. Any other value
        // only reports the click.
        if (i == -2) {
            (ConfirmRegistry.listener as ConfirmHandler.Listener).onCancel()
        } else if (i == -1) {
            (ConfirmRegistry.listener as ConfirmHandler.Listener).onConfirm()
        }
    }
}
