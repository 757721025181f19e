/*
 * Tracks a multi-selection over a picker list of media files as three pieces of state: a count of
 * selected files, a set of selected file paths and a set of fully selected group titles. When the
 * list is grouped (hasGroupTitle), selection moves both ways: checking a file checks its title
 * once every file in that group is checked, and checking a title checks or clears every file below
 * it. Heavier walks run on Dispatchers.IO inside viewModelScope, some of them locked on this
 * object, and then refreshSelectionState runs on Main to push the count text, selectedNone and
 * selectAll into LiveData. updateState rebuilds the count and every checked flag from
 * selectedPaths, so the path set is what carries the selection across a list refresh.
 */
package com.oplus.encryption.main.viewmodel.pick

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.res.AppStrings
import app.res.CloudEncryptionStrings
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaDetailInfo
import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.main.viewmodel.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.FileTitleBindingData
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

class SelectPickState(private val viewModel: EncryptionPickViewModel) : ViewState<MediaFileInfo> {
    /**
     * Number of selected file entries, titles excluded; refreshSelectionState compares it with
     * getSelectableCount to decide selectAll, and it is written from both the main thread and IO
     * coroutines.
     */
    private var selectedCount = 0
    /**
     * Title texts of groups whose files are all checked; onSelectChanged reads it to skip titles
     * already in the requested state.
     */
    val selectedTitles: HashSet<String> = HashSet()
    /**
     * Paths of selected files; updateState re-derives each item's checked flag and selectedCount
     * from this set.
     */
    var selectedPaths: HashSet<String> = HashSet()

    /**
     * Does nothing, so the selection survives a reset call.
     */
    override fun reset() {
    }

    override fun setSelectAll(select: Boolean) {
        val fileList = viewModel.items.value

        fileList?.forEach {
            if (it.isChecked() != select) {
                it.setChecked(select, false)
            }
        }

        // The count is set outright rather than counted per item, e.g. a grouped list of 2 titles
        // and 5 files gives 7 - 2 = 5.
        selectedCount = if (select) getSelectableCount() else 0

        // The grouped branch walks imageTitleInfo.items, with count tracking the index so that
        // positions listed in titleIndexes are treated as titles and every other entry is cast to
        // FileItem holding a MediaFileInfo.
        if (viewModel.hasGroupTitle) {
            var count = 0
            val imageTitleInfo = viewModel.imageTitleInfo
            if (select) {
                imageTitleInfo.items.forEach {
                    if (!imageTitleInfo.titleIndexes.contains(count)) {
                        selectedPaths.add(((it as FileItem).fileInfo as MediaFileInfo).getPath())
                    }
                    count += 1
                }
                imageTitleInfo.titleIndexes.forEach {
                    selectedTitles.add((imageTitleInfo.items[it] as FileTitleBindingData).title)
                }
            } else {
                // Deselecting clears both sets outright instead of removing entries one by one.
                selectedTitles.clear()
                selectedPaths.clear()
            }
        } else {
            if (select) {
                // Only FileItem entries whose fileInfo is a MediaFileInfo contribute a path; any
                // other entry is skipped.
                viewModel.items.value?.forEach {
                    if (it is FileItem) {
                        val fileInfo = it.fileInfo
                        if (fileInfo is MediaFileInfo) {
                            selectedPaths.add(fileInfo.getPath())
                        }
                    }
                }
            } else {
                selectedPaths.clear()
            }
        }

        // Called directly, not through a Main dispatch, so setSelectAll itself has to run on the
        // main thread.
        refreshSelectionState()
    }

    override fun updateState() {
        // 刷新当前显示，检查列表批量选中情况
        viewModel.items.value?.forEach {
            it.setEditMode(true)
        }

        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(this@SelectPickState) {
                    // With no stored paths the count drops to zero and the item walk is skipped,
                    // leaving checked flags as they were; the early return only leaves the IO
                    // block, so the Main refresh below still runs.
                    if (selectedPaths.isEmpty()) {
                        selectedCount = 0
                        return@withContext
                    }
                val fileList = viewModel.items.value
                if (fileList.isNullOrEmpty()) {
                    return@withContext
                }
                // Zeroed here because applyFileSelection increments it once for each file whose
                // path is in selectedPaths.
                selectedCount = 0
                // Each title is settled when the next title appears or at the last index, e.g.
                // [T1, a✓, b✗, T2, c✓] unchecks T1 on reaching T2, checks T2 at index 4, and
                // leaves the count at 2.
                if (viewModel.hasGroupTitle) {
                    var currentTitleOjb: ICheckBindingData? = null
                    var allFileInTitleSelected = true
                    for (i in fileList.indices) {
                        val item = fileList[i]
                        if (item is FileTitleBindingData) {
                            if (currentTitleOjb != null) {
                                applyTitleSelection(currentTitleOjb, allFileInTitleSelected)
                            }
                            currentTitleOjb = item
                            allFileInTitleSelected = true
                        } else {
                            if (!applyFileSelection(item)) {
                                allFileInTitleSelected = false
                            }
                            // Needed because no title follows the final group to trigger its
                            // applyTitleSelection call.
                            if (i == fileList.size - 1 && currentTitleOjb != null) {
                                applyTitleSelection(currentTitleOjb, allFileInTitleSelected)
                            }
                        }
                    }
                } else {
                    for (i in fileList.indices) {
                        applyFileSelection(fileList[i])
                    }
                }
                }
            }
            // LiveData values are set with .value inside refreshSelectionState, so this step has
            // to run on Main.
            withContext(Dispatchers.Main) {
                refreshSelectionState()
            }
        }
    }

    // ==================== 选中逻辑 ====================

    /**
     * 文件级别的选中/取消选中事件，递归往上(title)传递。
     */
    private fun onSelectChanged(isSelected: Boolean, fileInfo: MediaFileInfo) {
        // Without groups there is no title to update, so the count and text change at once on the
        // caller's thread.
        if (!viewModel.hasGroupTitle) {
            updateSelectionState(isSelected, fileInfo)
            refreshSelectionState()
            return
        }
        // Count and paths change right away; only the title check moves to IO.
        updateSelectionState(isSelected, fileInfo)
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (!viewModel.imageTitleInfo.fileTitles.containsKey(fileInfo.getPath())) {
                    EncryptionLog.warn(TAG, "[onSelectChanged] filePathToTitleMap not contain key-value")
                    return@withContext
                }
                val title = viewModel.imageTitleInfo.fileTitles[fileInfo.getPath()] as String
                // Nothing to do when the title already matches, e.g. selecting a file in a group
                // whose title is already selected.
                if (isSelected && selectedTitles.contains(title) || !isSelected && !selectedTitles.contains(title)) {
                    EncryptionLog.debug(TAG, "[onSelectChanged] already checked=$isSelected title=$title")
                    return@withContext
                }
                var titleStartPosition = viewModel.imageTitleInfo.titlePositions[title] ?: -1

                // The title must have at least one item after it, so a title at the last index is
                // rejected along with unknown titles.
                if (titleStartPosition < 0 || titleStartPosition >= viewModel.imageTitleInfo.items.size - 1) {
                    EncryptionLog.errorKeyed(
                        TAG,
                        "[onSelectChanged] error position title=$title titlePosition=$titleStartPosition",
                        fileInfo.getPath()
                    )
                    return@withContext
                }

                val titleInfo = viewModel.imageTitleInfo.items[titleStartPosition] as FileTitleBindingData
                if (isSelected) {
                    val endPosition = findEndImagePositionForTitle(titleStartPosition)
                    // The pre-increment moves past the title row so only its files are checked,
                    // e.g. title at 3 with the next title at 7 checks 4 through 6.
                    if (isAllSelected(++titleStartPosition, endPosition)) {
                        selectedTitles.add(titleInfo.title)
                        titleInfo.setChecked(isSelected, false)
                    }
                } else if (titleInfo.checked) {
                    selectedTitles.remove(titleInfo.title)
                    titleInfo.setChecked(isSelected, false)
                }
            }
            withContext(Dispatchers.Main) { refreshSelectionState() }
        }
    }

    override fun updateFiles(list: List<ICheckBindingData>) {
        super.updateFiles(list)
    }

    // ==================== 选中数量状态 ====================

    /**
     * 获取可被选中项的总数。
     * 有标题分组时减去标题项，否则返回总列表数。
     */
    fun getSelectableCount(): Int {
        // Grouped lists count imageTitleInfo entries minus titles; otherwise the size of
        // items.value, or 0 when it is null.
        return if (viewModel.hasGroupTitle) {
            viewModel.imageTitleInfo.items.size - viewModel.imageTitleInfo.titleIndexes.size
        } else {
            viewModel.items.value?.size ?: 0
        }
    }

    /**
     * 更新选中数量文案与全选状态。
     * 注意：调用方需保证此方法在主线程执行（liveData 会自动分发）。
     */
    fun refreshSelectionState() {
        // Zero shows the no-items text; otherwise selectedCount is passed both as the plural
        // quantity and as the format argument.
        if (selectedCount == 0) {
            viewModel.selectedNone.value = true
            viewModel.titleData.value = viewModel.getApplication<Application>().getString(AppStrings.mark_selected_no_items)
        } else {
            viewModel.selectedNone.value = false
            val resources = viewModel.getApplication<Application>().resources
            viewModel.titleData.value = resources.getQuantityString(
                CloudEncryptionStrings.mark_selected_items_new, selectedCount, selectedCount
            )
        }

        // selectAll is written only when it changes, because setting a LiveData value notifies
        // observers even when it is equal.
        if (viewModel.items.value != null) {
            val isAllSelected = selectedCount == getSelectableCount()
            if (viewModel.selectAll.value != isAllSelected) {
                viewModel.selectAll.value = isAllSelected
            }
        }
    }

    // ==================== 内部状态修改（必须同步） ====================

    /** 更新选中计数和路径集合。方法级锁保证多线程下数据一致性。 */
    @Synchronized
    fun updateSelectionState(isSelected: Boolean, file: MediaFileInfo) {
        // Count and path set move together; the count changes by one per call even if the path was
        // already present or absent, so callers must report only real state changes.
        if (isSelected) {
            selectedCount ++
            selectedPaths.add(file.getPath())
        } else {
            selectedCount --
            selectedPaths.remove(file.getPath())
        }
    }

    // ==================== 标题/文件辅助方法 ====================

    /** 根据标题索引查找其下最后一个图片的位置索引 */
    private fun findEndImagePositionForTitle(titleIndex: Int): Int {
        val imageTitleInfo = viewModel.imageTitleInfo
        // Position of this title within titleIndexes, used to find the next title's index.
        val titlePositionIndex = imageTitleInfo.titleIndexes.indexOf(titleIndex)
        if (titlePositionIndex == -1) {
            EncryptionLog.error(TAG, "[findEndImagePositionForTitle] error titlePositionIndex = -1,  titlePosition= $titleIndex!")
            return -1
        }
        // Example: titleIndexes [0, 4, 9] and 12 items give 8 for title 4 and 11 for title 9; an
        // index that is not a title gives -1.
        return if (titlePositionIndex == imageTitleInfo.titleIndexes.size - 1) {
            imageTitleInfo.items.size - 1
        } else {
            imageTitleInfo.titleIndexes[titlePositionIndex + 1] - 1
        }
    }

    /** 检查 [startPosition, endPosition] 区间内的项是否全部选中 */
    fun isAllSelected(startPosition: Int, endPosition: Int, items: List<ICheckBindingData> = viewModel.imageTitleInfo.items): Boolean {
        // Both bounds are inclusive; a -1 end from findEndImagePositionForTitle fails the start >
        // end check and returns false.
        if (startPosition < 0) {
            EncryptionLog.error(TAG, "[isAllSelected] error startPosition: $startPosition!")
            return false
        }
        if (startPosition > endPosition) {
            EncryptionLog.error(TAG, "[isAllSelected] startPosition > endPosition startPosition: $startPosition endPosition: $endPosition!")
            return false
        }
        var index = startPosition
        while (index <= endPosition) {
            if (!items[index].isChecked()) {
                return false
            }
            index++
        }
        return true
    }

    /**
     * 对普通文件项应用选中状态，正确统计已选中数量。
     *
     * @return false 表示该文件未被选中
     */
    private fun applyFileSelection(item: ICheckBindingData): Boolean {
        // Non-file rows and non-media files return true so they never make a group look partly
        // selected.
        if (item !is FileItem) return true
        val fileInfo = item.fileInfo
        if (fileInfo is MediaFileInfo) {
            return if (selectedPaths.contains(fileInfo.getPath())) {
                selectedCount ++
                item.setChecked(true, false)
                true
            } else {
                item.setChecked(false, false)
                false
            }
        }
        return true
    }

    /**
     * 为分组标题设置选中状态（同时记入 selectedTitles 或从中移除）。
     */
    private fun applyTitleSelection(titleItem: ICheckBindingData, allSelected: Boolean) {
        // Keeps selectedTitles and the title row's checked flag in step.
        if (titleItem !is FileTitleBindingData) return

        if (allSelected) {
            selectedTitles.add(titleItem.title)
        } else {
            selectedTitles.remove(titleItem.title)
        }

        titleItem.setChecked(allSelected, false)
    }

    /**
     * A title checked from outside pushes its state down to every file in its group; only files
     * whose flag actually changes touch selectedPaths and selectedCount, so the count is not
     * counted twice.
     */
    override fun showTitle(title: String, checked: Boolean) {
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(this@SelectPickState) {
                if (checked) {
                    selectedTitles.add(title)
                } else {
                    selectedTitles.remove(title)
                }

                // Same bounds rule as in onSelectChanged: the title must exist and have at least
                // one row after it.
                var titlePosition = viewModel.imageTitleInfo.titlePositions[title] ?: -1
                if (titlePosition < 0 || titlePosition >= viewModel.imageTitleInfo.items.size - 1) {
                    EncryptionLog.error(
                        TAG,
                        "[onTitleSelectChanged] error position title: $title titlePosition: $titlePosition"
                    )
                    return@withContext
                }
                val endPosition = findEndImagePositionForTitle(titlePosition)

                // 标题接收外部事件，递归往下传递(info)
                titlePosition ++
                while (titlePosition <= endPosition) {
                    val item = viewModel.imageTitleInfo.items[titlePosition]
                    if (item.isChecked() != checked) {
                        item.setChecked(checked, false)
                        if (checked) {
                            val itemInfo = (viewModel.imageTitleInfo.items[titlePosition] as FileItem).fileInfo as MediaDetailInfo
                            selectedPaths.add(itemInfo.getPath())
                            selectedCount ++
                        } else {
                            val itemInfo = (viewModel.imageTitleInfo.items[titlePosition] as FileItem).fileInfo as MediaDetailInfo
                            selectedPaths.remove(itemInfo.getPath())
                            selectedCount --
                        }
                    }
                    if (titlePosition == endPosition) {
                        break
                    }
                    titlePosition++
                }
                }
            }
            // Count text and selectAll are refreshed on Main once the group walk is done.
            withContext(Dispatchers.Main) { refreshSelectionState() }
        }
    }

    /**
     * File check events arrive here; any must be a MediaFileInfo, otherwise the cast throws
     * ClassCastException.
     */
    override fun onItemChanged(any: Any, z: Boolean) {
        onSelectChanged(z, any as MediaFileInfo)
    }

    companion object {
        private const val TAG = "SelectPickState"
    }
}
