/*
 * Shows recycle-bin entries in a RecyclerView as three row kinds chosen by each entry's
 * dataAdapterViewType: type 1 becomes a file row, type 3 a group label, and any other value a
 * footer. updateItems copies a non-empty list into the private items list. onBindViewHolder then
 * passes that list, the position and the current selectMode to the holder's bindItem. File rows
 * keep a weak reference to the adapter so they can count its non-type-2 entries when deciding
 * whether to hide their divider. Clicks and long clicks on file rows go to listener objects that
 * are built on each bind.
 */
package com.oplus.encryption.recycler.bin

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garberex.appcompat.checkbox.COUICheckBox
import com.garberex.appcompat.imageview.COUIRoundImageView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.file.FileTypeUtils
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.common.utils.StorageUtils
import helper.wrapWithBidiMark
import oplus.recycler.bin.RecyclerBinDataHolder
import app.res.AppStrings
import app.thumbnail.ThumbnailIconProvider
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.abs

private const val TAG = "RecyclerAdapter"

class RecyclerBinAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Common base so onBindViewHolder can bind any row through a single cast, whatever its view
     * type.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bindItem(
            position: Int,
            data: ArrayList<RecyclerBinDataHolder>,
            selectMode: Boolean
        )
    }

    class FooterHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * The footer's content comes entirely from its layout; binding only logs the position.
         */
        override fun bindItem(
            position: Int,
            data: ArrayList<RecyclerBinDataHolder>,
            selectMode: Boolean
        ) {
            EncryptionLog.debug(TAG, "[FooterHolder] bind $position")
        }
    }

    class ItemHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Set by onCreateViewHolder for view type 1 only. It is a weak reference, so the holder
         * does not keep the adapter reachable. If it is null or cleared, the divider is hidden.
         */
        var adapterRef: WeakReference<RecyclerBinAdapter>? = null
        private val itemRoot: LinearLayoutCompat =
            itemView.requireViewById(RecyclerIds.recyle_bin_list_item_root)
        private val iconImageView: COUIRoundImageView =
            itemView.requireViewById(RecyclerIds.file_list_item_icon)

        private val titleTextView: TextView =
            itemView.requireViewById(RecyclerIds.file_list_item_title)

        private val detailTextView: TextView =
            itemView.requireViewById(RecyclerIds.file_list_item_detail)

        val checkBox: COUICheckBox =
            itemView.requireViewById(RecyclerIds.listview_scrollchoice_checkbox)

        val divider: View = itemView.requireViewById(RecyclerIds.item_divider)

        @SuppressLint("SetTextI18n")
        override fun bindItem(
            position: Int,
            data: ArrayList<RecyclerBinDataHolder>,
            selectMode: Boolean
        ) {
            EncryptionLog.debug(TAG, "[ItemHolder] bind $position")

            // A missing entry, dataInfo or encryptionName returns early, leaving the recycled
            // view's previous content and listeners in place.
            val holder = data.getOrNull(position) ?: return
            val fileInfo = holder.dataInfo ?: return
            val thumbName = fileInfo.encryptionName ?: return

            // The thumbnail is looked up by the entry's encryptionName inside the app's private
            // thumbnail folder; only its existence is checked.
            val thumbnailPath = "/data/data/com.oplus.encryption/files/thumbnail_files".joinPath(thumbName)
            val thumbExists = File(thumbnailPath).exists()
            if (thumbExists) {
                // Real thumbnails get rounded corners, and the fallback branch resets the radius
                // to 0 so a recycled view does not keep the earlier radius.
                iconImageView.setBorderRectRadius(
                    iconImageView.resources.getDimensionPixelSize(RecyclerDimens.recycler_image_border_radius)
                )
                Glide.with(itemView.context).load(thumbnailPath).into(iconImageView)
            } else {
                iconImageView.setBorderRectRadius(0)
                val type = fileInfo.mediaType
                // mediaType 0 always uses classify id 8, while other types derive the icon from
                // the file format of encryptionPath; the !! throws if the provider returns null.
                val classifyDrawable = if (type == 0) {
                    ThumbnailIconProvider.getClassifyDrawable(
                        itemView.context,
                        8
                    )!!
                } else {
                    ThumbnailIconProvider.getClassifyDrawable(
                        itemView.context,
                        FileTypeUtils.getFileFormat(fileInfo.encryptionPath)
                    )!!
                }
                Glide.with(itemView.context).load(classifyDrawable).into(iconImageView)
            }
            // Positions count every entry, but length excludes view type 2. For example, 5 entries
            // with one of type 2 give length 4, so positions 3 and above hide the divider.
            val adapterItems = adapterRef?.get()?.items
            val displaySeparatorLine = if (adapterItems != null) {
                val length = adapterItems.filterNot {
                    it.dataAdapterViewType == 2
                }.size
                position >= length - 1
            } else true

            // A true displaySeparatorLine means the divider is hidden, despite the name.
            divider.visibility = if (displaySeparatorLine) View.GONE else View.VISIBLE

            titleTextView.text = fileInfo.displayName
            val fileSize = StorageUtils.formatFileSize(fileInfo.mutableFileSize ?: 0L)
            val context = itemView.context
            // Shows only the date of recycledTime; a null time formats epoch 0.
            val dateDelete = DateUtils.formatDateTime(
                context,
                fileInfo.recycledTime ?: 0L,
                DateUtils.FORMAT_SHOW_DATE,
            )!!
            val today = System.currentTimeMillis()
            // Whole days between now and recycledTime, counted by integer division of epoch
            // millis, so day boundaries fall at UTC midnight. For example, recycled 28 days ago
            // leaves 2 days, and 30 or more days leave 0. abs makes a future recycledTime count
            // the same as a past one.
            val days = abs(today / 86_400_000 - (fileInfo.recycledTime ?: 0L) / 86_400_000).toInt().let {
                if (it > 30) 0 else 30 - it
            }

            // days selects the plural form and is also the format argument; the resources come
            // from the app-wide context in AppBackgroundState, not the item view's context.
            val remainingDays = AppBackgroundState.getContext().resources.getQuantityString(
                RecyclerPlurals.recycle_bin_will_be_deleted_after_x_days,
                days,
                days
            )
            // Only the size and remaining-days parts go through wrapWithBidiMark, and the date
            // does not; the !! throws if formatFileSize returned null.
            val fileSizeUnicode = wrapWithBidiMark(fileSize!!)
            val remainingDaysUnicode = wrapWithBidiMark(remainingDays)
            val originalDetail = "$fileSizeUnicode  |  $dateDelete  |  $remainingDaysUnicode"

            // For right-to-left default locales, each of the three parts is prefixed with U+200F
            // so every segment starts in right-to-left direction; the separators are the same as
            // in the LTR string.
            val modifiedDetail = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                val RLM = '\u200F' // Right-to-Left Mark

                StringBuilder().apply {
                    append(RLM)
                    append(fileSizeUnicode)
                    append("  |  ")
                    append(RLM)
                    append(dateDelete)
                    append("  |  ")
                    append(RLM)
                    append(remainingDaysUnicode)
                }.toString()
            } else {
                // For LTR languages, use the original detail
                originalDetail
            }

            detailTextView.text = modifiedDetail

            // The checkbox shows only in select mode, but its checked state is set from
            // holder.selected on every bind, so a recycled row never keeps a stale tick.
            if (selectMode) {
                checkBox.visibility = View.VISIBLE
            } else {
                checkBox.visibility = View.GONE
            }
            checkBox.isChecked = holder.selected
            // New listeners are created on every bind, capturing this position, the data list and
            // the holder. The fully qualified name picks the package-level ItemClickListener class
            // rather than the adapter's nested interface of the same name, which the simple name
            // would resolve to here.
            itemRoot.setOnClickListener(
                com.oplus.encryption.recycler.bin.ItemClickListener(
                    selectMode,
                    this@ItemHolder,
                    position,
                    data,
                    holder
                )
            )
            itemRoot.setOnLongClickListener(ItemLongClickListener(this, position, data))
        }
    }


    /**
     * Group header rows use findViewById, so a view missing from the layout turns the text or
     * padding step into a no-op.
     */
    class LabelHolder(itemView: View) : BaseViewHolder(itemView) {
        private val titleText: TextView? = itemView.findViewById(RecyclerIds.header_text_view)
        private val headerLayout: RelativeLayout? = itemView.findViewById(RecyclerIds.header_layout)
        @SuppressLint("SetTextI18n")
        override fun bindItem(
            position: Int,
            data: ArrayList<RecyclerBinDataHolder>,
            selectMode: Boolean
        ) {
            EncryptionLog.debug(TAG, "[LabelHolder] bind $position")

            // Unlike ItemHolder, this indexes directly and throws on an out-of-range position.
            val item = data[position]
            val fileType = item.mediaType
            val context: Context = itemView.context
            // mediaType 0 is audio, 1 videos, 2 photos and 3 documents; any other value shows
            // other files.
            val typeName = when (fileType) {
                0 ->
                    context.getString(AppStrings.string_audio)

                1 ->
                    context.getString(AppStrings.string_videos)

                2 ->
                    context.getString(AppStrings.string_photos)

                3 ->
                    context.getString(AppStrings.string_documents)

                else -> context.getString(AppStrings.string_other_files)
            }
            // The label reads as the type name, a space and the count, e.g. "Photos 12"; a null
            // subItemCount shows 0.
            val lableItemCount = item.subItemCount ?: 0
            val labelString = (typeName + " " + lableItemCount)
            titleText?.text = labelString
            // Position 0 gets its own top padding, and the else branch resets it because a
            // recycled header may earlier have held position 0.
            if (position == 0) {
                headerLayout?.let {
                    it.setPadding(
                        it.paddingLeft,
                        context.resources.getDimensionPixelSize(RecyclerDimens.recycler_adapter_label_first_top_padding),
                        it.paddingRight,
                        it.paddingBottom
                    )
                }
            } else {
                headerLayout?.let {
                    it.setPadding(
                        it.paddingLeft,
                        context.resources.getDimensionPixelSize(RecyclerDimens.recycler_adapter_label_normal_top_padding),
                        it.paddingRight,
                        it.paddingBottom
                    )
                }
            }
        }
    }

    /**
     * Replaced in place by updateItems and passed by reference to every bindItem, so listeners
     * that captured it see later contents.
     */
    private val items: ArrayList<RecyclerBinDataHolder> = arrayListOf()

    /**
     * Read only at bind time, so a change reaches rows as they are next bound.
     */
    var selectMode = false

    interface ItemClickListener {
        fun onItemClick(data: RecyclerBinDataHolder)
    }

    var itemListener: ItemClickListener? = null
    var selectListener: ItemClickListener? = null
    var deleteListener: ItemClickListener? = null


    /**
     * An empty list is ignored and the old items are kept. Copying into itemData before clear()
     * keeps the data even when itemList is this adapter's own items list, which clear() would
     * otherwise empty before addAll.
     */
    fun updateItems(itemList: MutableList<RecyclerBinDataHolder>) {
        if (itemList.isEmpty()) {
            return
        }
        val itemData = arrayListOf<RecyclerBinDataHolder>()
        itemData.addAll(itemList)
        items.clear()
        items.addAll(itemData)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder treats 1 and 3 specially and every other value, including 2, as a
        // footer.
        return items[position].dataAdapterViewType
    }

    /**
     * The cast holds because every holder returned by onCreateViewHolder extends BaseViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindItem(position, items, selectMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(RecyclerLayouts.recycler_bin_file_item2, parent, false)
                // Only file rows get the adapter reference, which they use for the divider count.
                ItemHolder(view).apply {
                    adapterRef = WeakReference(this@RecyclerBinAdapter)
                }
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(RecyclerLayouts.recycler_bin_file_list_type_title, parent, false)
                LabelHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(RecyclerLayouts.recycler_bin_file_list_footer_tips_item, parent, false)
                FooterHolder(view)
            }
        }
    }
}
