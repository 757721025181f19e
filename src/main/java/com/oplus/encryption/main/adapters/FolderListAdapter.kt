/*
 * Lists folders after a fixed first create-folder entry. Position 0 has view type 0 and calls
 * onCreateFolder, and each later position p shows items[p - 1] and reports clicks through
 * ItemClickListener. Layouts are chosen by view type and by mediaType, where 0 means image and
 * anything else means audio.
 */
package com.oplus.encryption.main.adapters

import com.oplus.encryption.backuprestore.BR
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import app.res.LayoutRes

class FolderListAdapter(val mediaType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This adapter never notifies about list changes itself. Callers that change the list must
     * notify it.
     */
    val items = ArrayList<FolderItem>()
    var listener: FolderActionListener? = null
    var clickEnabled = false

    class BindingViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface FolderActionListener {
        fun onCreateFolder()

        fun onItemSelected(position: Int, name: String)
    }

    /**
     * The position serves as the id, so ids follow the slot rather than the folder shown in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    /**
     * The extra row is the create entry, so an empty list still shows one row.
     */
    override fun getItemCount() = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder) {
            if (position == 0) {
                holder.binding.root.setOnClickListener {
                    listener?.onCreateFolder()
                }
            } else {
                // This guard keeps the index in range. For example, position 3 binds items[2].
                val item = if (position in 1..items.size) items[position - 1] else null
                if (item != null) {
                    holder.binding.setVariable(BR.item, item)
                    // Each bind creates a new listener that captures the item and position at bind
                    // time.
                    holder.binding.root.setOnClickListener(ItemClickListener(this, item, position))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            if (viewType == 0) {
                if (mediaType == 0) {
                    LayoutRes.item_create_folder
                } else {
                    LayoutRes.item_create_folder_audio
                }
            } else {
                if (mediaType == 0) {
                    LayoutRes.item_image_folder_grid
                } else {
                    LayoutRes.item_audio_folder_grid
                }
            },
            parent,
            false,
        )
        return BindingViewHolder(binding)
    }
}
