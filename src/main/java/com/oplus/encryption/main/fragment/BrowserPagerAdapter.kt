/*
 * Feeds the browser's pager: the page count comes from tabTitles, and each page is the prebuilt
 * tabFragments entry at that position, so tabFragments needs at least as many entries.
 */
package com.oplus.encryption.main.fragment

import androidx.fragment.app.Fragment
import com.garberex.appcompat.viewpager.adapter.COUIFragmentStateAdapter

class BrowserPagerAdapter(val fragment: AbsEncryptionBrowserFragment) : COUIFragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragment.tabTitles.size
    override fun createFragment(position: Int): Fragment = fragment.tabFragments[position]
}
