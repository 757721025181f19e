/*
 * Passes a row click to the adapter's onItemClick callback, along with the bean and the position
 * stored when the row was bound.
 */
package com.oplus.encryption.main.selector

import android.view.View

class ItemClickListener(
    private val adapter: FileListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // fileList is indexed at click time, so the bean comes from whatever list the adapter
        // holds by then.
        val fileBean = adapter.fileList[position]
        adapter.onItemClick(fileBean, position)
    }
}
