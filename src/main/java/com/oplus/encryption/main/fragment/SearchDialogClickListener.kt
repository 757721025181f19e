/*
 * Dialog button handler for the search fragment: mode 0 dismisses the decryption dialog, and any
 * other mode starts deletion in the view model.
 */
package com.oplus.encryption.main.fragment

import android.content.DialogInterface
import com.oplus.encryption.main.viewmodel.search.SearchViewModel

class SearchDialogClickListener(val fragment: EncryptionSearchFragment, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                fragment.decryptionDialog?.dismiss()
            }

            else -> {
                fragment.viewModel.startDelete()
            }
        }
    }
}
