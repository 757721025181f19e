/*
 * Runs the search screen for encrypted files. The screen has a search bar, a list of past keywords
 * shown as chips, and a tabbed pager of BrowserTabFragment result lists. initBinding restores
 * saved state, loads the keyword history from shared preferences and attaches LiveData observers
 * that push SearchViewModel results into the visible tab. The tab fragments and pager are built
 * only on the first performSearch call. Selection mode, driven by selectionMode and selectedCount,
 * shows a toolbar and a bottom navigation for delete and decrypt. Tapping a result opens an image
 * viewer or a folder browser, or decrypts the file to a temporary path and opens it there.
 * browserLaunched marks that such a screen was started, so onResume runs the query again.
 */
package com.oplus.encryption.main.fragment

import android.app.Application
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EncryptionSearchBinding
import app.log.logEncryptedMessage
import app.paycenter.BackgroundTask
import app.popup.SwitchClickRouter
import app.res.AppStrings
import app.res.ColorRes
import app.res.CloudEncryptionStrings
import app.res.DimenRes
import app.res.DrawableRes
import app.res.IdRes
import app.res.LayoutRes
import app.res.MenuNavigationIds
import app.color.ColorResolver
import res.ColorTokens
import app.theme.ThemeUtils
import app.support.CommonUtils
import com.garberex.appcompat.bottomnavigation.COUINavigationView
import com.garberex.appcompat.chip.COUIChip
import com.garberex.appcompat.tablayout.COUITabLayoutMediator
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.gson.Gson
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.activity.BaseActivity
import com.oplus.encryption.common.activity.BaseBindingFragment
import com.oplus.encryption.common.activity.PermissionDialogClickListener
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.thumbnail.ThumbnailExecutor
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.DialogUtils
import com.oplus.encryption.common.utils.PackageUtils
import com.oplus.encryption.common.utils.isInLockMode
import com.oplus.encryption.common.utils.startActivitySafely
import com.oplus.encryption.common.utils.startFragmentActivitySafely
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.decryptTo
import com.oplus.encryption.common.utils.file.getFile
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.main.activity.AbsEncryptionDialogActivity
import com.oplus.encryption.main.adapters.BrowserFileAdapter
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImagesManager
import com.oplus.encryption.main.browse.gallery.MenuItemClickListener
import com.oplus.encryption.main.fragment.ActionClickListener
import com.oplus.encryption.main.fragment.FilterChipClickListener
import com.oplus.encryption.main.fragment.FragmentCallbackHub
import com.oplus.encryption.main.fragment.MainFragmentClickListener
import com.oplus.encryption.main.fragment.SearchDialogClickListener
import com.oplus.encryption.main.fragment.SearchKeyListener
import com.oplus.encryption.main.fragment.SearchMenuItemListener
import com.oplus.encryption.main.fragment.SearchPagerAdapter
import com.oplus.encryption.main.fragment.SearchTabListener
import com.oplus.encryption.main.fragment.SearchTextWatcher
import com.oplus.encryption.main.fragment.SuggestionClickListener
import com.oplus.encryption.main.fragment.BrowserTabFragment
import com.oplus.encryption.main.model.tasks.FileManagerCheckTask
import com.oplus.encryption.main.selector.FilePickActivity
import com.oplus.encryption.main.utils.AppRestoreHelper
import com.oplus.encryption.main.utils.getRecommendedPath
import com.oplus.encryption.main.view.FlowLayout
import com.oplus.encryption.main.viewmodel.search.SearchViewModel
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import app.dialog.AlertDialogBuilder
import app.res.ThemeIds
import ui.dialog.DialogFactory
import helpers.getMediaType
import helpers.openFile
import helpers.setIntentForFileType
import helpers.sharedFolderViewModel

class EncryptionSearchFragment : BaseBindingFragment<EncryptionSearchBinding, SearchViewModel>(),
    BrowserFileAdapter.SelectionListener {
    /**
     * Static helpers that receive the fragment explicitly and reach into its private dialogs and
     * builders.
     */
    companion object {
        /**
         * Index of the first tab. currentTabIndex starts here until a saved bundle or a tab change
         * replaces it.
         */
        const val DEFAULT_POSITION: Int = 0
        /**
         * In lock mode this only shows a toast. Otherwise it builds a callback for two codes and
         * picks one of three paths from the package state. If the package is missing, a restore
         * flow runs and FileManagerCheckTask is handed the callback. If the package is installed
         * and enabled, the save-path dialog is shown at once (code 2). If it is installed but
         * disabled, the package-disabled dialog is shown (code 1).
         */
        fun onBottomBarItemSelected(fragment: EncryptionSearchFragment, item: MenuItem) {
            if (isInLockMode(fragment.requireContext())) {
                CommonUtils.showToastMessage(
                    fragment.requireContext(), 1, fragment.requireContext().getString(
                        AppStrings.encryption_in_lock_mode_tip
                    )
                )
            } else {
                val context: Context = fragment.requireContext()
                // Code 1 shows the package-disabled dialog and code 2 starts the decryption
                // save-path dialog; any other code is ignored.
                val callback: (Int) -> Unit = { code ->
                    val packageName = "com.coloros.filemanager"
                    if (code == 1) {
                        // The disabled-package dialog is built once and kept on the fragment, so
                        // later code-1 calls only show it again.
                        if (fragment.installDialog == null) {
                            fragment.installDialogBuilder =
                                DialogUtils.buildPackageDisabledDialog(fragment.requireActivity(), packageName, null)
                            fragment.installDialog = fragment.installDialogBuilder!!.create()
                        }
                        val dialog = fragment.installDialog
                        // Skipping the call while the dialog is already visible stops show and
                        // updateAfterShow from running twice on the same window.
                        if (dialog != null && !dialog.isShowing) {
                            fragment.installDialog?.show()
                            fragment.installDialogBuilder?.updateAfterShow()
                        }
                    } else if (code == 2) {
                        // Any earlier decryption dialog is closed first, because the fields below
                        // are overwritten and would lose their reference to it.
                        fragment.decryptionDialog?.dismiss()
                        val selectedFileList = fragment.viewModel.selectedFiles
                        // The selected files' common original folder, or null when they differ
                        val uniqueOriginalPath: String? = if (selectedFileList.isEmpty()) {
                            EncryptionLog.debug("SearchViewModel", "[getUniqueOriginalPath] selectedFileList is empty!")
                            null
                        } else {
                            val firstPath = selectedFileList[0].bucketId?.substringBeforeLast(File.separator)
                            if (selectedFileList.all { it.bucketId?.substringBeforeLast(File.separator) == firstPath }) {
                                firstPath
                            } else {
                                null
                            }
                        }
                        // getRecommendedPath may return null, and the button handler below checks
                        // for that before using either path.
                        val recommendedPath = getRecommendedPath(uniqueOriginalPath)
                        fragment.decryptionDialogBuilder = DialogFactory.createSavePathDialog(
                            fragment.requireActivity(),
                            recommendedPath
                        ) { which ->
                            val vm = fragment.viewModel
                            // Button 0 decrypts into the shared original folder when both paths
                            // are known; otherwise an empty target string is passed to
                            // startDecryption.
                            if (which == 0) {
                                if (recommendedPath != null && uniqueOriginalPath != null) {
                                    vm.startDecryption(uniqueOriginalPath)
                                } else {
                                    vm.startDecryption("")
                                }
                            } else if (which == 1) {
                                // Button 1 opens the folder picker when a recommended path exists;
                                // without one it decrypts straight into a fixed shared-storage
                                // folder.
                                if (recommendedPath != null && uniqueOriginalPath != null) {
                                    fragment.getActivity()?.let {
                                        FilePickActivity.Launcher.start(it)
                                    }
                                } else {
                                    vm.startDecryption("/sdcard/Documents/Private")
                                }
                            } else if (which == 2) {
                                // Button 2 always lets the user pick a destination folder.
                                fragment.getActivity()?.let {
                                    FilePickActivity.Launcher.start(it)
                                }
                            }
                        }
                        // The builder was assigned just above, so the non-null assertion holds at
                        // this point.
                        val decryptionDialog = fragment.decryptionDialogBuilder!!.create()

                        // The bottom navigation's delete item serves as the anchor view.
                        // showOnAttach is declared inside DialogFactory, so run brings it into
                        // scope.
                        val actionDeleteView =
                            fragment.myBinding.navigationView.findViewById<View>(
                                IdRes.action_delete
                            )
                        DialogFactory.run { actionDeleteView.showOnAttach(decryptionDialog) }
                        // Storing the dialog lets the next code-2 call dismiss it before replacing
                        // it.
                        fragment.decryptionDialog = decryptionDialog

                        decryptionDialog?.show()
                        fragment.decryptionDialogBuilder?.updateAfterShow()
                    }
                }
                // The package check decides between a restore flow that reports back through the
                // callback and calling the callback directly with code 2 or code 1.
                if (!PackageUtils.isPackageExist(context, "com.coloros.filemanager")) {
                    AppRestoreHelper(context).startRestore(
                        context.getString(AppStrings.app_file_mamager_install_dialog_title),
                        context.getString(AppStrings.app_install_file_mamager_succed_toast),
                        DrawableRes.icon_filemanager,
                        FileManagerCheckTask(context, callback)
                    )
                } else if (PackageUtils.isAppEnabled(context, "com.coloros.filemanager")) {
                    callback.invoke(2)
                    AppBackgroundState.isProactive = true
                } else {
                    callback.invoke(1)
                }
            }
        }

        /**
         * On the IO dispatcher it decrypts the stored encrypted copy, found by the file's title,
         * into originFilePath. It then switches to the main thread to close the progress dialog
         * and either open the file or show an unsupported toast. flag stays false whenever
         * decryption is skipped, so a skipped decryption always ends in the toast.
         */
        private suspend fun openTargetFile(
            fragment: EncryptionSearchFragment,
            fileInfo: MediaItemInfo,
            fileItem: File,
            originFilePath: String,
            encryptionType: Int,
            it: Intent
        ) {
            var flag = false
            withContext(Dispatchers.IO) {
                // If another viewer was already launched, decryption is skipped, and the
                // main-thread block below then shows the toast.
                if (!fragment.browserLaunched) {
                    // Items with any of these type codes are not decrypted here, so for them flag
                    // stays false.
                    if (encryptionType != 1 && encryptionType != 2 && encryptionType != 64 && encryptionType != 32768 && encryptionType != 32769 && encryptionType != 36864 && encryptionType != 36865) {
                        val fileName: String = fileInfo.getTitle()
                        // The encrypted source file sits in the app's private encrypted-files
                        // folder under the item's title.
                        val encryptionFile = getFile(
                            "/data/data/com.oplus.encryption/files/encrypted/files".joinPath(fileName)
                        )
                        flag = encryptionFile.decryptTo(originFilePath, null)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The builder is dropped together with the dialog, so the next open builds both
                // again.
                fragment.openProgressDialog?.dismiss()
                fragment.openProgressDialogBuilder = null
                // Both a successful decryption and an existing output file are needed before an
                // open is attempted.
                if (flag && fileItem.exists()) {
                    if (openFile(fragment.requireActivity(), it, fileItem, encryptionType)) {
                        // Setting the flag makes onResume run the query again once the user
                        // returns from the opened file.
                        fragment.browserLaunched = true
                        if (fileInfo.getEncryptionType() == 3) {
                            // The time is captured on the main thread, and only the database write
                            // is handed to the thumbnail executor, which keeps the write off the
                            // main thread.
                            val currentTimeMillis = System.currentTimeMillis()
                            ThumbnailExecutor.executor.execute {
                                updateLastAccessTime(fileInfo, currentTimeMillis)
                            }
                        }
                    }
                } else {
                    CommonUtils.showToastMessage(
                        fragment.getActivity(), 1, fragment.getActivity()?.getString(
                            AppStrings.encryption_no_support_open
                        )
                    )
                }
            }
        }

        /**
         * Writes the access time into the item's modify-time column, matched by the item's name.
         */
        private fun updateLastAccessTime(fileInfo: MediaItemInfo, time: Long) {
            AppDataBase.itemDao.updateItemModifyTime(fileInfo.getName(), time)
        }
    }

    /**
     * Returned by getViewModelClass so the base fragment can create the SearchViewModel.
     */
    private val viewModelClass = SearchViewModel::class.java
    /**
     * Holds one BrowserTabFragment per tab title, created once in performSearch. Its index matches
     * the pager position and currentTabIndex.
     */
    val fragmentList: ArrayList<BrowserTabFragment> by lazy { arrayListOf() }
    /**
     * The four day-range filter chips, added in the order listed in initBinding.
     */
    val checkBoxList: ArrayList<TextView> by lazy { arrayListOf() }
    /**
     * Stays null until the first search builds the tabs; the tab mediator reads it for the tab
     * labels.
     */
    var tabTitles: ArrayList<String>? = null
    /**
     * Written to the saved bundle under "tab_position" and restored in initBinding when a search
     * was in progress.
     */
    var currentTabIndex: Int = DEFAULT_POSITION
    var decryptionDialog: AlertDialog? = null
    var deleteDialog: AlertDialog? = null
    /**
     * Kept so updateAfterShow can run on the builder after the dialog is shown.
     */
    private var decryptionDialogBuilder: AlertDialogBuilder? = null
    /**
     * The toolbar's select-all item, set in onToolbarCreated. The selectedCount observer switches
     * its title between select-all and cancel.
     */
    private var selectAllItem: MenuItem? = null
    /**
     * Built lazily on the first code-1 callback and reused after that.
     */
    private var installDialog: AlertDialog? = null
    private var installDialogBuilder: AlertDialogBuilder? = null
    /**
     * Holds the dialog returned by the builder's showDialog; onDestroy dismisses it.
     */
    private var noSpaceDialog: AlertDialog? = null
    var extraDialog: AlertDialog? = null
    /**
     * Spinner dialog shown while a file is decrypted for viewing; openTargetFile or the no-intent
     * branch closes it.
     */
    private var openProgressDialog: AlertDialog? = null
    private var openProgressDialogBuilder: AlertDialogBuilder? = null
    /**
     * Volatile because openTargetFile reads it on an IO thread while the main thread writes it.
     */
    @Volatile private var browserLaunched = false
    /**
     * Captured in onCreate, because initBinding runs later and needs the restored values.
     */
    private var savedState: Bundle? = null
    var pendingSearch = false

    // Hides the keyboard once the user starts dragging a result list
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only a user drag hides the keyboard; settling and idle scroll states leave it open.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard()
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_search_layout
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return viewModelClass
    }

    /**
     * The view pager is the body view the base fragment works with.
     */
    override fun createBodyView(): View {
        return myBinding.viewPager
    }

    /**
     * Wires the view model into the layout, restores search state, loads the keyword history,
     * attaches observers and listeners, then shows either the history or the restored search.
     */
    override fun initBinding(binding: EncryptionSearchBinding, viewModel: SearchViewModel) {
        val searchBinding = binding
        val searchViewModel = viewModel
        searchBinding.viewModel = searchViewModel
        val bundle: Bundle? = savedState
        // State is reset before the bundle values are applied, so restored values are not wiped.
        searchViewModel.resetState()
        searchViewModel.dayLimit = -1
        val loading = searchViewModel.loading
        // The bundle exists only after recreation. The keys match those written in
        // onSaveInstanceState.
        if (bundle != null) {
            loading.value = bundle.getBoolean("start_search", false)
            searchViewModel.keyword = bundle.getString("search_content", "") as String
            searchViewModel.filterType = bundle.getInt("tab_position", 0)
        }
        // The registered flag keeps the transfer listener from being added a second time when
        // binding runs again on the same view model.
        if (!searchViewModel.registered) {
            TransferTaskManager.addObserver(searchViewModel.listener)
            searchViewModel.registered = true
        }

        // History is stored as a JSON string array in the default shared preferences, opened with
        // mode 0 (private). If the read throws IllegalStateException, the error is logged and data
        // stays empty, so no history is loaded.
        val context = searchViewModel.getApplication<Application>()
        var data: String? = ""
        try {
            data = context.getSharedPreferences(
                android.preference.PreferenceManager.getDefaultSharedPreferencesName(context),
                0
            ).getString("search_history_record_json", "")
        } catch (e: IllegalStateException) {
            logEncryptedMessage("[getInt],", e.message, "SharedPreferencesUtil")
        }
        if (data != null) {
            if (data.length > 0) {
                // Gson turns a string such as ["a","b"] into the array a, b. The list is cleared
                // first so entries are not doubled. Newer keywords sit at the end, as
                // performSearch appends them.
                val array = Gson().fromJson(data, Array<String>::class.java)
                val history = searchViewModel.searchHistoryList
                history.clear()
                history.addAll(array)
            }
        }
        searchViewModel.initObserve(this)
        val searchBar = myBinding.searchBar
        searchBar.setSearchAnimateType(0)
        searchBar.openSoftInput()
        val textView = searchBar.functionalButton
        // The functional button is relabelled as cancel, shown, and routed to
        // MainFragmentClickListener with code 1.
        textView.text = textView.getResources().getString(StringRes.button_cancel_text)
        val textColorPrimary =
            ColorResolver.getAttrColor(textView.getContext(), ColorTokens.couiColorPrimary)
        textView.setTextColor(textColorPrimary)
        textView.visibility = View.VISIBLE
        textView.setOnClickListener(MainFragmentClickListener(this, 1))
        val searchEditText = searchBar.searchEditText
        // Input is capped at 20 characters by the length filter.
        searchBar.searchEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        searchEditText?.hint = getString(AppStrings.search_hint)
        searchEditText?.setHintTextColor(searchEditText.resources.getColor(com.oplus.encryption.common.ColorRes.black_54_percent))
        searchEditText?.setTextColor(searchEditText.resources.getColor(ColorRes.search_text_normal))
        searchEditText?.setOnKeyListener(SearchKeyListener(searchBar, this))
        searchEditText?.addTextChangedListener(SearchTextWatcher(this))
        // Results are ignored while the search field is empty. The sort entry is hidden only when
        // the list is empty and hasResults is false. A null hasResults with an empty list leaves
        // the entry as it was. Results go to the current tab only if the tab fragments already
        // exist.
        viewModel.fileList
            .observe(
                this,
                Observer { files: List<ICheckBindingData> ->
                    if (myBinding.searchBar.searchEditText.text!!.isEmpty()) {
                        return@Observer
                    }
                    if (files.isEmpty() && viewModel.hasResults.value != true) {
                        if (viewModel.hasResults.value == false) {
                            myBinding.sortEntry.visibility = View.GONE
                        }
                    } else {
                        myBinding.sortEntry.visibility = View.VISIBLE
                    }
                    setupAppBarLayout(myBinding.appBar)
                    // The size check is needed because the tab fragments are created only on the
                    // first search.
                    if (fragments().size > currentTabIndex) {
                        fragments()[currentTabIndex].updateFileInfoList(files)
                    }
                    myBinding.sortEntry.setFileCount(files.size)
                })
        // Acts only in selection mode. It sets a plural title for the count and switches the
        // select-all item to cancel when every file is selected; for example, with 5 files and 5
        // selected, the item reads cancel. The bottom navigation is enabled only when at least one
        // item is selected.
        viewModel.selectedCount
            .observe(this, Observer { count: Int ->
                if (viewModel.selectionMode.value != true) {
                    return@Observer
                }
                myBinding.toolbar
                    .title = getResources().getQuantityString(
                    CloudEncryptionStrings.mark_selected_items_new,
                    count,
                    Integer.valueOf(count)
                )
                val selectAllItem = selectAllItem
                if (selectAllItem != null) {
                    val model = viewModel
                    val context = requireContext()
                    var title = context.getString(
                        AppStrings.file_list_editor_select_all
                    )
                    val selectedCountValue = model.selectedCount.value
                    val fileListValue = model.fileList.value
                    if (selectedCountValue == fileListValue?.size) {
                        title = context.getString(
                            AppStrings.file_list_editor_cancel_select_all
                        )
                    }
                    // The title is assigned only when its text changes, which avoids needless menu
                    // updates on every count change.
                    if (title.toString() != selectAllItem.title?.toString()) {
                        selectAllItem.title = title
                    }
                }
                val binding = myBinding
                val enable = count != 0
                val navigationView = binding.navigationView
                // Items are updated only when the enabled state flips, and each menu item is set
                // to match the navigation view.
                if (navigationView.isEnabled != enable) {
                    navigationView.isEnabled = enable
                    for (index in 0 until navigationView.menu.size()) {
                        navigationView.menu.getItem(index).isEnabled = enable
                    }
                }
            })
        // Entering selection mode hides the keyboard and shows the bottom navigation on the next
        // message-loop pass. Leaving it sets up the app bar again. Pager swiping is turned off
        // while selecting.
        viewModel.selectionMode
            .observe(this, Observer { mode: Boolean ->
                if (mode) {
                    hideKeyboard()
                    myBinding.navigationView.post(Runnable {
                        myBinding.navigationView.visibility = View.VISIBLE
                    })
                } else {
                    setupAppBarLayout(myBinding.appBar)
                }
                myBinding.viewPager.setUserInputEnabled(!mode)
                // The host must be a BaseActivity, or the cast throws. The posted value tells it
                // to route back presses to this fragment while selecting.
                val baseViewModel = (requireActivity() as BaseActivity).baseViewModel
                val interceptBackPressed = baseViewModel?.isInterceptBackPressed
                interceptBackPressed?.postValue(mode)
            })
        // Code 0 is used for the search container, and the day chips below use code 1.
        myBinding.searchContainer.setOnClickListener(FilterChipClickListener(this, 0))
        val decorView: View = myBinding.tagFlowLayout
        (decorView as FlowLayout).setMGravity(-1)
        // The four day-range chips start unselected and share one listener type. They are stored
        // in checkBoxList in the order listed here.
        val arrayOf = arrayListOf(
            IdRes.cb_one,
            IdRes.cb_three,
            IdRes.cb_seven,
            IdRes.cb_thirty
        )
        for (id in arrayOf) {
            val checkBoxList = checkBoxList
            val textView = myBinding.root.findViewById<View>(id)
            val isSelected = textView as TextView
            isSelected.setSelected(false)
            isSelected.setOnClickListener(
                FilterChipClickListener(
                    this, 1
                )
            )
            checkBoxList.add(textView)
        }
        // The sort entry is reused as the filter button, with the filter label and icon.
        val sortEntryView = myBinding.sortEntry
        val sortOrderTv = sortEntryView.sortOrderTv
        if (sortOrderTv != null) {
            sortOrderTv.text = sortOrderTv.getResources().getString(AppStrings.filter)
        }
        val rotateView = sortEntryView.rotateView
        rotateView?.setImageResource(DrawableRes.filter_icon_selector)
        sortEntryView.setClickSortListener(SwitchClickRouter(5, this))
        myBinding.emptyImage.setOnClickListener(ActionClickListener(0, this, searchViewModel))
        // Without an active search or a keyword, the history is shown. Otherwise the saved tab is
        // restored and the keyword is written back into the search field.
        if (loading.value != true || searchViewModel.keyword.length == 0) {
            showSearchHistory()
        } else {
            currentTabIndex = viewModel.filterType
            myBinding.searchBar
                .searchEditText.setText(viewModel.keyword)
        }
    }

    fun fragments(): ArrayList<BrowserTabFragment> {
        return fragmentList
    }

    /**
     * Ignores the passed toolbar and configures the binding's toolbar. Its menu is cleared and
     * rebuilt, so repeated calls do not add duplicate items. The toolbar stays hidden until
     * selection mode.
     */
    override fun onToolbarCreated(toolbar: COUIToolbar) {
        val encryptionToolbar = myBinding.toolbar
        encryptionToolbar.navigationIcon = null
        val menu: Menu? = encryptionToolbar.menu
        menu?.clear()
        encryptionToolbar.inflateMenu(MenuNavigationIds.menu_item_select_all)
        val cancelItem = (encryptionToolbar.menu)?.findItem(IdRes.cancel)
        // Only the cancel item gets its own listener; other toolbar items go through the
        // toolbar-wide FragmentCallbackHub listener.
        cancelItem?.setOnMenuItemClickListener(SearchMenuItemListener(this, 0))
        val selectAll = (encryptionToolbar.menu)?.findItem(IdRes.select_all)
        encryptionToolbar.setOnMenuItemClickListener(FragmentCallbackHub(this))
        selectAllItem = selectAll
        encryptionToolbar.setTitle(
            encryptionToolbar.getResources().getQuantityString(
                CloudEncryptionStrings.mark_selected_items_new, 1, 1
            )
        )
        encryptionToolbar.setIsTitleCenterStyle(true)
        encryptionToolbar.setTitleTextColor(encryptionToolbar.getResources().getColor(
            ColorRes.search_text_normal
        ))
        // getDimension returns pixels, and dividing by the density gives the dp value
        // setTitleTextSize gets; for example, 48 px at density 3 gives 16.
        encryptionToolbar.setTitleTextSize(
            encryptionToolbar.getResources()
                .getDimension(DimenRes.search_title_text_size) / (encryptionToolbar.getResources().getDisplayMetrics().density)
        )
        encryptionToolbar.visibility = View.GONE
        val navigationView: COUINavigationView = myBinding.navigationView
        val navigationMenu = navigationView.menu
        val deleteItem = navigationMenu.findItem(
            IdRes.action_delete
        )
        // The delete item uses SearchMenuItemListener code 1 and the decrypt item uses
        // MenuItemClickListener code 3.
        deleteItem.setOnMenuItemClickListener(SearchMenuItemListener(this, 1))
        navigationMenu.findItem(
            IdRes.action_decryption
        ).setOnMenuItemClickListener(MenuItemClickListener(this, 3))
        (getActivity() as? AbsEncryptionDialogActivity)?.let { activity ->
            activity.dialogViewModel.needToShow = { task: AbsOperationTask<*> ->
                viewModel.selectionMode.getValue() == true
            }
        }
    }

    // The activity's back asks isImmersive: in selection mode back only leaves it.
    override fun isImmersive() = onBackPressed()

    /**
     * Consumes back only to leave selection mode. In any other state it returns false so the
     * caller handles back as usual.
     */
    fun onBackPressed(): Boolean {
        val viewModel: SearchViewModel = viewModel
        if (viewModel.selectionMode.getValue() == true) {
            viewModel.selectionMode.setValue(false)
            return true
        }
        return false
    }

    /**
     * Slides the history chips up by their own height over 200 ms while fading the search
     * container out over 240 ms, both linear. The container becomes GONE only at the end of the
     * animation; a cancelled animation leaves it visible. The height is read when the call is
     * made, so a layout not yet measured gives no movement.
     */
    fun hideHistoryWithAnimation() {
        val translationY = myBinding.tagFlowLayout
        val fArr = floatArrayOf(
            0.0f,
            (myBinding.tagFlowLayout.getHeight().toFloat()) * -1.0f
        )
        val objectAnimatorOfFloat = ObjectAnimator.ofFloat(
            translationY,
            View.TRANSLATION_Y,
            *fArr
        )
        objectAnimatorOfFloat.setDuration(200L)
        val alpha = myBinding.searchContainer
        val fArr2 = floatArrayOf(1.0f, 0.0f)
        val objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(alpha, View.ALPHA, *fArr2)
        objectAnimatorOfFloat2.setDuration(240L)
        val animatorSet = AnimatorSet()
        animatorSet.setInterpolator(LinearInterpolator())
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // In night mode the sort entry gets a black background as the history slides away.
                if (ThemeUtils.isNightMode(requireContext())) {
                    myBinding.sortEntry
                        .setBackgroundResource(com.oplus.encryption.common.ColorRes.black)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                myBinding.searchContainer.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.playTogether(objectAnimatorOfFloat, objectAnimatorOfFloat2)
        animatorSet.start()
    }

    /**
     * Does nothing once the fragment is detached and getContext returns null. HIDE_NOT_ALWAYS
     * leaves a keyboard opened explicitly by the user in place.
     */
    fun hideKeyboard() {
        val context: Context? = getContext()
        if (context != null) {
            val systemService: InputMethodManager =
                context.getSystemService("input_method") as InputMethodManager
            systemService.hideSoftInputFromWindow(
                myBinding.searchBar.searchEditText.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Resets the search state and hides the history area, showing it again only when there are
     * saved keywords. Chips are added newest first, because iteration starts at the end of the
     * list.
     */
    fun showSearchHistory() {
        viewModel.resetState()
        myBinding.contentLayout.visibility = View.GONE
        val list = viewModel.searchHistoryList
        if (list.size > 0) {
            myBinding.contentLayout.visibility = View.VISIBLE
            if (list.size > 0) {
                val flowLayout: FlowLayout = myBinding.sortFlowLayout
                // With at most two lines, the layout reports chips that do not fit. Those keywords
                // are then removed from the history. For example, with 10 keywords of which 3
                // overflow, those 3 are removed and the shortened list is saved.
                flowLayout.maxLine = 2
                flowLayout.setMGravity(-1)
                flowLayout.setOnNotAddViewListener { views: MutableList<out View?>? ->
                    val removeList = ArrayList<String>()
                    for (subView in views.orEmpty()) {
                        if (subView is COUIChip) {
                            removeList.add(subView.getText().toString())
                        }
                    }
                    val history = viewModel.searchHistoryList
                    val originalSize = history.size
                    removeList.forEach {
                        if (history.contains(it)) {
                            history.remove(it)
                        }
                    }
                    // Saving happens only when something was actually removed.
                    if (originalSize != history.size) {
                        viewModel.saveSearchHistory(history)
                    }
                }
                flowLayout.removeAllViews()
                val listIterator = list.listIterator(list.size)
                while (listIterator.hasPrevious()) {
                    val content = listIterator.previous()
                    val chip = layoutInflater.inflate(
                        LayoutRes.item_chip_search_history,
                        myBinding.sortFlowLayout, false
                    ) as COUIChip
                    chip.setOnClickListener(SuggestionClickListener(this, chip))
                    chip.setText(content)
                    myBinding.sortFlowLayout.addView(chip)
                }
            }
        }
    }

    /**
     * Builds the tabs on the first call, shows the pager and runs the query. A keyword of just "."
     * posts an empty result without querying. When fromHistory is true, the keyword is moved to
     * the end of the history and saved; for example, [a, b, c] searched with "a" becomes [b, c,
     * a].
     */
    fun performSearch(keyword: String, fromHistory: Boolean, shouldReloadAll: Boolean) {
        if (shouldReloadAll) {
            hideKeyboard()
        }
        myBinding.contentLayout.visibility = View.GONE
        myBinding.tabLayout.visibility = View.VISIBLE
        myBinding.viewPager.visibility = View.VISIBLE
        // Tab fragments, adapter and mediator are created only once, because later searches reuse
        // them through fileList updates.
        if (fragments().isEmpty()) {
            tabTitles = arrayListOf(
                requireContext().getResources().getString(
                    AppStrings.string_all
                ),
                requireContext().getResources().getString(
                    AppStrings.string_photos
                ),
                requireContext().getResources().getString(
                    AppStrings.string_videos
                ),
                requireContext().getResources().getString(
                    AppStrings.string_audio
                ),
                requireContext().getResources().getString(
                    AppStrings.string_documents
                ),
                requireContext().getResources().getString(
                    AppStrings.string_other_files
                )
            )
            val emptyTitle = getString(AppStrings.has_not_search_result)
            val s = ""
            val titles = tabTitles
            if (titles != null) {
                for (title in titles) {
                    fragments().add(BrowserTabFragment().apply {
                        this.emptyTitle = emptyTitle
                        emptySubtitle = s
                        presetSpanCount = 3
                    })
                    val lastFragment = fragments().last()
                    // Each tab list reports its scroll state to scrollListener, so dragging any
                    // tab hides the keyboard.
                    lastFragment.itemTouchListener = scrollListener
                }
            }
            myBinding.tabLayout.setTabMode(1)
            val tabCount = tabTitles?.size ?: 1
            val pager = myBinding.viewPager
            // The offscreen limit equals the tab count (six titles), so every tab fragment stays
            // alive and can receive results. It falls back to 1 if there are no titles.
            pager.offscreenPageLimit = tabCount
            // Overscroll mode 2 is View.OVER_SCROLL_NEVER.
            pager.overScrollMode = 2
            val adapter = SearchPagerAdapter(this)
            pager.adapter = adapter
            // The restored tab is selected before the mediator attaches, so the saved position is
            // kept.
            pager.currentItem = currentTabIndex
            myBinding.tabLayout.addOnTabSelectedListener(SearchTabListener(this))
            val attacher = COUITabLayoutMediator(
                myBinding.tabLayout,
                myBinding.viewPager
            ) { tab, position ->
                tab.text = tabTitles?.get(position)
            }
            attacher.attach()
        }
        if (keyword.length == 1 && keyword == ".") {
            viewModel.fileList.postValue(arrayListOf())
        } else {
            with(viewModel) {
                this.keyword = keyword
                loading.setValue(true)
                if (fromHistory) {
                    val history = searchHistoryList
                    if (history.contains(keyword)) {
                        history.remove(keyword)
                    }
                    history.add(history.size, keyword)
                    saveSearchHistory(history)
                }
                queryWithTargetString(keyword)
            }
        }
    }

    /**
     * In selection mode, tapping an editable item toggles its check. Outside selection mode,
     * images open the full-screen viewer, folders open the folder browser, and other media files
     * are decrypted to a temporary path and then opened. Image items are checked first, so they
     * take the viewer branch even if they would also match the later media check.
     */
    override fun onItemClick(item: ICheckBindingData) {
        val selectionModeValue = viewModel.selectionMode.value
        if (selectionModeValue == true && item.editMode) {
            item.setChecked(!item.isChecked(), true)
        }
        if (viewModel.selectionMode.value != true && !item.editMode) {
            hideKeyboard()
            if (item is FileItem) {
                val info = item.fileInfo
                if (info is EncryptionImageInfo) {
                    sharedFolderViewModel?.let {
                        // The shared folder view model is set to user 0 and reloaded before the
                        // viewer starts. The viewer gets the current image list and the tapped
                        // image's position.
                        it.userId = 0
                        it.reloadFolders()
                    }
                    EncryptionBrowserFullImagesManager.updateImages(
                        viewModel.getImageInfoList()
                    )
                    getActivity()?.let {
                        val intent = Intent("local.encryption.intent.action.image.BROWSER")
                        // The flag is set before the activity starts, so onResume runs the query
                        // again when the user returns.
                        browserLaunched = true
                        intent.setPackage(requireContext().packageName)
                        intent.putExtra("extra_key_view_image_id", info.getPosition())
                        it.startActivitySafely(intent)
                    }
                } else if (info is MediaItemInfo) {
                    if (FileUtil.hasEnoughInternalSpace(info.getSize())) {
                        if (!isRemoving() && !isDetached()) {
                            noSpaceDialog = getActivity()?.let {
                                val builder =
                                    AlertDialogBuilder(it, ThemeIds.COUIAlertDialog_BottomWarning)
                                builder.setTitle(AppStrings.encrypt_data_browse_open_failed)
                                builder.setMessage(AppStrings.encrypt_data_failed_no_space)
                                builder.setPositiveButton(
                                    AppStrings.encrypt_data_failed_release_space,
                                    PermissionDialogClickListener(2, it)
                                )
                                builder.setNegativeButton(
                                    com.oplus.encryption.settings.StringResourceIds.string_exit,
                                    SearchDialogClickListener(this, 0)
                                )
                                builder.showDialog()
                            }
                        } else {
                            EncryptionLog.warn(
                                "EncryptionSearchFragment",
                                "[showNoSpaceConfirmDialog] activity or fragment is finished, no need show dialog!"
                            )
                        }
                    } else {
                        // The rotating progress dialog is built before the work starts and closed
                        // in openTargetFile or in the branch where no intent fits.
                        openProgressDialogBuilder = getActivity()?.let {
                            AlertDialogBuilder(
                                it,
                                ThemeIds.COUIAlertDialog_Rotating
                            )
                        }
                        openProgressDialog = openProgressDialogBuilder?.create()
                        // A posted runnable waits in the view's queue until the dialog's decor
                        // view is attached, so it runs only after show.
                        openProgressDialog?.window?.decorView?.let { decorView ->
                            decorView.post(BackgroundTask(3, decorView, this))
                        }
                        if (!isRemoving() && !isDetached()) {
                            openProgressDialog?.show()
                            openProgressDialogBuilder?.updateAfterShow()
                            DialogUtils.bindProgressAnimation(openProgressDialog)
                        } else {
                            EncryptionLog.warn(
                                "EncryptionSearchFragment",
                                "[showOpenProgress] activity or fragment is finished, no need show dialog!"
                            )
                        }
                        // viewModelScope runs on the main dispatcher, and openTargetFile moves the
                        // file work to IO itself.
                        viewModel.viewModelScope.launch {
                            // The temporary file is named after the item's path when that is not
                            // empty, otherwise after its title. It sits in the app's private
                            // temp_browser folder.
                            val actualTitle = info.getPath()
                                .takeIf { it2 -> it2.length > 0 } ?: info.getTitle()
                            val originFilePath = "/data/data/com.oplus.encryption/files/decrypted/temp_browser".joinPath(
                                actualTitle
                            )
                            val fileItem = File(originFilePath)
                            val encryptionType = info.getMediaType()
                            val intent = Intent()
                            val activity = requireActivity()
                            // When no intent matches the file type, no decryption happens and only
                            // the progress dialog is closed.
                            if (setIntentForFileType(
                                    activity,
                                    intent,
                                    info.getPath()
                                        .takeIf { it2 -> it2.length > 0 } ?: info.getTitle(),
                                    encryptionType
                                )
                            ) {
                                openTargetFile(
                                    this@EncryptionSearchFragment,
                                    info,
                                    fileItem,
                                    originFilePath,
                                    encryptionType,
                                    intent
                                )
                            } else {
                                withContext(Dispatchers.Main) {
                                    openProgressDialog?.dismiss()
                                    openProgressDialogBuilder = null
                                }
                            }
                        }
                    }
                }
            } else if (item is FolderItem) {
                // The folder item's encryption type serves as both the shared view model's user id
                // and the position-type extra. The paused flag is cleared again in onResume.
                browserLaunched = true
                val folderInfo = item.folderInfo
                val intent = Intent("local.encryption.intent.action.BROWSER")
                sharedFolderViewModel?.let {
                    it.userId = folderInfo.getEncryptionType()
                    it.reloadFolders()
                }
                intent.putExtra("extra_position_type", folderInfo.getEncryptionType())
                intent.putExtra("extra_folder_id", folderInfo.getType())
                intent.putExtra("extra_is_entry", false)
                intent.setPackage(requireContext().packageName)
                startFragmentActivitySafely(intent)
                viewModel.paused = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored for initBinding, which reads it after view creation.
        savedState = savedInstanceState
    }

    override fun onDestroy() {
        super.onDestroy()
        // Open dialogs are dismissed so their windows do not outlive the fragment.
        openProgressDialog?.dismiss()
        noSpaceDialog?.dismiss()
        extraDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        viewModel.paused = false
        // The query runs again only after returning from a viewer or folder screen this fragment
        // launched, and the flag is reset first.
        if (browserLaunched) {
            browserLaunched = false
            viewModel.queryWithTargetString(viewModel.keyword)
        }
    }

    /**
     * Writes the three keys that initBinding restores. The search text is taken from the edit
     * field, not from viewModel.keyword.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            "start_search",
            viewModel.loading.value == true
        )
        outState.putString(
            "search_content",
            myBinding.searchBar.searchEditText.text.toString()
        )
        outState.putInt("tab_position", currentTabIndex)
    }

    override fun onSelectCleared() {
        viewModel.selectionMode.setValue(true)
    }

    override fun onItemSelected(item: ICheckBindingData) {
    }

    /**
     * Must be called from a coroutine. The view model's list update runs on the IO dispatcher with
     * false as its argument.
     */
    suspend fun refreshCurrentFragment() {
        withContext(Dispatchers.IO) {
            viewModel.updateCurrentFileInfoList(false)
        }
    }
}
