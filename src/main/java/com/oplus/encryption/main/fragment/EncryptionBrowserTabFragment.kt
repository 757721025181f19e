/*
 * Browser fragment that builds its tabs from folderId, keeps selection enabled, and opens the
 * image viewer when an image item is clicked. Titles and tab fragments are created together, one
 * BrowserTabFragment per title, so their indexes line up. When a selection is cleared it calls
 * switchSelectMode(true), and when the fragment is destroyed it deletes the temporary folder
 * through MutexUtil.
 */
package com.oplus.encryption.main.fragment

import android.content.Intent
import app.binding.BrowserFragmentBinding
import app.res.AppStrings
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.utils.MutexUtil
import com.oplus.encryption.common.utils.startActivitySafely
import com.oplus.encryption.main.adapters.BrowserFileAdapter
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImagesManager
import com.oplus.encryption.main.utils.TimeFormatUtils
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData

class EncryptionBrowserTabFragment : AbsEncryptionBrowserFragment(), BrowserFileAdapter.SelectionListener {
    override fun initTabs() {
        // "photos" and "videos" each get a single tab. Any other folderId gets three tabs in the
        // order all, photos, videos, so three fragments are added below.
        val tabs = when (folderId) {
            "photos" -> arrayListOf(
                requireContext().resources.getString(AppStrings.string_photos)
            )
            "videos" -> arrayListOf(
                requireContext().resources.getString(AppStrings.string_videos)
            )
            else -> arrayListOf(
                requireContext().resources.getString(AppStrings.string_all),
                requireContext().resources.getString(AppStrings.string_photos),
                requireContext().resources.getString(AppStrings.string_videos)
            )
        }
        tabTitles = tabs
        tabs.forEach { _ ->
            tabFragments.add(BrowserTabFragment())
        }
    }

    val supportsSelection = true

    override fun shouldShowFolders() = supportsSelection

    override fun initBinding(
        binding: BrowserFragmentBinding,
        viewModel: EncryptionBrowserViewModel
    ) {
        super.initBinding(binding, viewModel)
        val context = requireContext()
        // Runs after the base binding, each time a binding is set up, using the fragment's current
        // context.
        TimeFormatUtils.updateScreenSize(context)
    }

    override fun onItemSelected(item: ICheckBindingData) {
    }

    override fun onSelectCleared() {
        switchSelectMode(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        MutexUtil.deleteTempFolder()
    }

    override fun onItemClick(item: ICheckBindingData) {
        // Only a FileItem that wraps an EncryptionImageInfo opens the viewer, and other clicks do
        // nothing. The whole filtered list goes to the image manager first. The clicked item's
        // getPosition() value and the current media types then go into the intent as extras.
        if (item !is FileItem) {
            return
        }
        val data = item.fileInfo
        if (data is EncryptionImageInfo) {
            EncryptionBrowserFullImagesManager.updateImages(viewModel.filteredFiles as List<EncryptionImageInfo>)
            getActivity()?.let {
                // The intent is limited to this app's own package, and the activity starts only
                // while the fragment still has an activity.
                val intent = Intent("local.encryption.intent.action.image.BROWSER").apply {
                    setPackage(requireContext().packageName)
                    putExtra("extra_key_view_image_id", data.getPosition())
                    putExtra("extra_key_media_types", viewModel.mediaTypes.toIntArray())
                }
                it.startActivitySafely(intent)
            }
        }
    }
}
