/*
 * Keeps the full-image fragment's view model and adapter in step with the ViewPager. On each page
 * selection it stops the action of the page being left, records the new index, and preloads the
 * neighbours once after each scroll-state change.
 */
package com.oplus.encryption.main.browse.gallery

import androidx.viewpager.widget.ViewPager
import app.log.ErrorLogger

class PageChangeListener(private val fragment: EncryptionBrowserFullImageFragment) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        ErrorLogger.logPosition(
            "[onPageScrolled] position: ",
            position,
            "EncryptionBrowserFullImageFragment"
        )
    }

    override fun onPageSelected(position: Int) {
        ErrorLogger.logPosition(
            "[onPageSelected] position: ",
            position,
            "EncryptionBrowserFullImageFragment"
        )

        // Read before setCurrentIndex overwrites it, so this is the page being left.
        val oldIndex = fragment.viewModel.selectedIndex.value?.index

        if (oldIndex != null) {
            fragment.adapter?.getStopOLiveAction(oldIndex)?.invoke()
        }

        fragment.viewModel.setCurrentIndex(position)

        // needsPreload is set only in onPageScrollStateChanged(), so neighbours are preloaded at most once per state
        // change rather than on every selection.
        if (fragment.needsPreload) {
            // Passing false clears the adapter's refresh flag, so existing pages report
            // POSITION_UNCHANGED and are kept.
            fragment.adapter?.preloadNeighbors(position, false)
            fragment.needsPreload = false
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 设置标志位，表示需要预加载相邻页面
        fragment.needsPreload = true
    }
}
