/*
 * Supplies one page fragment per EncryptionImageInfo to a ViewPager and picks a video, GIF or
 * still-image fragment from each item's kind. fragmentCache is filled in instantiateItem and
 * emptied in destroyItem, so it holds only pages the pager currently keeps alive;
 * getStopOLiveAction and preloadNeighbors both read it and skip positions that are absent.
 * preloadNeighbors also sets the flag that getItemPosition reports, which decides whether a
 * data-set change recreates every page.
 */
package com.oplus.encryption.main.browse.gallery.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.main.browse.gallery.fragment.BaseBrowserPhotoFragment
import com.oplus.encryption.main.browse.gallery.fragment.BrowserImageFragment
import com.oplus.encryption.main.browse.gallery.fragment.BrowserVideoFragment
import com.oplus.encryption.main.browse.gallery.fragment.GifPhotoFragment

class EncryptionBrowserFullImageAdapter(
    fm: FragmentManager,
    imageInfos: ArrayList<EncryptionImageInfo>,
) : FragmentStatePagerAdapter(
    fm
) {

    /**
     * getCount reads this list directly, so replacing it changes the page count only after the
     * pager is told the data changed.
     */
    var imageInfos: List<EncryptionImageInfo> = imageInfos
    var photoListener: BaseBrowserPhotoFragment.PhotoActionListener? = null

    /**
     * Maps position to live page fragment; callers read it to reach the page that is on screen.
     */
    val fragmentCache = SparseArray<BaseBrowserPhotoFragment>()
    private var needsRefresh = false

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        // When a position is handed back here, its fragment releases its resources and leaves the
        // cache. Later lookups for that position return null until instantiateItem() caches a new fragment.
        fragmentCache[position]?.let { fragment ->
            fragment.releaseResources()
            fragmentCache.remove(position)
        }
    }

    override fun getCount(): Int {
        return imageInfos.size
    }

    override fun getItemPosition(obj: Any): Int {
        // With the flag set, every page reports POSITION_NONE, so the next notifyDataSetChanged
        // destroys and recreates all pages instead of keeping them.
        return if (needsRefresh) {
            POSITION_NONE
        } else {
            POSITION_UNCHANGED
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as BaseBrowserPhotoFragment
        fragmentCache.put(position, fragment)
        return fragment
    }

    override fun getItem(position: Int): BaseBrowserPhotoFragment {
        val imageInfo = imageInfos[position]
        val fragment = when {
            // Kind 1 gives a video page, kind 2 a GIF page, and any other value a still-image
            // page.
            imageInfo.getKind() == 1 -> {
                BrowserVideoFragment().also { it.imageInfo = imageInfo }
            }

            imageInfo.getKind() == 2 -> {
                GifPhotoFragment().also { it.imageInfo = imageInfo }
            }

            else -> {
                BrowserImageFragment().also { it.imageInfo = imageInfo }
            }
        }
        // The listener is attached only to fragments created after it is set; pages made earlier
        // keep whatever they had.
        photoListener?.let {
            fragment.listener = it
        }
        return fragment
    }

    fun getStopOLiveAction(index: Int): () -> Unit {
        // Falls back to a no-op when the page is not cached or its action is null, so callers can
        // always invoke the result.
        return fragmentCache[index]?.stopOLiveAction ?: {}
    }

    fun preloadNeighbors(currentPosition: Int, imageInnerViewRefresh: Boolean) {
        needsRefresh = imageInnerViewRefresh
        val positions = mutableListOf<Int>()

        val nextPosition = currentPosition + 1
        val prevPosition = currentPosition - 1

        // At position 0 only the next page is queued, e.g. 0 gives [1], while 4 gives [5, 3];
        // positions past the end, or not yet instantiated, have no cache entry and are skipped.
        if (currentPosition == 0) {
            positions.add(nextPosition)
        } else {
            positions.add(nextPosition)
            positions.add(prevPosition)
        }

        positions.forEach { position ->
            fragmentCache[position]?.preload()
        }
    }
}
