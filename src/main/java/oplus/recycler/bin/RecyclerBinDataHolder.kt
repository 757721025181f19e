/*
 * Holds one recycler bin row: its view type, media type, optional DataInfo, a nullable sub-item
 * count, and a selection flag that starts false.
 */
package oplus.recycler.bin

import com.oplus.encryption.db.DataInfo

data class RecyclerBinDataHolder(
    val dataAdapterViewType: Int,
    var subItemCount: Int?,
    val mediaType: Int,
    val dataInfo: DataInfo? = null,
    var selected: Boolean = false
)
