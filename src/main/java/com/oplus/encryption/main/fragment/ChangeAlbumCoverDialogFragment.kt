/*
 * Bottom sheet that reads a folder id from its arguments in onCreate and hosts a
 * ChangeAlbumCoverFragment, given that same id, in its content view. It shows a centred title with
 * a cancel item that dismisses the panel.
 */
package com.oplus.encryption.main.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.CreationExtras
import com.oplus.encryption.common.activity.BaseBottomDialogFragment
import com.oplus.encryption.R

class ChangeAlbumCoverDialogFragment : BaseBottomDialogFragment() {

    /**
     * Arguments must be present by onCreate. Otherwise this stays uninitialized and
     * initContentView throws when it reads it; a missing key alone gives an empty string.
     */
    private lateinit var folderId: String

    override fun initContentView() {
        childFragmentManager.beginTransaction().run {
            val fragment = ChangeAlbumCoverFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_key_folder_id", folderId)
                }
            }
            replace(contentView.id, fragment)
            commit()
        }
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        // With empty extras, ViewModels made by the default factory get no default arguments or
        // saved state from this fragment.
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            folderId = getString("extra_key_folder_id") ?: ""
        }
    }

    override fun initToolbar() {
        toolbar.apply {
            isVisible = true
            title = context.getString(R.string.change_album_cover)
            setIsTitleCenterStyle(true)
            inflateMenu(R.menu.menu_panel)
            menu.findItem(R.id.cancel).setOnMenuItemClickListener {
                dismissPanel()
                true
            }
            toolbar = this
        }
    }

    companion object
}
