/*
 * Tracks which media entries are picked while the encryption browser is in select mode, and pushes
 * that selection into the view model's live values. The selection is kept as a running count plus
 * sets of file positions and date-title strings. updateState rebuilds each row's checked flag from
 * those sets, while setSelectAll, showTitle and onItemChanged change them for the whole list, for
 * one date section, or for one file. Work that walks the list runs on the IO dispatcher under a
 * lock on this object, and each such path ends with updateSelectionInfo on the main thread.
 */
package com.oplus.encryption.main.viewmodel.browser

import androidx.lifecycle.viewModelScope
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.FileTitleBindingData
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.main.viewmodel.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.res.AppStrings
import app.res.CloudEncryptionStrings

class SelectBrowserState(private val viewModel: EncryptionBrowserViewModel) :
    ViewState<MediaItemInfo> {
    /**
     * Running number of checked files, adjusted in step with selectedFileIds; updateSelectionInfo
     * compares it with getSelectableCount to derive the select-all flag.
     */
    private var selectedCount = 0

    /**
     * Titles of date sections whose files are all checked; only filled while date grouping is
     * shown.
     */
    val selectedTitles = HashSet<String>()
    /**
     * Keys are MediaItemInfo.getPosition() values, so the selection survives a rebuilt item list
     * and is reapplied in updateState.
     */
    var selectedFileIds = HashSet<Int>()

    /**
     * Enters select mode, then reapplies the stored selection to the current rows off the main
     * thread before refreshing the selection title.
     */
    override fun updateState() {
        viewModel.folderItemsLive.value?.forEach {
            it.setEditMode(true)
        }
        viewModel.selectModeLive.value = true
        viewModel.loadingLive.value = false
        viewModel.emptyLive.value = false
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Holds the same lock as setFileSelected and the section updates, so the count is
                // not changed by two threads at once.
                synchronized(this@SelectBrowserState) {
                    val items = viewModel.folderItemsLive.value
                    when {
                        // With no stored ids the count is reset but row flags are left as they
                        // are.
                        selectedFileIds.isEmpty() -> {
                            selectedCount = 0
                        }

                        // No rows to match against, so the previous count is kept.
                        items.isNullOrEmpty() -> {}

                        else -> {
                            selectedCount = 0
                            // Without date grouping every row is a file, so each one is simply
                            // matched against the stored ids.
                            if (!viewModel.isDateGroupShown()) {
                                items.forEach {
                                    applyItemSelection(it)
                                }
                            } else {
                                // A title is checked only when every item below it is checked
                                var titleAllSelected = true
                                // The title whose section is being scanned; rows before the first
                                // title have no title to update.
                                var currentTitle: FileTitleBindingData? = null

                                items.forEachIndexed { index, item ->
                                    if (item is FileTitleBindingData) {
                                        // Reaching a new title closes the previous section, so its
                                        // checked state is settled before tracking restarts.
                                        currentTitle?.let { applyTitleSelection(it, titleAllSelected) }
                                        currentTitle = item
                                        titleAllSelected = true
                                        return@forEachIndexed
                                    }

                                    // Any unchecked file in the section is enough to leave its
                                    // title unchecked.
                                    if (!applyItemSelection(item)) {
                                        titleAllSelected = false
                                    }

                                    // The last row closes the final section, since no later title
                                    // will trigger it.
                                    if (index == items.size - 1) {
                                        currentTitle?.let { applyTitleSelection(it, titleAllSelected) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // LiveData values are set on the main thread, so the summary refresh happens after the
            // IO block has finished.
            withContext(Dispatchers.Main) {
                updateSelectionInfo()
            }
        }
    }

    /**
     * Checks or unchecks a file row by whether its position is stored, counting the checked ones;
     * it returns false only for an unchecked file, so other row kinds never clear a section's
     * title.
     */
    private fun applyItemSelection(item: ICheckBindingData): Boolean {
        if (item is FileItem && item.fileInfo is MediaItemInfo) {
            val isChecked = item.fileInfo.getPosition() in selectedFileIds
            if (isChecked) {
                selectedCount++
                item.setChecked(true, false)
            } else {
                item.setChecked(false, false)
                return false
            }
        }
        return true
    }

    /**
     * Keeps selectedTitles and the title row's check mark in agreement; rows that are not titles
     * are ignored.
     */
    private fun applyTitleSelection(titleItem: ICheckBindingData, isSelected: Boolean) {
        if (titleItem is FileTitleBindingData) {
            if (isSelected) {
                selectedTitles.add(titleItem.title)
            } else {
                selectedTitles.remove(titleItem.title)
            }
            titleItem.setChecked(isSelected, false)
        }
    }

    /**
     * Derives the toolbar text and flags from selectedCount, for example 3 gives the plural
     * "selected items" string with 3 and selectableLive false, while 0 gives the no-items string
     * and selectableLive true.
     */
    fun updateSelectionInfo() {
        when (selectedCount) {
            0 -> {
                viewModel.selectableLive.value = true
                viewModel.titleLive.value =
                    viewModel.getApplication<android.app.Application>().getString(AppStrings.mark_selected_no_items)
            }

            else -> {
                viewModel.selectableLive.value = false
                viewModel.titleLive.value =
                    viewModel.getApplication<android.app.Application>().resources.getQuantityString(
                        CloudEncryptionStrings.mark_selected_items_new,
                        selectedCount,
                        selectedCount
                    )
            }
        }
        // Select-all becomes true only when the count equals the selectable total, e.g. 9 of 9,
        // and is written only when it changes, to avoid redundant observer updates.
        viewModel.folderItemsLive.value?.let {
            val allSelected = selectedCount == getSelectableCount()
            if (viewModel.selectAllLive.value != allSelected) {
                viewModel.selectAllLive.value = allSelected
            }
        }
    }

    /**
     * Leaving select mode clears every check, stored id and count through the deselect path.
     */
    override fun reset() {
        setSelectAll(false)
    }

    override fun updateFiles(files: List<ICheckBindingData>) {
        super.updateFiles(files)
    }

    /**
     * Sets every row's flag, then sets the count and rebuilds or clears the stored ids and titles
     * to match.
     */
    override fun setSelectAll(selected: Boolean) {
        val items = viewModel.folderItemsLive.value
        items?.forEach {
            if (it.isChecked != selected) {
                it.setChecked(selected, false)
            }
        }
        selectedCount = if (selected) {
            getSelectableCount()
        } else {
            0
        }
        if (viewModel.isDateGroupShown()) {
            if (selected) {
                // In grouped mode, every index not listed as a title is taken to be a file row.
                viewModel.listHolder.items.forEachIndexed { index, item ->
                    if (!viewModel.listHolder.titleIndexes.contains(index)) {
                        selectedFileIds.add(((item as FileItem).fileInfo as MediaItemInfo).getPosition())
                    }
                }
                viewModel.listHolder.titleIndexes.forEach { titlePosition ->
                    val titleItem = viewModel.listHolder.items[titlePosition]
                    selectedTitles.add((titleItem as FileTitleBindingData).title)
                }
            } else {
                selectedTitles.clear()
                selectedFileIds.clear()
            }
        } else {
            // Without grouping, only file rows backed by MediaItemInfo add their position.
            if (selected) {
                viewModel.folderItemsLive.value?.forEach {
                    if (it is FileItem && it.fileInfo is MediaItemInfo) {
                        selectedFileIds.add(it.fileInfo.getPosition())
                    }
                }
            } else {
                selectedFileIds.clear()
            }
        }
        updateSelectionInfo()
    }

    /**
     * Shares the object lock with the IO blocks, since onItemChanged calls it on the caller thread
     * while section updates may run in the background.
     */
    @Synchronized
    fun setFileSelected(selected: Boolean, item: MediaItemInfo) {
        if (selected) {
            selectedCount++
            selectedFileIds.add(item.getPosition())
        } else {
            selectedCount--
            selectedFileIds.remove(item.getPosition())
        }
    }

    /**
     * Title rows are excluded when grouped; for example 12 list entries with 3 titles give 9
     * selectable files.
     */
    private fun getSelectableCount(): Int {
        return if (viewModel.isDateGroupShown()) {
            viewModel.listHolder.items.size - viewModel.listHolder.titleIndexes.size
        } else {
            viewModel.folderItemsLive.value?.size ?: 0
        }
    }


    /**
     * Reports whether every list entry in the inclusive range is checked; a negative start or a
     * start past the end logs an error and gives false, which also covers the -1 end returned for
     * an unknown title.
     */
    fun isAllSelected(startPosition: Int, endPosition: Int): Boolean {
        if (startPosition < 0) {
            EncryptionLog.error(
                TAG,
                "[isAllSelected] error startPosition=$startPosition!"
            )
            return false
        }
        if (startPosition > endPosition) {
            EncryptionLog.error(
                TAG,
                "[isAllSelected] startPosition > endPosition startPosition=$startPosition endPosition=$endPosition!"
            )
            return false
        }

        for (i in startPosition..endPosition) {
            val item = viewModel.listHolder.items[i]
            if (!item.isChecked) {
                return false
            }
        }
        return true
    }

    /**
     * Applies a title's check mark to every file in its section, updating the stored ids and count
     * only for rows whose state actually changes.
     */
    override fun showTitle(title: String, checked: Boolean) {
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Works on a copy of the list, so the loop below reads a fixed snapshot.
                val files = ArrayList(viewModel.listHolder.items)
                synchronized(this@SelectBrowserState) {
                    if (checked) {
                        selectedTitles.add(title)
                    } else {
                        selectedTitles.remove(title)
                    }
                }
                val titlePosition = viewModel.listHolder.titleToIndex[title] as Int
                // A title in the last row has no files after it, so there is nothing to change.
                if (titlePosition < 0 || titlePosition >= files.size - 1) {
                    EncryptionLog.error(TAG, "[onTitleSelectChanged] error position title=$title titlePosition=$titlePosition")
                    return@withContext
                }
                val endImagesPosition =
                    findEndImagePositionForTitle(titlePosition)
                synchronized(this@SelectBrowserState) {
                    for (index in (titlePosition + 1)..endImagesPosition) {
                        // Skipping rows already in the wanted state keeps selectedCount from
                        // counting a file twice.
                        if (files[index].isChecked != checked) {
                            files[index].setChecked(checked, false)
                            val fileItem = files[index] as FileItem
                            if (checked) {
                                selectedFileIds.add((fileItem.fileInfo as MediaItemInfo).getPosition())
                                selectedCount++
                            } else {
                                selectedFileIds.remove((fileItem.fileInfo as MediaItemInfo).getPosition())
                                selectedCount--
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                updateSelectionInfo()
            }
        }
    }

    /**
     * Called when one file's check mark changes; with date grouping it also decides whether that
     * file's section title must change.
     */
    override fun onItemChanged(any: Any, checked: Boolean) {
        val fileInfo = any as MediaItemInfo
        if (viewModel.isDateGroupShown()) {
            setFileSelected(checked, fileInfo)
            viewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Files are tied to their section by name; a file without a section only
                    // changes the count.
                    if (!viewModel.listHolder.nameToTitle.containsKey(fileInfo.name)) {
                        EncryptionLog.warn(TAG, "[onSelectChanged] filePathToTitleMap not contain key-value")
                        return@withContext
                    }
                    val title = viewModel.listHolder.nameToTitle[fileInfo.name] as String

                    // If the title already matches the new state, nothing in the section can
                    // change it: checking a file under a checked title, or unchecking one under an
                    // unchecked title.
                    if (synchronized(this@SelectBrowserState) { checked && title in selectedTitles || !checked && title !in selectedTitles }) {
                        EncryptionLog.debug(TAG, "[onSelectChanged] already checked=$checked title=$title")
                        return@withContext
                    }

                    val titlePosition = viewModel.listHolder.titleToIndex[title] ?: -1
                    if (titlePosition < 0 || titlePosition >= viewModel.listHolder.items.size - 1) {
                        EncryptionLog.errorKeyed(TAG, "[onSelectChanged] error position title=$title titlePosition=$titlePosition", fileInfo.name)
                        return@withContext
                    }
                    val titleItem = viewModel.listHolder.items[titlePosition] as FileTitleBindingData

                    // A check completes the title only if the rest of its section is already
                    // checked, while any uncheck clears a checked title.
                    if (checked) {
                        val endImagesPosition = findEndImagePositionForTitle(titlePosition)
                        if (isAllSelected(titlePosition + 1, endImagesPosition)) {
                            synchronized(this@SelectBrowserState) { selectedTitles.add(titleItem.title) }
                            titleItem.setChecked(checked, false)
                        }
                    } else if (titleItem.isChecked()) {
                        synchronized(this@SelectBrowserState) { selectedTitles.remove(titleItem.title) }
                        titleItem.setChecked(checked, false)
                    }
                }
                withContext(Dispatchers.Main) {
                    updateSelectionInfo()
                }
            }
        } else {
            // Without grouping no section work is needed, so the summary is refreshed straight
            // away on the calling thread.
            setFileSelected(checked, fileInfo)
            updateSelectionInfo()
        }
    }

    /**
     * Returns the last list index belonging to a title's section, or -1 if the position is not a
     * known title index.
     */
    private fun findEndImagePositionForTitle(titlePosition: Int): Int {
        var endImagesPosition: Int
        val titlePositionIndex = viewModel.listHolder.titleIndexes.indexOf(titlePosition)
        if (titlePositionIndex == -1) {
            endImagesPosition = -1
            EncryptionLog.error(TAG, "[findEndImagePositionForTitle] error titlePositionIndex == -1 titlePosition=$titlePosition!")
        } else {
            // For example, with title indexes [0, 4, 9] and 12 entries, title 4 ends at 8 and
            // title 9 ends at 11.
            endImagesPosition =
                if (titlePositionIndex == viewModel.listHolder.titleIndexes.size - 1) {
                    viewModel.listHolder.items.size
                } else {
                    viewModel.listHolder.titleIndexes[titlePositionIndex + 1]
                }
            endImagesPosition -= 1
        }
        return endImagesPosition
    }

    private companion object {
        private const val TAG = "SelectBrowserState"
    }
}
