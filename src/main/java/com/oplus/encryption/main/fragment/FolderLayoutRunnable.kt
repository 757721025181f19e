/*
 * Runs layout work for the folder fragment that needs measured view sizes, with the work chosen by
 * mode. Mode 0 scrolls the recycler back by the app bar's measured height, or by the category top
 * padding when there is no app bar. Any other mode sets the bar color from the couiColorBar theme
 * attribute. It then gives the recycler a bottom margin equal to the taller of the two bottom
 * navigation views.
 */
package com.oplus.encryption.main.fragment

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.FolderFragmentBinding
import app.color.ColorResolver
import com.oplus.encryption.common.DimenRes

/**
 * These local aliases map to the binding's recycler and its two bottom navigation views.
 */
private val FolderFragmentBinding.scrollView get() = folderRecycler
private val FolderFragmentBinding.list get() = bottomNavigation
private val FolderFragmentBinding.empty get() = bottomNavigationAlt

class FolderLayoutRunnable(val folderFragment: AbsEncryptionFolderFragment, val mode: Int) : Runnable {
    override fun run() {
        val f = folderFragment
        when (mode) {
            0 -> {
                val pixel = f.appBarLayout?.measuredHeight ?: f.resources.getDimensionPixelSize(DimenRes.category_top_padding)
                f.binding.scrollView.scrollBy(0, -pixel)
            }

            else -> {
                f.setBarBackgroundColor(
                    ColorResolver.getAttrColor(
                        f.requireContext(),
                        com.oplus.encryption.R.attr.couiColorBar
                    )
                )
                // Bottom margin follows the taller of the two views
                val listHeight = f.binding.list.measuredHeight
                val textHeight = f.binding.empty.measuredHeight
                // For example, heights of 120 and 80 give a margin of 120.
                val needHeight = if (listHeight < textHeight) textHeight else listHeight
                val scrollView = f.binding.scrollView
                val params = scrollView.layoutParams as? CoordinatorLayout.LayoutParams
                // The margin is skipped when the recycler's layout params are not
                // CoordinatorLayout params.
                if (params != null) {
                    params.bottomMargin = needHeight
                    scrollView.layoutParams = params
                }
            }
        }
    }
}
