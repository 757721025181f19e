/*
 * Shows the user's encrypted folders in a RecyclerView whose layout follows the shared show-mode
 * value: mode 2 gives a multi-column grid and any other value a single column. setupRecyclerView
 * creates the layout manager, spacing decoration and adapter. These lateinit fields and binding
 * must be set before the show-mode observer or onConfigurationChanged run, because both read them.
 * Folder lists from the view model's LiveData or submitFileList go straight to the adapter.
 * Tapping a folder opens this package's browser screen for that folder's type.
 */
package com.oplus.encryption.main.fragment

import android.content.Intent
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import com.oplus.encryption.common.utils.startFragmentActivitySafely
import com.oplus.encryption.main.adapters.FolderAdapter
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel
import com.oplus.encryption.main.viewmodel.folder.NormalFolderState
import com.oplus.encryption.main.viewmodel.folder.SelectFolderState
import app.binding.FolderFragmentBinding
import ui.grid.GridSpacingDecoration
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import app.security.ShowModeUtils

class EncryptionFolderFragment : AbsEncryptionFolderFragment() {
    lateinit var folderadapter: FolderAdapter
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var gridItemDecoration: GridSpacingDecoration

    override fun setupRecyclerView(
        recycleView: COUIPercentWidthRecyclerView,
        viewModel: EncryptionFolderViewModel,
    ) {
        updatePercentIndent()
        recycleView.itemAnimator = null
        // The starting span of 3 is replaced almost at once by updateSpanCount, once the adapter's
        // view type is known.
        gridLayoutManager = GridLayoutManager(requireContext().applicationContext, 3)
        gridItemDecoration = GridSpacingDecoration(viewModel.userId, true)
        folderadapter =
            FolderAdapter(
                requireContext().applicationContext,
                recycleView,
                viewModel.userId,
                { viewModel.countLongNameFiles() },
                { viewModel.state is SelectFolderState },
                {
                    // Selection callback: true switches to the select state and false to the
                    // unselect state, then the toolbar is redrawn to match.
                    val model = this@EncryptionFolderFragment.viewModel
                    model.setState(if (it) model.selectState else model.unSelectState as NormalFolderState)
                    refreshToolbar(toolbar)
                },
            ).apply {
                // Items that are not a FolderItem, or have no folder type, open with the type
                // "all".
                onClickAction = { position, folderBindingData ->
                    val folderType = (folderBindingData as? FolderItem)?.folderInfo?.type ?: "all"
                    val mIntent = Intent("local.encryption.intent.action.BROWSER").apply {
                        // This extra carries the view model's user id, not the clicked position.
                        putExtra("extra_position_type", this@EncryptionFolderFragment.viewModel.userId)
                        putExtra("extra_folder_id", folderType)
                        putExtra("extra_is_entry", false)
                        setPackage(requireContext().packageName)
                    }
                    startFragmentActivitySafely(mIntent)
                }
            }
        updateSpanCount(folderadapter.viewType)
        val recyclerView = binding.folder
        recyclerView.adapter = folderadapter
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(gridItemDecoration)
    }

    override fun initBinding(s: FolderFragmentBinding, viewModel: EncryptionFolderViewModel) {
        super.initBinding(s, viewModel)
        binding = s
        // Each emitted list replaces the adapter's items as a whole.
        viewModel.folderItems.observe(viewLifecycleOwner) {
            folderadapter.setItems(it)
        }
        // A show-mode change updates the adapter's view type, the grid's span count and the indent
        // together, so all three stay in step.
        ShowModeUtils.showModeLiveData.observe(viewLifecycleOwner) {
            folderadapter.viewType = it
            updateSpanCount(it)
            updatePercentIndent()
        }
    }

    override fun submitFileList(folderInfoList: List<ICheckBindingData>) {
        folderadapter.setItems(folderInfoList)
    }

    fun updatePercentIndent() {
        // Indent is on only in mode 1; a null value turns it off.
        binding.folder.setPercentIndentEnabled(ShowModeUtils.showModeLiveData.value == 1)
    }

    fun updateSpanCount(viewType: Int): Int {
        // view type 2 lays the folders out in a grid, any other in a single column
        val spanCount = when (viewType) {
            2 -> {
                // The grid's column count comes from the decoration and the current resources, so
                // it can change after a configuration change.
                gridItemDecoration.computeSpanCount(resources)
            }

            else -> {
                1
            }
        }
        gridLayoutManager.setSpanCount(spanCount)
        // The callers here ignore the returned span count.
        return spanCount
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val value = ShowModeUtils.showModeLiveData.value
        // A null show mode is treated as grid mode 2 here, while updatePercentIndent treats null
        // as indent off.
        val viewType = value ?: 2
        updateSpanCount(viewType)
        if (viewType == 2) {
            val recyclerView = binding.folder
            // Removing the decoration before adding it back keeps a single copy attached. It also
            // makes the RecyclerView apply the spacing again for the new span count.
            recyclerView.removeItemDecoration(gridItemDecoration)
            recyclerView.addItemDecoration(gridItemDecoration)
        }
    }
}
