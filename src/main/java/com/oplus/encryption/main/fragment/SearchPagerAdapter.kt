/*
 * Supplies the search result pages to a pager, with a count of zero while tabTitles is null and
 * each page taken from fragmentList by position. When attached to its RecyclerView, it adds the
 * fragment's scroll listener and launches refreshCurrentFragment in the fragment's lifecycle
 * scope.
 */
package com.oplus.encryption.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.viewpager.adapter.COUIFragmentStateAdapter
import kotlinx.coroutines.launch

class SearchPagerAdapter(val fragment: EncryptionSearchFragment) : COUIFragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragment.tabTitles?.size ?: 0
    override fun createFragment(position: Int): Fragment = fragment.fragmentList[position]
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val f = fragment
        recyclerView.addOnScrollListener(f.scrollListener)
        f.lifecycleScope.launch {
            f.refreshCurrentFragment()
        }
    }
}
