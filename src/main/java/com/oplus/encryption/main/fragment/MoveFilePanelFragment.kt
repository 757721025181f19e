package com.oplus.encryption.main.fragment

import com.oplus.encryption.common.activity.BaseBottomDialogFragment

/**
 * Panel page that hosts MoveFileFragment; MoveFileFragment closes it through dismissPanel.
 */
class MoveFilePanelFragment : BaseBottomDialogFragment() {

    override fun initContentView() {
        childFragmentManager.beginTransaction().run {
            replace(contentView.id, MoveFileFragment())
            commit()
        }
    }
}
