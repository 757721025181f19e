/*
 * Shows the files of one encrypted folder in a grid so a new album cover can be picked, and marks
 * the folder's current cover. onCreateView inflates the grid binding, takes the activity-scoped
 * browser view model, reads the folder id from the arguments, wires the adapter, layout manager
 * and spacing decoration, then fills the list. updateFileInfoList wraps each filtered file in a
 * FileItem and hands them to the adapter. It then looks up the folder's cover name on an IO
 * coroutine and, back on the main thread, flags the matching item. Tapping an image opens the
 * full-image browser for a result, using the same filtered list. onAttach must run before
 * onCreateView, because the adapter and layout manager read the stored context.
 */
package com.oplus.encryption.main.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.GridBinding
import app.res.LayoutRes
import com.oplus.encryption.common.AnimRes
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.startActivityForResultSafely
import com.oplus.encryption.main.adapters.BrowserFileAdapter
import com.oplus.encryption.main.adapters.BrowserListAdapter
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImagesManager
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.main.viewmodel.browser.SelectBrowserState
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import com.oplus.encryption.main.viewmodel.binding.ItemEventListener
import ui.grid.GridSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dbutil.EncryptionUtils
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel

/**
 * Short alias for the binding's recyclerView, used everywhere the grid is touched.
 */
private val GridBinding.browserRecyclerView get() = recyclerView

class ChangeAlbumCoverFragment : Fragment(), BrowserFileAdapter.SelectionListener,
    ItemEventListener
{
    private lateinit var adapter: BrowserListAdapter
    // Assigned in onAttach; reading it before that throws UninitializedPropertyAccessException.
    private lateinit var context: Context
    private lateinit var viewModel: EncryptionBrowserViewModel
    private lateinit var binding: GridBinding
    private lateinit var gridItemDecoration: GridSpacingDecoration
    private lateinit var gridLayoutManager: GridLayoutManager
    // Stays empty unless the arguments carry "extra_key_folder_id"; it is matched against folder
    // types and forwarded to the image browser.
    private var folderId: String = ""
    // The span count comes from the decoration and the current resources, so it must be recomputed
    // whenever the configuration changes.
    private fun updateSpacing() {
        gridLayoutManager.spanCount = gridItemDecoration.computeSpanCount(resources)
        gridItemDecoration.computeSpanCount(resources)
    }

    // Clearing the selection needs no handling on this screen.
    override fun onSelectCleared() {
    }

    // Only a FileItem wrapping an EncryptionImageInfo opens the browser; any other item just logs
    // an error. The full-image manager is given the whole filtered list before the intent is sent,
    // so the browser pages through the same files.
    override fun onItemClick(item: ICheckBindingData) {
        val mediaInfo = if (item is FileItem) item.fileInfo else null
        if (mediaInfo is EncryptionImageInfo) {
            EncryptionBrowserFullImagesManager.updateImages(viewModel.filteredFiles as List<EncryptionImageInfo>)
            val intent = Intent("local.encryption.intent.action.image.BROWSER")
            intent.setPackage(context.packageName)
            // The position picks which image of the list just handed to the manager is shown
            // first.
            intent.putExtra("extra_key_view_image_id", mediaInfo.position)
            intent.putExtra("extra_key_folder_id", folderId)
            intent.putExtra("extra_key_media_types", viewModel.mediaTypes.toIntArray())
            intent.putExtra("extra_key_operation_type", 1)
            val activity = activity
            if (activity != null) {
                // Request code 101 lets the hosting activity recognise this result.
                activity.startActivityForResultSafely(
                    intent,
                    101
                )
            }
            val activity2 = activity
            // Enter animation only, with no exit animation for this screen.
            activity2?.overridePendingTransition(AnimRes.coui_open_slide_enter_noalpha, 0)
            return
        }
        EncryptionLog.error("ChangeAlbumCoverFragment", "[onClick] failed, item error")
    }

    override fun onItemSelected(item: ICheckBindingData) {
        EncryptionLog.debug("ChangeAlbumCoverFragment", "[onLongClick] $item")
        // Flips the check state, then handles the long press exactly like a click.
        item.setChecked(!item.isChecked(), false)
        onItemClick(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    // The decoration is removed and added again so the RecyclerView recomputes item offsets for
    // the new span count.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpacing()
        val recyclerView = binding.browserRecyclerView
        recyclerView.removeItemDecoration(gridItemDecoration)
        recyclerView.addItemDecoration(gridItemDecoration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<GridBinding>(
            inflater, LayoutRes.fragment_change_album_cover,
            container, false
        )
        binding.lifecycleOwner = this
        val activity: FragmentActivity = requireActivity()
        // Scoped to the activity, so this fragment shares its state and filtered files with the
        // activity's other users of this view model.
        viewModel = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        ).get(EncryptionBrowserViewModel::class.java)
        arguments?.let {
            folderId = it.getString("extra_key_folder_id") ?: ""
        }
        // With no item animator, rebinding items such as setting the cover flag is drawn without
        // change animations.
        binding.browserRecyclerView.itemAnimator = null
        adapter = BrowserListAdapter(
            context.getApplicationContext(),
            owner = binding.browserRecyclerView,
            { viewModel.state is SelectBrowserState },
            layoutType = viewModel.folderType,
            null
        ).apply {
            listener = this@ChangeAlbumCoverFragment
        }
        gridItemDecoration = GridSpacingDecoration(viewModel.folderType, listMode = false)
        // Starts with one span; updateSpacing replaces it right after.
        gridLayoutManager =
            GridLayoutManager(context.getApplicationContext(), 1)
        updateSpacing()
        binding.browserRecyclerView.layoutManager = gridLayoutManager
        binding.browserRecyclerView.adapter = adapter
        binding.browserRecyclerView.addItemDecoration(gridItemDecoration)
        // updateFileInfoList runs whether or not folderItemsLive holds a value.
        viewModel.folderItemsLive.value?.let {
            updateFileInfoList()
        } ?: updateFileInfoList()
        binding.adapter = adapter
        EncryptionLog.verbose("ChangeAlbumCoverFragment", "onCreateView:${viewModel.state}")
        binding.lifecycleOwner = this@ChangeAlbumCoverFragment
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EncryptionLog.debug("ChangeAlbumCoverFragment", "onDestroy")
    }

    // The selection-change callback only logs; picking a cover goes through the click handlers.
    override fun onItemSelected(selected: Boolean, fileInfo: BaseFileInfo) {
        EncryptionLog.warn("ChangeAlbumCoverFragment", "onChecked fileInfo $fileInfo")
    }

    private fun updateFileInfoList() {
        EncryptionLog.debug("ChangeAlbumCoverFragment", "[updateFileInfoList] isAdded:$isAdded")
        // Stops before touching the binding or adapter when the fragment is not attached to an
        // activity.
        if (!isAdded) {
            return
        }
        var filesTemp: List<ICheckBindingData> =
            viewModel.filteredFiles.map { imageInfo ->
                return@map FileItem(imageInfo, this@ChangeAlbumCoverFragment)
            }
        // New contents are shown from the top.
        binding.browserRecyclerView.scrollToPosition(0)
        // Items holding a MediaItemInfo are wrapped again in a fresh FileItem; everything else
        // passes through unchanged.
        filesTemp = filesTemp.map {
            if (it is FileItem) {
                val fileInfo = it.fileInfo ?: return@map it
                if (fileInfo is MediaItemInfo) {
                    return@map FileItem(
                        fileInfo,
                        this@ChangeAlbumCoverFragment
                    )
                }
            }
            return@map it
        }
        adapter.setItems(filesTemp.toList())
        // Look up the folder's current cover and mark the matching item as selected
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Picks the first folder whose type equals folderId. It yields null when the folder
            // view model is not an EncryptionFolderViewModel or no folder matches, and then the
            // cover path stays empty.
            val filesValue = (EncryptionUtils.folderViewModel as? EncryptionFolderViewModel)?.files?.firstNotNullOfOrNull {
                if (it.type == folderId) {
                    it
                } else {
                    null
                }
            }
            var folderCoverPath = ""
            if (filesValue != null) {
                folderCoverPath = filesValue.cover?.name.orEmpty()
            }
            withContext(Dispatchers.Main) {
                // Runs on the main thread because it reads adapter items. For example, a cover
                // named a.jpg selects the first media item whose name is a.jpg.
                val listItem1 = (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) }.firstOrNull {
                    it is FileItem && it.fileInfo is MediaItemInfo && it.fileInfo.name == folderCoverPath
                }
                // When no item matches, nothing is marked.
                listItem1?.let {
                    listItem1.setCover(true)
                    listItem1.setChecked(true, false)
                }
            }
        }
    }
}
