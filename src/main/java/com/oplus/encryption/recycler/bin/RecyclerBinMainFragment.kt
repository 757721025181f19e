/*
 * Shows the recycler bin list and keeps its screen in step with RecyclerBinMainViewModel.
 * Observers on the view model's data-change, edit-mode and loading LiveData each refresh the
 * toolbar menu, the bottom navigation menu and the list adapter, so every refresh reads its state
 * from the view model rather than from the views. dialogStatusLiveData holds a small number that
 * the fragment writes and reads: 1 while the sort popup is open, and 3, 2 or 4 on view creation to
 * run delete-all, delete-selected or restore again. A main-thread handler runs the loading task
 * 400 ms after loading starts, and onDestroyView cancels that task and removes the scroll
 * listener, the task and the dialog that the view set up.
 */
package com.oplus.encryption.recycler.bin

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStrings
import app.res.DimenRes
import app.res.EmptyStateResources
import com.garberex.appcompat.scrollbar.COUIFastScroller
import com.garberex.appcompat.toolbar.COUIToolbar
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.activity.BaseActivity
import com.oplus.encryption.common.activity.BaseBindingFragment
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.main.browse.gallery.MenuItemClickListener
import com.oplus.encryption.main.fragment.MultiModeMenuListener
import com.oplus.encryption.main.utils.setEmptyStateAnim
import app.theme.ThemeUtils
import encryption.binding.BrowserBinding
import uires.CouiDrawables

/**
 * Binds BrowserBinding to RecyclerBinMainViewModel; the base class gets the layout and view model
 * class from getLayoutId and getViewModelClass.
 */
class RecyclerBinMainFragment : BaseBindingFragment<BrowserBinding, RecyclerBinMainViewModel>() {

    companion object {
        /**
         * Written to dialogStatusLiveData when the sort popup closes, replacing the 1 written
         * while it is open.
         */
        private const val INITIAL_STATE = 0
        private const val TAG = "RecyclerBinMainFragment"
    }

    /**
     * Built the first time updateFileList runs with data, and set to null in onDestroyView so a
     * recreated view builds a new one.
     */
    private var fastScroller: COUIFastScroller? = null

    /**
     * These three items stay null until onToolbarCreated finds them, so updateToolbar only touches
     * them through safe calls.
     */
    private var selectAllItem: MenuItem? = null

    private var cancelItem: MenuItem? = null

    private var editItem: MenuItem? = null

    /**
     * Dismissed when loading ends and in onDestroyView.
     */
    var progressDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Set to true by showFastScrollerIfNeeded; updateFileList uses it to show the scroller again
     * after each refresh. Nothing here sets it back to false.
     */
    var fastScrollerShown = false

    /**
     * The instance is kept so onDestroyView can remove the same listener that onViewCreated added.
     */
    private var scrollListener: FragmentScrollListener? = null

    /**
     * One shared instance, so hasCallbacks and removeCallbacks match the task that was posted.
     */
    private val dismissRunnable = FragmentTask(this, 0)

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun getLayoutId(): Int {
        return RecyclerLayouts.recycler_bin_main_layout
    }

    override fun getViewModelClass(): Class<RecyclerBinMainViewModel> {
        return RecyclerBinMainViewModel::class.java
    }

    override fun initBinding(binding: BrowserBinding, viewModel: RecyclerBinMainViewModel) {
        EncryptionLog.debug(TAG, "onViewModelAttached")
    }

    // Back handling: closes the sort popup, leaves edit mode, or finishes the activity
    override fun isImmersive(): Boolean {
        // The popup is checked first, so back closes an open popup before it leaves edit mode.
        if (myBinding.sortBar.popupWindow?.isShowing == true) {
            myBinding.sortBar.popupWindow?.dismiss()
            return true
        }
        if (viewModel.isInEdit()) {
            // Selection flags are cleared before edit mode ends, so the next edit session starts
            // with nothing selected. postValue delivers later, so the edit-mode observer redraws
            // the screen after this method returns.
            viewModel.dataInfoList.forEach { it.selected = false }
            viewModel.inEditLiveData.postValue(false)
            return true
        }
        // Every path returns true, so the base class treats back as handled even when it finishes
        // the activity.
        activity?.finish()
        return true
    }

    override fun createBodyView(): View {
        // The !! throws if the layout has no top_view.
        return myBinding.root.findViewById(RecyclerIds.top_view)!!
    }

    override fun onToolbarCreated(toolbar: COUIToolbar) {
        toolbar.inflateMenu(RecyclerMenus.main_menu_recycler_bin)
        selectAllItem = toolbar.menu.findItem(RecyclerIds.select_all)
            ?.setOnMenuItemClickListener(MenuItemClickListener(this, 4))

        cancelItem = toolbar.menu.findItem(RecyclerIds.cancel)
            ?.setOnMenuItemClickListener(DeleteMenuClickListener(this, 1))

        editItem = toolbar.menu.findItem(RecyclerIds.action_edit)
            ?.setOnMenuItemClickListener(SelectMenuClickListener(this, 1))
        // Run right after inflating, so the new items match the current edit state and data.
        updateToolbar()
    }

    fun updateBottomPadding(navigationMenuVisible: Boolean) {
        EncryptionLog.debug(TAG, "[updateBottomPadding] navigationMenuVisible = $navigationMenuVisible")
        // The padding work is posted to the navigation view's message queue rather than run at
        // once.
        myBinding.navigationTool.post(BottomPaddingRunnable(navigationMenuVisible, this))
    }

    private fun updateToolbar() {
        val inEdit = viewModel.isInEdit()
        toolbar?.apply {
            // Edit mode uses the centred title style and replaces the back arrow with no icon and
            // a cancel description.
            setIsTitleCenterStyle(inEdit)
            toolbar?.title = viewModel.getTitle(this@RecyclerBinMainFragment.context)
            title = viewModel.getTitle(context)
            if (inEdit) {
                navigationContentDescription = getString(StringRes.button_cancel_text)
                navigationIcon = null
            } else {
                navigationContentDescription = getString(androidx.appcompat.R.string.abc_action_bar_up_description)
                setNavigationIcon(CouiDrawables.coui_back_arrow)
            }
        }
        // The edit item shows only outside edit mode and select-all and cancel only inside it. An
        // empty list hides edit in either mode.
        editItem?.isVisible = !inEdit
        selectAllItem?.isVisible = inEdit
        cancelItem?.isVisible = inEdit
        if (viewModel.isDataEmpty()) {
            editItem?.isVisible = false
        }
        // With 3 of 5 rows selected, 3 < 5 gives the select-all text. With 5 of 5 it gives
        // select-none, and an empty list (0 < 0 is false) also gives select-none.
        selectAllItem?.title = context?.let {
            if (viewModel.getSelectedList().size < viewModel.dataInfoList.size) {
                it.getString(AppStrings.file_list_editor_select_all)
            } else {
                it.getString(RecyclerStrings.recycler_bin_select_none)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed using the stored instance before the reference to the scroller
        // is dropped.
        scrollListener?.let {
            myBinding.browserRecyclerView.removeOnScrollListener(it)
        }
        fastScroller = null
        // A pending loading task is cancelled so it cannot run after the view is gone.
        handler.removeCallbacks(dismissRunnable)
        progressDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EncryptionLog.debug(TAG, "onViewCreated vm=$viewModel, fragment=$this")
        val title = getString(RecyclerStrings.recycler_bin_title)
        setToolbarTitle(title)
        // Runs on every data change. It switches between the empty layout and the list, then
        // refreshes the toolbar, navigation menu and list in that order.
        viewModel.dataChangeLiveData.observe(viewLifecycleOwner) {
            EncryptionLog.debug(TAG, "[updateViewVisibility] empty " + viewModel.isDataEmpty())
            if (viewModel.isDataEmpty()) {
                myBinding.emptyLayout.visibility = View.VISIBLE
                myBinding.browserRecyclerView.visibility = View.GONE
            } else {
                myBinding.emptyLayout.visibility = View.GONE
                myBinding.browserRecyclerView.visibility = View.VISIBLE
            }
            updateToolbar()
            updateNavigationMenu()
            updateFileList()
            // The empty-state animation is picked by night mode, using the app context from
            // AppBackgroundState.
            if (viewModel.isDataEmpty()) {
                val context = AppBackgroundState.getContext()
                val isNightMode = ThemeUtils.isNightMode(context)
                if (isNightMode) {
                    myBinding.emptyStateView.setEmptyStateAnim(EmptyStateResources.empty_content_night)
                } else {
                    myBinding.emptyStateView.setEmptyStateAnim(EmptyStateResources.empty_content)
                }
            }
            val value = viewModel.dialogStatusLiveData.value
            // needShowPop is only logged here.
            val needShowPop = value != null && value == 1
            EncryptionLog.debug(TAG, "[updateSortBar] need show pop $needShowPop")
            myBinding.sortBar.setItemsCountInLeft(viewModel.dataInfoList.size)
            // The order of this list matches the index stored under "recycler_sort_type", which
            // defaults to 0. The stored sort order defaults to 1.
            val sortItems = listOf(
                resources.getString(RecyclerStrings.recycler_bin_sort_by_remain_time),
                resources.getString(RecyclerStrings.recycler_bin_sort_by_remain_size),
                resources.getString(RecyclerStrings.recycler_bin_sort_by_remain_name),
                resources.getString(RecyclerStrings.recycler_bin_sort_by_remain_type)
            )
            myBinding.sortBar.setSortTypeDefaults(
                SharedPreferencesUtil.getInt2(
                    AppBackgroundState.getContext(),
                    "recycler_sort_type",
                    0
                ),
                SharedPreferencesUtil.getInt2(
                    AppBackgroundState.getContext(),
                    "recycler_sort_order",
                    1
                ),
                sortItems
            )
            // The listener is set again on each data change. It asks the activity to intercept
            // back while editing or while the popup is visible, and it records 1 or INITIAL_STATE
            // so the popup state outlives the view.
            myBinding.sortBar.setOnPopupShowingListener { visible ->
                (requireActivity() as BaseActivity).baseViewModel?.isInterceptBackPressed
                    ?.postValue(viewModel.isInEdit() || visible)
                if (visible) {
                    viewModel.dialogStatusLiveData.value = 1
                } else {
                    viewModel.dialogStatusLiveData.value = INITIAL_STATE
                }
            }
        }
        // Back is intercepted in edit mode with data present. For example, outside edit mode, or
        // in edit mode with an empty list, back is intercepted only while the sort popup is open.
        viewModel.inEditLiveData.observe(viewLifecycleOwner) {
            (requireActivity() as BaseActivity).baseViewModel?.isInterceptBackPressed?.postValue(
                if (!it || viewModel.isDataEmpty()) {
                    myBinding.sortBar.popupWindow?.isShowing == true
                } else {
                    true
                }
            )
            updateToolbar()
            updateNavigationMenu()
            updateFileList()
        }
        // Sort choices go to SortChangeListener.
        myBinding.sortBar.setOnSortItemChangeListener(SortChangeListener(this))
        viewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                // Two loading=true events in a row post the task only once, because the second
                // sees it pending. The task is also not posted while the dialog is already open.
                if (!handler.hasCallbacks(dismissRunnable)) {
                    if (progressDialog?.isShowing != true) {
                        handler.postDelayed(dismissRunnable, 400)
                    }
                }
            } else {
                // The end of loading cancels a pending delayed task before it runs and closes any
                // dialog that is already open.
                handler.removeCallbacks(dismissRunnable)
                progressDialog?.dismiss()
            }
        }
        // Observers are registered before initData, so they are in place when it publishes
        // results.
        viewModel.initData()
        // Reopen the dialog that was showing before the view was recreated
        context?.let {
            EncryptionLog.debug(
                TAG,
                "[onViewRestored] dialog status = ${viewModel.dialogStatusLiveData.value}"
            )
            when (viewModel.dialogStatusLiveData.value) {
                // Status 3 deletes a copy of the whole list, so later changes to dataInfoList do
                // not change what is being deleted.
                3 -> {
                    EncryptionLog.debug("RecyclerBinMainViewModel", "[deleteAll]")
                    viewModel.deleteSelected(it, ArrayList(viewModel.dataInfoList))
                }
                2 -> {
                    viewModel.deleteSelected(it, viewModel.getSelectedList())
                }
                4 -> {
                    viewModel.restoreSelected(it)
                }
            }
        }
        // Window insets are handed to InsetsListener with this view and fragment.
        view.setOnApplyWindowInsetsListener(InsetsListener(view, this))
        // Padding starts as if the navigation menu were visible. updateNavigationMenu changes it
        // once data arrives.
        updateBottomPadding(true)
        scrollListener = FragmentScrollListener(this)
        scrollListener?.let {
            myBinding.browserRecyclerView.addOnScrollListener(it)
        }
    }

    private fun updateNavigationMenu() {
        // With no data the navigation bar is hidden and the bottom padding is updated for a hidden
        // bar.
        if (viewModel.isDataEmpty()) {
            myBinding.navigationTool.visibility = View.GONE
            updateBottomPadding(false)
        } else {
            myBinding.navigationTool.visibility = View.VISIBLE
            val inEdit = viewModel.isInEdit()
            myBinding.navigationTool.menu.run {
                // Delete-all is shown only outside edit mode. Delete-forever and restore are shown
                // only in edit mode and are enabled only while something is selected. Each click
                // listener is set again on every call.
                findItem(RecyclerIds.recycle_bin_navigation_delete_all)?.apply {
                    isVisible = !inEdit
                    setOnMenuItemClickListener(DeleteMenuClickListener(this@RecyclerBinMainFragment, 0))
                }
                findItem(RecyclerIds.recycle_bin_navigation_delete_forever)?.apply {
                    isVisible = inEdit
                    isEnabled = viewModel.getSelectedList().isNotEmpty()
                    setOnMenuItemClickListener(SelectMenuClickListener(this@RecyclerBinMainFragment, 0))
                }
                findItem(RecyclerIds.recycle_bin_navigation_restore)?.apply {
                    isVisible = inEdit
                    isEnabled = viewModel.getSelectedList().isNotEmpty()
                    setOnMenuItemClickListener(
                        MultiModeMenuListener(this@RecyclerBinMainFragment, 3)
                    )
                }
            }
            updateBottomPadding(true)
        }
    }

    private fun updateFileList() {
        if (viewModel.isDataEmpty()) {
            EncryptionLog.debug(TAG, "[updateFileList] empty")
        } else {
            // Force dark is turned off for the list whenever it has data.
            myBinding.browserRecyclerView.isForceDarkAllowed = false
            val scroller = fastScroller
            if (scroller == null) {
                val newScroller = COUIFastScroller(context, myBinding.browserRecyclerView)
                // If the scroller attached itself on creation, it is detached, its autoAttached
                // flag is cleared, and it is attached again.
                if (newScroller.autoAttached) {
                    newScroller.detach()
                    newScroller.autoAttached = false
                    newScroller.attach()
                }
                newScroller.topMargin = resources.getDimensionPixelSize(DimenRes.fast_scroller_top_margin)
                newScroller.bottomMargin = resources.getDimensionPixelSize(DimenRes.fast_scroller_bottom_margin)
                newScroller.setVisible(false)
                fastScroller = newScroller
            } else {
                scroller.setVisible(false)
            }
            // The adapter and layout manager are created only once. Later refreshes reuse the
            // adapter, update its select mode and items, and rebind every row with
            // notifyDataSetChanged.
            if (myBinding.browserRecyclerView.adapter == null) {
                myBinding.browserRecyclerView.layoutManager = LinearLayoutManager(context)
                val adapter = RecyclerBinAdapter()
                adapter.itemListener = PostUpdateListener(this)
                adapter.selectListener = SelectItemListener(this)
                adapter.deleteListener = ShowSelectModeListener(this)
                adapter.selectMode = viewModel.isInEdit()
                adapter.updateItems(viewModel.adapterDataInfoList)
                myBinding.browserRecyclerView.adapter = adapter
            } else {
                (myBinding.browserRecyclerView.adapter as? RecyclerBinAdapter)?.let {
                    it.selectMode = viewModel.isInEdit()
                    it.updateItems(viewModel.adapterDataInfoList)
                    it.notifyDataSetChanged()
                }
            }
            fastScroller?.let {
                // once the new rows are laid out, the scroller shows again if it was shown before
                myBinding.browserRecyclerView.post { it.setVisible(fastScrollerShown) }
            }
        }
    }

    fun showFastScrollerIfNeeded() {
        // This runs at most once per fragment instance, because the flag is never cleared here,
        // and only after a scroller exists. With no adapter the item count is 0 for the long-range
        // check.
        if (!fastScrollerShown && fastScroller != null) {
            val recyclerView = myBinding.browserRecyclerView
            val itemCount = myBinding.browserRecyclerView.adapter?.itemCount ?: 0
            if (androidx.transition.SharedHelpers.hasLongScrollRange(recyclerView, itemCount)) {
                val scroller = fastScroller
                if (scroller == null || !scroller.isVisible) {
                    scroller?.setVisible(true)
                    fastScrollerShown = true
                    EncryptionLog.debug(TAG, "FastScroller shown due to user scroll")
                }
            }
        }
    }
}
