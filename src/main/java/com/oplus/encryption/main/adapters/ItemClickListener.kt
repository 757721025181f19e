/*
 * Handles a click on one folder row. It ignores fast repeat clicks; otherwise it clears the
 * adapter's clickEnabled flag and passes the row position and folder type to the adapter's
 * listener.
 */
package com.oplus.encryption.main.adapters

import android.view.View
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import com.oplus.encryption.common.utils.isFastRepeatClick

class ItemClickListener(
    val adapter: FolderListAdapter,
    val item: FolderItem,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!isFastRepeatClick()) {
            adapter.clickEnabled = false
            adapter.listener?.onItemSelected(position, item.folderInfo.getType())
        }
    }
}
