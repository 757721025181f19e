/*
 * A fragment that shows a list of ICheckBindingData items in a grid RecyclerView, with an
 * empty-state view and a fast scroller. onCreateView gets the activity-scoped
 * EncryptionBrowserViewModel, builds the scroller, adapter, spacing decoration and layout manager,
 * then fills the list through updateFileInfoList. That method swaps in the items and title
 * positions, picks an empty-state animation from the folder type and night mode, and posts
 * showFastScrollerOnScroll. The column count comes from the shared show mode unless
 * presetSpanCount overrides it, and clicks are passed on to the parent fragment.
 */
package com.oplus.encryption.main.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.scrollbar.COUIFastScroller
import androidx.transition.SharedHelpers
import app.binding.EmptyGridBinding
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.main.adapters.BrowserFileAdapter
import com.oplus.encryption.main.adapters.BrowserListAdapter
import com.oplus.encryption.main.utils.setEmptyStateAnim
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.main.viewmodel.browser.SelectBrowserState
import ui.grid.GridSpacingDecoration
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import app.res.DimenRes
import app.res.EmptyStateResources
import app.res.LayoutRes
import app.security.ShowModeUtils
import app.theme.ThemeUtils

/**
 * Short alias for the binding's recyclerView, used for every list access below.
 */
private val EmptyGridBinding.browserRecyclerView get() = recyclerView

class BrowserTabFragment : Fragment(), BrowserFileAdapter.SelectionListener {
    /**
     * Set in onAttach; onCreateView and updateFileInfoList read it, so they must run after attach.
     */
    private lateinit var context: Context
    lateinit var binding: EmptyGridBinding
    private lateinit var viewModel: EncryptionBrowserViewModel

    lateinit var adapter: BrowserListAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var gridItemDecoration: GridSpacingDecoration
    /**
     * Built once per view in onCreateView while null, and set back to null in onDestroyView, so
     * each new view gets a scroller bound to its own RecyclerView.
     */
    var fastScroller: COUIFastScroller? = null
    var emptyTitle: String? = null
    var emptySubtitle: String? = null
    var itemTouchListener: RecyclerView.OnScrollListener? = null
    private var fastScrollerShown = false
    /**
     * Counts each call of showFastScrollerOnScroll that passes its guard, whether or not the
     * scroller ends up shown.
     */
    var scrollCount = 0
    private var scrollListener: FolderScrollListener? = null
    /**
     * -1 means unset. A value above 0 replaces the show mode as adapter mode and span count and
     * selects the search empty-state animation. Any value of 0 or more applies emptyTitle and
     * emptySubtitle in onCreateView.
     */
    var presetSpanCount: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Falls back to mode 2 when the LiveData holds nothing. For example, presetSpanCount -1
        // and mode 3 give spanCount 3, which updateGridSpanCount turns into one column.
        val mode = ShowModeUtils.showModeLiveData.value ?: 2
        val spanCount = if (presetSpanCount > 0) presetSpanCount else mode
        updateGridSpanCount(spanCount)
        if (spanCount == 2) {
            val recyclerView = binding.browserRecyclerView
            // Removing before adding keeps the decoration in the RecyclerView's list only once, so
            // its offsets are never applied twice.
            recyclerView.removeItemDecoration(gridItemDecoration)
            recyclerView.addItemDecoration(gridItemDecoration)
        }
    }

    fun updateFileInfoList(fileInfoList: List<ICheckBindingData>) {
        EncryptionLog.debug(
            TAG,
            "[updateFileInfoList] isAdded:$isAdded"
        )
        // Does nothing while the fragment is not added, so items sent before attach or after
        // removal are dropped.
        if (isAdded) {
            val showMode = ShowModeUtils.showModeLiveData.value
            // In show mode 3 the list jumps back to the top before the new items arrive.
            if (showMode != null && showMode == 3) {
                binding.browserRecyclerView.scrollToPosition(0)
            }
            // The header flag and the title positions are refreshed before setItems, so the
            // decoration and adapter see the same grouping as the new items.
            gridItemDecoration.hasHeader = viewModel.isDateGroupShown()
            adapter.specialPositions.clear()
            adapter.specialPositions.addAll(viewModel.listHolder.titleIndexes)
            adapter.setItems(fileInfoList)
            // The empty view is made visible for an empty list and hidden for a non-empty one.
            if (fileInfoList.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                // A preset span count marks the search use, which gets the search empty-state
                // animation whatever the folder type.
                if (presetSpanCount > 0) { 
                    if (ThemeUtils.isNightMode(context)) {
                        binding.emptyView.setEmptyStateAnim(
                            EmptyStateResources.empty_search_night
                        )
                    } else {
                        binding.emptyView.setEmptyStateAnim(EmptyStateResources.empty_search)
                    }
                } else { 
                    // Browser type: 0 images and videos, 1 music, 2 and 3 other files
                    when (viewModel.folderType) {
                        0 -> {
                            if (ThemeUtils.isNightMode(context)) {
                                binding.emptyView.setEmptyStateAnim(
                                    EmptyStateResources.empty_image_video_night
                                )
                            } else {
                                binding.emptyView.setEmptyStateAnim(EmptyStateResources.empty_image_video)
                            }
                        }

                        1 -> {
                            if (ThemeUtils.isNightMode(context)) {
                                binding.emptyView.setEmptyStateAnim(
                                    EmptyStateResources.empty_music_night
                                )
                            } else {
                                binding.emptyView.setEmptyStateAnim(EmptyStateResources.empty_music)
                            }
                        }

                        2 -> {
                            if (ThemeUtils.isNightMode(context)) {
                                binding.emptyView.setEmptyStateAnim(
                                    EmptyStateResources.empty_other_night
                                )
                            } else {
                                binding.emptyView.setEmptyStateAnim(EmptyStateResources.empty_other)
                            }
                        }

                        3 -> {
                            if (ThemeUtils.isNightMode(context)) {
                                binding.emptyView.setEmptyStateAnim(
                                    EmptyStateResources.empty_other_night
                                )
                            } else {
                                binding.emptyView.setEmptyStateAnim(EmptyStateResources.empty_other)
                            }
                        }
                    }
                }
            } else {
                binding.emptyView.visibility = View.GONE
            }
            // Posting defers the check until after the next layout pass, so the scroll range
            // reflects the items just set.
            binding.browserRecyclerView.post {
                showFastScrollerOnScroll(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Scoping to the activity lets this fragment share one view model instance with other
        // fragments of the same activity.
        val viewModelStoreOwner: ViewModelStoreOwner = requireActivity()
        val factory: ViewModelProvider.Factory =
            ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        viewModel = ViewModelProvider(viewModelStoreOwner, factory).get(
            EncryptionBrowserViewModel::class.java
        )

        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_browser_tab_layout, container, false)
        binding.browserRecyclerView.isForceDarkAllowed = false
        if (fastScroller == null) {
            fastScroller = COUIFastScroller(context, binding.browserRecyclerView)
            // If the scroller reports it attached itself on construction, it is detached, the flag
            // is cleared and it is attached again.
            if (fastScroller!!.autoAttached) {
                fastScroller!!.detach()
                fastScroller!!.autoAttached = false
                fastScroller!!.attach()
            }
            fastScroller!!.topMargin = resources.getDimensionPixelSize(DimenRes.fast_scroller_top_margin)
            fastScroller!!.bottomMargin = resources.getDimensionPixelSize(DimenRes.fast_scroller_bottom_margin)
            // Stays hidden until showFastScrollerOnScroll finds the list long enough.
            fastScroller!!.setVisible(false)
        }
        // With no item animator, setItems redraws without change animations.
        binding.browserRecyclerView.itemAnimator = null
        val applicationContext = context.applicationContext
        // The lambda reads viewModel.state on each call, so the adapter follows selection-state
        // changes without being rebuilt.
        adapter = BrowserListAdapter(
            applicationContext, binding.browserRecyclerView, {
                viewModel.state is SelectBrowserState
            }, viewModel.folderType, fastScroller
        )
        val showModeLiveData = ShowModeUtils.showModeLiveData
        val showModeValue = showModeLiveData.value
        // The show mode is applied first and a positive presetSpanCount then overrides it. When
        // both are absent, the adapter keeps its own default mode.
        showModeValue?.let { adapter.mode = it }
        if (presetSpanCount > 0) {
            adapter.mode = presetSpanCount
        }
        adapter.listener = this
        gridItemDecoration =
            GridSpacingDecoration(viewModel.folderType, false)
        gridItemDecoration.hasHeader = viewModel.isDateGroupShown()
        // Starts with one column. gridItemDecoration must already exist here, because
        // updateGridSpanCount reads it to compute the real count.
        gridLayoutManager = GridLayoutManager(context.applicationContext, 1)

        updateGridSpanCount(adapter.mode)
        binding.browserRecyclerView.setLayoutManager(this.gridLayoutManager)
        binding.browserRecyclerView.setAdapter(adapter)
        binding.browserRecyclerView.addItemDecoration(gridItemDecoration)

        val observerCallback = InitRecycleViewLambda(this)
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        showModeLiveData.observe(
            viewLifecycleOwner, observerCallback
        )

        scrollListener = FolderScrollListener(this)
        binding.browserRecyclerView.addOnScrollListener(scrollListener!!)

        binding.browserRecyclerView.setOnTouchListener(FolderTouchListener(this))
        // An empty list is passed when nothing is loaded yet, so the empty view is set up on the
        // first layout as well.
        val list = viewModel.folderItemsLive.value
        if (list != null) {
            updateFileInfoList(list)
        } else {
            updateFileInfoList(ArrayList())
        }

        // With a preset span count, the empty view is hidden here even when updateFileInfoList
        // just made it visible for an empty list.
        if (presetSpanCount >= 0) {
            val title = emptyTitle
            val emptyView = binding.emptyView
            if (title != null) {
                emptyView.setTitleText(title)
            }
            val subtitle = emptySubtitle
            if (subtitle != null) {
                emptyView.setSubtitleText(subtitle)
            }

            emptyView.visibility = View.GONE
        }
        binding.adapter = adapter
        EncryptionLog.verbose(
            TAG,
            "onCreateView:" + viewModel.state
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * A span count of 2 asks the decoration for a column count based on resources, and any other
     * value gives a single column. It needs gridItemDecoration and gridLayoutManager from
     * onCreateView, and returns the count it applied.
     */
    fun updateGridSpanCount(spanCount: Int): Int {
        val finalSpanCount =
            if (spanCount == 2) gridItemDecoration.computeSpanCount(
                resources
            ) else 1
        gridLayoutManager.spanCount = finalSpanCount
        return finalSpanCount
    }

    override fun onSelectCleared() {
        // Events are passed on only when the parent implements the listener; otherwise they are
        // dropped.
        val parentFragment = getParentFragment()
        if (parentFragment is BrowserFileAdapter.SelectionListener) {
            parentFragment.onSelectCleared()
        }
    }

    override fun onItemSelected(item: ICheckBindingData) {
    }

    override fun onItemClick(item: ICheckBindingData) {
        val parentFragment = getParentFragment()
        if (parentFragment is BrowserFileAdapter.SelectionListener) {
            parentFragment.onItemClick(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener from the old RecyclerView. Hiding and clearing the scroller and
        // resetting fastScrollerShown lets the next view show a new scroller again.
        if (scrollListener != null) {
            binding.browserRecyclerView.removeOnScrollListener(scrollListener!!)
        }
        if (fastScroller != null) {
            fastScroller!!.setVisible(false)
        }
        fastScroller = null
        fastScrollerShown = false
    }


    companion object {
        private const val TAG = "BrowserTabFragment"

        /**
         * Turns swiping of the parent's view pager on or off. The two parent types are checked
         * separately, and a parent of any other type is left alone. The argument must be non-null,
         * or the first dereference throws.
         */
        fun setPagerUserInputEnabled(
            baseBindingFragmentNew: BrowserTabFragment?,
            inputEnabled: Boolean
        ) {
            if (baseBindingFragmentNew!!.getParentFragment() is AbsEncryptionBrowserFragment) {
                val childPagerLayout =
                    (baseBindingFragmentNew.getParentFragment() as AbsEncryptionBrowserFragment).binding.viewPager
                if (childPagerLayout != null) {
                    childPagerLayout.setUserInputEnabled(inputEnabled)
                }
            }
            if (baseBindingFragmentNew.getParentFragment() is EncryptionSearchFragment) {
                val childPagerLayout =
                    (baseBindingFragmentNew.getParentFragment() as EncryptionSearchFragment).myBinding.viewPager
                if (childPagerLayout != null) {
                    childPagerLayout.setUserInputEnabled(inputEnabled)
                }
            }
        }

        fun showFastScrollerOnScroll(baseBindingFragmentNew: BrowserTabFragment?) {
            // The scroller is shown at most once per view, because fastScrollerShown is only reset
            // when the view is destroyed.
            if (!baseBindingFragmentNew!!.fastScrollerShown && baseBindingFragmentNew.fastScroller != null
                && !baseBindingFragmentNew.fastScroller!!.isVisible
            ) {
                val recyclerView = baseBindingFragmentNew.binding.browserRecyclerView
                // The scroller is shown only when the list is long enough to scroll; otherwise
                // fastScrollerShown stays false and a later call checks again.
                val isScrollable = SharedHelpers.hasLongScrollRange(
                    recyclerView,
                    baseBindingFragmentNew.adapter.itemCount
                )
                baseBindingFragmentNew.scrollCount++
                if (isScrollable) {
                    if (baseBindingFragmentNew.fastScroller != null) {
                        baseBindingFragmentNew.fastScroller!!.setVisible(true)
                    }
                    baseBindingFragmentNew.fastScrollerShown = true
                    EncryptionLog.debug(
                        TAG,
                        "FastScroller shown due to user scroll"
                    )
                }
            }
        }
    }
}
