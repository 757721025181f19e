/*
 * Binds a list of FileBean rows into a RecyclerView, one inflated item layout per row. Each row
 * shows the name and a "count  |  date" line, and gets a click listener that reports back through
 * onItemClick. The adapter only reads fileList, so the caller decides when the list changes.
 */
package com.oplus.encryption.main.selector

import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SnippetItemBaseBinding
import app.res.CloudEncryptionStrings
import app.res.LayoutRes
import helper.wrapWithBidiMark
import java.util.Locale

/**
 * Assigning a new fileList does not refresh the RecyclerView by itself, so the caller must also
 * notify the adapter.
 */
class FileListAdapter(
    var fileList: List<FileBean>,
    val onItemClick: (fileBean: FileBean, position: Int) -> Unit
) : RecyclerView.Adapter<FileListAdapter.ViewHolder>() {
    class ViewHolder(val binding: SnippetItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = fileList[position]
        holder.binding.snippetView.text = file.fileName
        val binding = holder.binding
        val context = binding.root.context
        val resource = context.resources
        // subFilesCount both picks the plural form and fills in the number. For example, a count
        // of 1 and a count of 4 can use different wordings.
        val str =
            resource.getQuantityString(CloudEncryptionStrings.string_category_detail, file.subFilesCount,file.subFilesCount)
        val category = str
        val time = file.updateTime
        // updateTime is in epoch milliseconds, and only the date part is shown, not the time of
        // day.
        val timeStr = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE)
        val detail = timeStr
        val bidiWrapCategory = wrapWithBidiMark(category)
        val bidiWrapTime = wrapWithBidiMark(detail)
        var titleText: String
        // In RTL layouts each part is prefixed with a right-to-left mark
        titleText = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            == View.LAYOUT_DIRECTION_RTL
        ) {
            "\u200f$bidiWrapCategory" + "  |  " + "\u200f$bidiWrapTime"
        } else {
            // The category and the date are joined by two spaces, a bar and two spaces. Each part
            // has already gone through wrapWithBidiMark.
            bidiWrapCategory + "  |  " + bidiWrapTime
        }
        binding.titleView.text = titleText
        // The listener keeps the position from bind time and looks the bean up only on click.
        binding.rootLayout.setOnClickListener(ItemClickListener(this, position))

        // Only the last row hides secondaryView. With 3 rows, positions 0 and 1 show it and
        // position 2 hides it.
        binding.secondaryView.visibility =
            if (position < fileList.size - 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SnippetItemBaseBinding>(
            inflater,
            LayoutRes.selectdir_path_recycler_item, parent, false
        )
        return ViewHolder(binding)
    }
}
