/*
 * Hosts a tabbed browser of encrypted files, with subclasses supplying the tabs and whether
 * folders are shown. initBinding reads the fragment arguments and initializes the view model. It
 * then wires the pager, tab layout, bottom bars, sort popup and drag listener, and observes the
 * view model's live data. A bottom-navigation tap sets dialogAction, and its observer builds and
 * shows the matching dialog, whose callbacks start decryption or deletion on the view model.
 * refreshToolbar recomputes which toolbar items are visible from the current state and file list
 * whenever either changes, and onDestroy dismisses every dialog.
 */
package com.oplus.encryption.main.fragment

import ui.dialog.DialogFactory
import ui.dialog.DialogFactory.showOnAttach
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.color.ColorResolver
import com.garberex.appcompat.grid.COUIResponsiveUtils
import com.garberex.appcompat.tablayout.COUITabLayoutMediator
import com.garberex.appcompat.toolbar.COUIToolbar
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.activity.BaseActivity
import com.oplus.encryption.common.activity.BaseBindingFragment
import com.oplus.encryption.common.thumbnail.EncryptThumbnailUtils
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.DialogUtils
import com.oplus.encryption.common.utils.PackageUtils
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.isFastRepeatClick
import com.oplus.encryption.common.utils.isInLockMode
import com.oplus.encryption.common.utils.runOnMainThread
import com.oplus.encryption.common.utils.startActivityForResultSafely
import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.R
import com.oplus.encryption.main.activity.AbsEncryptionDialogActivity
import com.oplus.encryption.main.model.tasks.DecryptionTask
import com.oplus.encryption.main.selector.FilePickActivity
import com.oplus.encryption.main.browse.gallery.MenuItemClickListener
import com.oplus.encryption.main.share.FileShareHelper
import com.oplus.encryption.main.utils.AppRestoreHelper
import com.oplus.encryption.main.utils.getEncryptFileDragListener
import com.oplus.encryption.main.utils.getRecommendedPath
import com.oplus.encryption.main.utils.getSortLabel
import com.oplus.encryption.main.view.LoadingDialog
import com.oplus.encryption.main.view.MaskView
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel
import com.oplus.encryption.main.viewmodel.browser.SelectBrowserState
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import app.binding.BrowserFragmentBinding
import app.dialog.AlertDialogBuilder
import app.security.ShowModeUtils
import com.oplus.encryption.main.viewmodel.binding.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popup.EncryptionPopupMenu
import com.garberex.appcompat.poplist.PopupListItem
import app.popup.SwitchClickRouter
import app.dbutil.EncryptionUtils
import app.support.CommonUtils
import java.io.File
import java.util.concurrent.CancellationException

abstract class AbsEncryptionBrowserFragment : BaseBindingFragment<BrowserFragmentBinding, EncryptionBrowserViewModel>() {

    /**
     * Built on first access, so requireActivity() runs only then. The isDeleting observer shows
     * it, and onDestroy also touches it, which builds it at that point if it was never shown.
     */
    val deleteLoadingDialog: LoadingDialog by lazy {
        val activity = requireActivity()
        val builder = LoadingDialog.Builder(activity, false)
        val dialogBuilder = builder.builder
        dialogBuilder.setTitle(R.string.encrypt_deleting)
        dialogBuilder.setCancelable(false)
        LoadingDialog(builder)
    }

    private val viewModelClass = EncryptionBrowserViewModel::class.java

    /**
     * A subclass fills this in initTabs; with one title or fewer, initBinding hides the tab
     * layout.
     */
    var tabTitles: List<String> = ArrayList()

    /**
     * The folder-list observer pushes each new list only to the page at currentTabIndex, and only
     * when that index is below the list size.
     */
    val tabFragments = ArrayList<BrowserTabFragment>()
    /**
     * Every task the view model records through recordTask ends up here. The dialog activity's
     * needToShow and removeTask hooks read and shrink this list, so only tasks started from this
     * fragment count as its own.
     */
    val fragmentActions = ArrayList<AbsOperationTask<*>>()

    /**
     * Main-looper handler used to delay showing progressDialog.
     */
    val handler = Handler(Looper.getMainLooper())

    // Shows the progress dialog once the delay has passed
    val delayedDialogTask = Runnable { progressDialog?.show() }

    /**
     * Assigned in onToolbarCreated; the selectAllLive observer retitles it and skips the update
     * while it is still null.
     */
    var selectAllMenuItem: MenuItem? = null

    /**
     * Only read in this class; it is checked against tabFragments.size before it is used as an
     * index.
     */
    var currentTabIndex = 0

    /**
     * When true, onResume fades the mask view out once and clears the flag, so each setting yields
     * a single fade.
     */
    var showMaskOnResume = false

    /**
     * restoreDefaultCoverAction sets this before queueing its task. The taskSuccessLive observer
     * toasts only while it is true and then clears it, so results of other tasks are ignored.
     */
    var isRestoringCover = false

    /**
     * The dialogAction observer rebuilds these two dialogs each time action 3 or 2 arrives,
     * dismissing the previous instance first. The bottom-navigation handler and
     * checkFileManagerEnabled then show the current one and call updateAfterShow on its builder.
     */
    var deleteDialog: AlertDialog? = null
    var decryptionDialog: AlertDialog? = null
    var deleteDialogBuilder: AlertDialogBuilder? = null
    var decryptionDialogBuilder: AlertDialogBuilder? = null
    /**
     * Created when dialogAction becomes 4; its helper is destroyed in onDestroy.
     */
    var fileManagerInstaller: AppRestoreHelper? = null
    /**
     * Built once, on the first dialogAction 1, and reused after that; its callback resets
     * dialogAction to 0.
     */
    var fileManagerDialog: AlertDialog? = null
    /**
     * Shown only through delayedDialogTask and dismissed when loadingLive turns false or on
     * destroy. The null-safe calls make both do nothing while it is unset.
     */
    var progressDialog: AlertDialog? = null

    var fileManagerDialogBuilder: AlertDialogBuilder? = null
    /**
     * movePanel is replaced only when it is absent or no longer added, so a tap while it is added
     * does nothing.
     */
    var movePanel: MoveFilePanelHolder? = null
    var filePanel: MoveFilePanelHolder? = null

    /**
     * Assigned first thing in initBinding; createBodyView, refreshToolbar, onResume and the
     * observers read it and would throw before that.
     */
    lateinit var binding: BrowserFragmentBinding

    /**
     * Built in initBinding with the entries from buildSortItems, and dismissed in onStop if it is
     * showing.
     */
    var sortPopupWindow: EncryptionPopupMenu? = null

    /**
     * Read from the extra_folder_id argument, falling back to all. It is passed to initData and
     * the drag listener, and it names the folder whose cover restoreDefaultCoverAction resets.
     */
    var folderId: String = "all"

    /**
     * Read from extra_position_type with a default of 3. Share, change-cover and restore-cover
     * appear only when it is 0.
     */
    var positionType: Int = 3

    // Sort types offered in the sort popup, depending on the browser type
    val sortArray: IntArray by lazy {
        // Being lazy, folderType is read once on first use. folderType 2 puts sort type 4 first,
        // folderType 0 puts 5 first, and any other value offers only 0 to 3.
        if (viewModel.folderType == 2) {
            intArrayOf(4, 0, 1, 2, 3)
        } else if (viewModel.folderType == 0) {
            intArrayOf(5, 0, 1, 2, 3)
        } else {
            intArrayOf(0, 1, 2, 3)
        }
    }

    /**
     * initBinding calls this after viewModel.initData and before it sets the pager adapter.
     * tabTitles must be filled by then, because the tab layout is hidden right afterwards when it
     * holds one title or fewer.
     */
    abstract fun initTabs()

    /**
     * Passed to viewModel.initData in initBinding.
     */
    abstract fun shouldShowFolders(): Boolean

    /**
     * Reads binding, so it only works after initBinding has assigned it.
     */
    final override fun createBodyView(): View {
        return binding.viewPager
    }

    // The activity's back asks isImmersive: in select mode back only leaves it.
    override fun isImmersive() = onBackPressed()

    /**
     * Returns true when the press was consumed by leaving select mode, and false so the caller
     * handles it otherwise.
     */
    fun onBackPressed(): Boolean {
        if (viewModel.state is SelectBrowserState) {
            switchSelectMode(false)
            return true
        }
        return false
    }

    /**
     * Clears and re-inflates the menu, so calling it again does not duplicate items. Edit and
     * change-cover share one listener class, as do cancel and restore-cover, told apart by the
     * second argument. Normal-mode visibility is applied before selectAllMenuItem is stored.
     */
    final override fun onToolbarCreated(toolbar: COUIToolbar) {
        toolbar.menu?.clear()
        toolbar.inflateMenu(R.menu.menu_item_edit)
        setNormalToolbarMenu(toolbar, true)
        toolbar.menu?.findItem(R.id.action_edit)?.setOnMenuItemClickListener(EditItemClickListener(this, 0))
        toolbar.menu?.findItem(R.id.cancel)?.setOnMenuItemClickListener(CancelItemClickListener(this, 0))
        selectAllMenuItem = toolbar.menu?.findItem(R.id.select_all)
        selectAllMenuItem?.setOnMenuItemClickListener(SelectAllItemClickListener(this, 0))
        toolbar.menu?.findItem(R.id.show_mode)?.let { showModeItem ->
            updateShowModeIcon(showModeItem)
            showModeItem.setOnMenuItemClickListener(ShowModeItemClickListener(this, 0))
        }
        toolbar.menu?.findItem(R.id.action_settings)?.setOnMenuItemClickListener(MenuItemClickListener(this, 1))
        toolbar.menu.findItem(R.id.change_album_cover)?.setOnMenuItemClickListener(EditItemClickListener(this, 1))
        toolbar.menu?.findItem(R.id.restore_default_cover)?.setOnMenuItemClickListener(CancelItemClickListener(this, 1))
    }

    final override fun getLayoutId(): Int = R.layout.fragment_browser_layout

    final override fun getViewModelClass(): Class<EncryptionBrowserViewModel> = viewModelClass

    /**
     * Setting dialogAction first lets its observer, which runs synchronously on a main-thread set,
     * rebuild decryptionDialog before it is shown here. The proactive flag is raised only on this
     * enabled path; a disabled package sets 1 instead, and the observer then shows the
     * package-disabled dialog.
     */
    fun checkFileManagerEnabled() {
        if (PackageUtils.isAppEnabled(requireContext(), "com.coloros.filemanager")) {
            viewModel.dialogAction.value = 2
            decryptionDialog?.show()
            decryptionDialogBuilder?.updateAfterShow()
            AppBackgroundState.isProactive = true
        } else {
            viewModel.dialogAction.value = 1
        }
    }

    /**
     * Builds one entry per sortArray type and checks the one equal to viewModel.sortType. Every
     * entry carries the same arrow icon: up when sortOrder is 0, down otherwise. With folderType 0
     * and sortType 5, for example, the first of five entries is checked.
     */
    fun buildSortItems(): ArrayList<PopupListItem> {
        val list = ArrayList<PopupListItem>()
        val stateIconId = if (viewModel.sortOrder == 0) {
            R.drawable.menu_sort_up_selector
        } else {
            R.drawable.menu_sort_down_selector
        }
        for (sortType in sortArray) {
            val title = requireContext().getSortLabel(sortType)
            val checked = viewModel.sortType == sortType
            val item = PopupListItem()
            item.icon = null
            item.isEnabled = true
            item.title = title
            item.isChecked = checked
            item.stateIconId = stateIconId
            item.subItems = null
            item.groupId = -1
            item.badgeCount = -1
            item.itemType = 7
            item.itemId = 0
            list.add(item)
        }
        return list
    }

    companion object {
        /** A bottom-navigation item of the browser, as MenuActionListener's action 1 routes it. */
        @JvmStatic
        fun handleMenuItemClick(fragment: AbsEncryptionBrowserFragment, viewModel: EncryptionBrowserViewModel, item: MenuItem) =
            fragment.onBottomNavigationItemSelected(viewModel, item)
    }

    /**
     * Ignores fast repeated taps. Decryption and share are refused with a toast in lock mode, and
     * ids other than the four handled here do nothing.
     */
    private fun onBottomNavigationItemSelected(viewModel: EncryptionBrowserViewModel, item: MenuItem) {
        if (isFastRepeatClick()) {
            EncryptionLog.debug("AbsEncryptionBrowserFragment", "[onViewModelAttached] click too fast,return")
            return
        }
        when (item.itemId) {
            R.id.action_decryption -> {
                if (isInLockMode(requireContext())) {
                    val context = requireContext()
                    CommonUtils.showToastMessage(context, 1, context.getString(R.string.encryption_in_lock_mode_tip))
                } else if (!PackageUtils.isPackageExist(requireContext(), "com.coloros.filemanager")) {
                    viewModel.dialogAction.value = 4
                } else {
                    checkFileManagerEnabled()
                }
            }

            R.id.action_delete -> {
                // Setting 3 makes the observer rebuild deleteDialog with the current selection
                // counts before it is shown below.
                viewModel.dialogAction.value = 3
                deleteDialog?.show()
                deleteDialogBuilder?.updateAfterShow()
            }

            R.id.action_move -> {
                val panel = movePanel
                // The stale panel is dismissed, and the selection is handed over through
                // EncryptionUtils.pendingEntities before a new panel opens at full height. With no
                // selection, only a warning is logged.
                if (panel == null || !panel.isAdded) {
                    movePanel?.dismiss()
                    if (viewModel.getSelectedFiles().isNotEmpty()) {
                        EncryptionUtils.pendingEntities = viewModel.getSelectedFiles()
                        movePanel = MoveFilePanelHolder().apply { setMainPanelFragment(MoveFilePanelFragment()) }
                        movePanel?.setIsShowInMaxHeight(true)
                        movePanel?.show(childFragmentManager, "move_fragment")
                    } else {
                        EncryptionLog.warn("AbsEncryptionBrowserFragment", "move file is empty")
                    }
                }
            }

            R.id.action_share -> {
                if (isInLockMode(requireContext())) {
                    val context = requireContext()
                    CommonUtils.showToastMessage(context, 1, context.getString(R.string.encryption_in_lock_mode_tip))
                } else if (viewModel.getSelectedFiles().size > 99) {
                    CommonUtils.showToastMessage(
                        activity, 0,
                        resources.getQuantityString(R.plurals.share_limit_tips_new, 99, 99)
                    )
                } else {
                    // Decrypts into a temporary folder. The callback shares only for a
                    // DecryptionTask with finishedOnly set and a non-empty success list, and skips
                    // sharing if the fragment no longer has an activity.
                    viewModel.startDecrypt("/data/data/com.oplus.encryption/files/decrypted/temp_browser", { task ->
                        val result = task.result as? AbsOperationTask.OperationResult<MediaItemInfo>
                        val files = result?.successList
                        if (files != null && files.isNotEmpty() && task is DecryptionTask && task.finishedOnly) {
                            activity?.let { FileShareHelper().shareFiles(it, files) }
                        }
                    }, true)
                }
            }
        }
    }

    /**
     * viewModel.initData runs before initTabs, and the pager adapter and tab mediator are attached
     * only after the tabs are set up. recordTask is assigned before the drag listener receives it.
     */
    override fun initBinding(binding: BrowserFragmentBinding, viewModel: EncryptionBrowserViewModel) {
        this.binding = binding
        binding.viewModel = viewModel
        val navigationView = binding.bottomNavigation
        navigationView.setOnNavigationItemSelectedListener {
            onBottomNavigationItemSelected(viewModel, it)
            true
        }

        // Every task the view model records is kept here, so the dialog activity's needToShow
        // answers true only for tasks started from this fragment, and removeTask drops them again.
        viewModel.recordTask = {
            fragmentActions.add(it)
        }
        (activity as? AbsEncryptionDialogActivity)?.let { dialogActivity ->
            val dialogViewModel = dialogActivity.dialogViewModel
            dialogViewModel.needToShow = {
                fragmentActions.contains(it)
            }
            dialogViewModel.removeTask = {
                fragmentActions.remove(it)
            }
        }
        // Missing arguments fall back to position type 3 and folder id all; isEntry stays
        // unchanged when there are no arguments.
        positionType = arguments?.getInt("extra_position_type") ?: 3
        folderId = arguments?.getString("extra_folder_id") ?: "all"

        arguments?.let { bundle ->
            viewModel.isEntry = bundle.getBoolean("extra_is_entry", false)
        }

        viewModel.initData(positionType, shouldShowFolders(), folderId)

        initTabs()

        // A single tab, or none, hides the tab strip.
        if (tabTitles.size <= 1) {
            binding.tabLayout.visibility = View.GONE
        }

        binding.tabLayout.setTabMode(1)

        binding.viewPager.apply {
            // Keeps one page alive on each side of the visible one.
            offscreenPageLimit = 1
            // 限制view page嵌套滑动
            getChildAt(0).isNestedScrollingEnabled = false
            adapter = BrowserPagerAdapter(this@AbsEncryptionBrowserFragment)
        }

        binding.tabLayout.addOnTabSelectedListener(BrowserTabSelectedListener(this))

        COUITabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            FragmentCallbackHub(this)
        ).attach()

        binding.bottomNavigationAlt.setOnNavigationItemSelectedListener(
            BrowserPickMenuListener(this, binding, viewModel)
        )

        // Receives the view model scope, folder id, folder type and the recordTask assigned above.
        binding.coordinatorLayout.setOnDragListener(
            getEncryptFileDragListener(
                requireActivity(),
                viewModel.viewModelScope,
                folderId,
                viewModel.folderType,
                viewModel.recordTask
            )
        )

        viewModel.titleLive.observe(viewLifecycleOwner) {
            setToolbarTitle(it)
        }

        viewModel.selectAllLive.observe(viewLifecycleOwner) { isSelectAll ->
            selectAllMenuItem?.let { menuItem ->
                if (isSelectAll) {
                    menuItem.title = getString(R.string.file_list_editor_cancel_select_all)
                } else {
                    menuItem.title = getString(R.string.file_list_editor_select_all)
                }
            }
        }

        viewModel.folderItemsLive.observe(viewLifecycleOwner) { fileInfoList ->
            EncryptionLog.debug(
                "AbsEncryptionBrowserFragment",
                "onViewModelAttached() fileInfoList update"
            )
            // Each new list goes to the current state, the visible tab, and the file counter,
            // which counts only FileItem entries. The sort label and the toolbar are then updated.
            viewModel.state?.updateFiles(fileInfoList)
            if (tabFragments.size > currentTabIndex) {
                tabFragments[currentTabIndex].updateFileInfoList(fileInfoList)
            }
            this.binding.sortEntryView.setFileCount(fileInfoList.count { it is FileItem })
            this.binding.sortEntryView.setSortType(this.viewModel.sortType)
            refreshToolbar(toolbar)
            if (fileInfoList.isEmpty()) {
                dividerLine?.visibility = View.GONE
                if (FileUtil.hasEnoughInternalSpace(0L) && AppDataBase.instance.isOpen) {
                    CommonUtils.showToastMessage(
                        requireContext().applicationContext, 1,
                        resources.getString(R.string.space_not_enough_encryption)
                    )
                }
            }
        }
        viewModel.coverPath.observe(viewLifecycleOwner) {
            refreshToolbar(toolbar)
        }

        // Move appears only for folderType 0 or 1, and share only for positionType 0.
        navigationView.menu.findItem(R.id.action_move).isVisible =
            this.viewModel.folderType == 0 || this.viewModel.folderType == 1

        navigationView.menu.findItem(R.id.action_share).isVisible = positionType == 0

        // While pendingLive is true, every bottom-navigation item is disabled; false re-enables
        // them all.
        viewModel.pendingLive.observe(viewLifecycleOwner) { pause ->
            val view = binding.bottomNavigation
            val size = view.menu.size()
            for (i in 0 until size) {
                view.menu.getItem(i).isEnabled = !pause
            }
        }

        viewModel.refreshLive.observe(viewLifecycleOwner) {
            setBarBackgroundColor(ColorResolver.getAttrColor(requireContext(), R.attr.couiColorBar))
            // Posted so the refresh runs on a later main-thread message rather than inside this
            // callback.
            this.binding.bottomNavigationAlt.post { refreshToolbar(toolbar) }
        }

        viewModel.selectionResetLive.observe(viewLifecycleOwner) {
            refreshToolbar(toolbar)
        }

        // Each value selects a dialog. 0 is what the dialog callbacks reset to, and it has no
        // branch here.
        viewModel.dialogAction.observe(viewLifecycleOwner) {
            when (it) {
                4 -> { // 启动文件管理引导流程
                    val context = context
                    // Without a context, the helper stays null and nothing happens. When the
                    // restore completes, checkFileManagerEnabled runs again to choose action 2 or
                    // 1.
                    fileManagerInstaller = if (context != null) AppRestoreHelper(context) else null
                    fileManagerInstaller?.let { helper ->
                        val title = requireContext().getString(R.string.app_file_mamager_install_dialog_title)
                        val successMsg = requireContext().getString(R.string.app_install_file_mamager_succed_toast)
                        helper.startRestore(
                            title, successMsg,
                            R.drawable.icon_filemanager,
                            object : AppRestoreHelper.RestoreCallback {
                                override fun onComplete() {
                                    checkFileManagerEnabled()
                                }
                            }
                        )
                    }
                }

                1 -> {
                    // The package-disabled dialog is built lazily once, and shown only if it is
                    // not already showing.
                    if (fileManagerDialog == null) {
                        val builder = DialogUtils.buildPackageDisabledDialog(
                            requireActivity(),
                            "com.coloros.filemanager"
                        ) {
                            this.viewModel.dialogAction.value = 0
                        }
                        fileManagerDialogBuilder = builder
                        fileManagerDialog = builder.create()
                    }
                    fileManagerDialog?.let { dialog ->
                        if (!dialog.isShowing) {
                            fileManagerDialog?.show()
                            fileManagerDialogBuilder?.updateAfterShow()
                        }
                    }
                }

                // The old dialog is dismissed and a new one is built. It receives the selected id
                // count, which is 0 unless the state is the select state, and the selected file
                // count.
                3 -> {
                    deleteDialog?.dismiss()
                    val model = this.viewModel
                    val builder = DialogFactory.createDeleteDialog(
                        requireActivity(),
                        if (model.state == model.getSelectState()) {
                            model.getSelectState().selectedFileIds.size
                        } else {
                            0
                        },
                        this.viewModel.getSelectedFiles().size,
                        true
                    ) { choose: Int ->
                        this.viewModel.dialogAction.value = 0
                        // Choice 0 deletes. When everything is selected and the device has a
                        // secure lock screen, credential confirmation is requested with request
                        // code 100 instead of deleting at once; otherwise deletion starts
                        // immediately.
                        if (choose == 0) {
                            if (this.viewModel.selectAllLive.value == true) {
                                val keyguardManager =
                                    requireContext().getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                                if (keyguardManager != null && keyguardManager.isDeviceSecure) {
                                    val intent = Intent(com.oplus.compat.app.DeviceCredentialConstants.confirmCredentialAction)
                                    intent.putExtra("start_type", "customize_head")
                                    intent.putExtra(
                                        "customize_head_str_pattern",
                                        requireContext().getString(R.string.string_delete_password_pattern)
                                    )
                                    intent.putExtra(
                                        "customize_head_str_password",
                                        requireContext().getString(R.string.string_delete_password_number)
                                    )
                                    activity?.let { fragmentActivity ->
                                        fragmentActivity.startActivityForResultSafely(intent, 100)
                                    }
                                    AppBackgroundState.isProactive = true
                                } else {
                                    this.viewModel.startDelete()
                                }
                            } else {
                                this.viewModel.startDelete()
                            }
                        }
                    }
                    deleteDialogBuilder = builder
                    val dialog = builder.create()
                    this.binding.bottomNavigation.findViewById<View>(R.id.action_delete).showOnAttach(
                        dialog
                    )
                    deleteDialog = dialog
                }

                // Only the parent of each bucketId is compared. For example, a/b/x and a/b/y
                // recommend a/b, while a/b/x and a/c/y leave the path null. If every bucketId is
                // null, it stays null too.
                2 -> {
                    decryptionDialog?.dismiss()
                    val selectedFiles = this.viewModel.getSelectedFiles()
                    var uniqueOriginalPath: String? = null
                    if (selectedFiles.isEmpty()) {
                        EncryptionLog.debug(
                            "EncryptionBrowserViewModel",
                            "[getRecommendedPath] selectedFileList is empty!"
                        )
                    } else {
                        val firstParent = selectedFiles[0].bucketId?.substringBeforeLast(File.separator)
                        // Only recommend the original folder when all selected files share it
                        if (selectedFiles.all { file ->
                                file.bucketId?.substringBeforeLast(File.separator) == firstParent
                            }
                        ) {
                            uniqueOriginalPath = firstParent
                        }
                    }
                    val recommendedPath = getRecommendedPath(uniqueOriginalPath)
                    val builder = DialogFactory.createSavePathDialog(
                        requireActivity(),
                        recommendedPath
                    ) { choose: Int ->
                        this.viewModel.dialogAction.value = 0
                        // Choice 0 decrypts to the shared original folder when both it and a
                        // recommendation exist, and passes an empty path otherwise. Choice 1 opens
                        // the folder picker in that same case and otherwise uses a fixed documents
                        // folder. Choice 2 always opens the picker.
                        when (choose) {
                            0 -> if (recommendedPath != null && uniqueOriginalPath != null) {
                                this.viewModel.startDecrypt(uniqueOriginalPath, null, false)
                            } else {
                                this.viewModel.startDecrypt("", null, false)
                            }

                            1 -> if (recommendedPath != null && uniqueOriginalPath != null) {
                                activity?.let { fragmentActivity -> FilePickActivity.Launcher.start(fragmentActivity) }
                            } else {
                                this.viewModel.startDecrypt("/sdcard/Documents/Private", null, false)
                            }

                            2 -> activity?.let { fragmentActivity -> FilePickActivity.Launcher.start(fragmentActivity) }

                            else -> Unit
                        }
                    }
                    decryptionDialogBuilder = builder
                    val dialog = builder.create()
                    this.binding.bottomNavigation.findViewById<View>(R.id.action_delete).showOnAttach(
                        dialog
                    )
                    decryptionDialog = dialog
                }
            }
        }

        // The progress dialog appears only if loading lasts past 400 ms, so a 300 ms load never
        // shows it. A repeated true does not queue a second post, and false cancels a pending post
        // and hides the dialog.
        viewModel.loadingLive.observe(viewLifecycleOwner) {
            if (it) {
                if (!handler.hasCallbacks(delayedDialogTask)) {
                    val dialog = progressDialog
                    if (dialog == null || !dialog.isShowing) {
                        handler.postDelayed(delayedDialogTask, 400L)
                    }
                }
            } else {
                handler.removeCallbacks(delayedDialogTask)
                progressDialog?.dismiss()
            }
        }

        // The delete progress is shown only when it is not already showing, so repeated true
        // values do not stack.
        viewModel.isDeleting.observe(viewLifecycleOwner) {
            if (it) {
                if (!deleteLoadingDialog.isShowing) {
                    deleteLoadingDialog.showProgress()
                }
            } else {
                deleteLoadingDialog.dialog?.dismiss()
            }
        }

        val fragmentActivity = activity
        sortPopupWindow = EncryptionPopupMenu(fragmentActivity)
        // The sort arrow starts expanded when sortOrder is 1, without animation.
        this.binding.sortEntryView.rotateView?.setExpanded(this.viewModel.sortOrder == 1, false)
        sortPopupWindow?.let { popup ->
            popup.isTouchable = true
            popup.isFocusable = true
            popup.isOutsideTouchable = true
            popup.update()
            // The entries are built once here from the current sort type and order.
            popup.setItemList(buildSortItems())
            popup.setOnItemClickListener(BrowserSortItemListener(this, popup))
        }
        this.binding.sortEntryView.setClickSortListener(SwitchClickRouter(4, this))

        this.binding.sortEntryView.setSortType(this.viewModel.sortType)

        ShowModeUtils.showModeLiveData.observe(viewLifecycleOwner) {
            // The percent indent applies only in list mode (value 1) on screens that are not
            // classed as small.
            val isListMode = ShowModeUtils.showModeLiveData.value == 1
            // responsive ui 1.0 percent indent
            binding.sortEntryView.setPercentIndentEnabled(
                isListMode && !COUIResponsiveUtils.isSmallScreen(
                    context,
                    resources.displayMetrics.widthPixels
                )
            )
        }

        viewModel.selectModeLive.observe(viewLifecycleOwner) {
            (requireActivity() as BaseActivity).baseViewModel?.isInterceptBackPressed?.postValue(it)
        }

        viewModel.taskSuccessLive.observe(viewLifecycleOwner) { success ->
            if (isRestoringCover) {
                val resId =
                    if (success) R.string.restore_default_cover_success else R.string.restore_default_cover_fail
                CommonUtils.showToastMessage(context, 1, context?.getString(resId))
                if (success) {
                    // An empty cover path triggers the coverPath observer, whose toolbar refresh
                    // then hides restore-cover.
                    this.viewModel.coverPath.postValue("")
                }
                isRestoringCover = false
            }
        }
        // onDestroyView sets this back to true.
        EncryptThumbnailUtils.isDialog = false
    }

    /**
     * Runs block on the IO dispatcher inside the view lifecycle scope, so it ends with the view.
     * Without a view nothing runs, including when reading viewLifecycleOwner throws. Cancellation
     * is logged rather than rethrown.
     */
    fun safeLaunch(block: suspend () -> Unit) {
        val safeViewLifeCycleOwner = runCatching {
            if (view != null) {
                viewLifecycleOwner
            } else {
                EncryptionLog.error("AbsEncryptionBrowserFragment", "getSafeViewLifeCycleOwner view is null")
                null
            }
        }.getOrNull()
        safeViewLifeCycleOwner?.lifecycleScope?.launch {
            try {
                withContext(Dispatchers.IO) {
                    block()
                }
            } catch (e: CancellationException) {
                EncryptionLog.error("AbsEncryptionBrowserFragment", "safeLaunch is exception")
            }
        }
    }

    /**
     * Edit, show-mode and the cover items follow isEditEnabled. The cover items also need
     * positionType 0, and restore-cover also needs a non-empty coverPath, so it is hidden before
     * any cover is set.
     */
    fun setNormalToolbarMenu(toolbar: COUIToolbar, isEditEnabled: Boolean) {
        toolbar.setNavigationContentDescription(requireContext().getString(R.string.abc_action_bar_up_description))
        toolbar.setNavigationIcon(R.drawable.coui_back_arrow)
        toolbar.setIsTitleCenterStyle(false)
        toolbar.menu?.findItem(R.id.select_all)?.isVisible = false
        toolbar.menu?.findItem(R.id.cancel)?.isVisible = false
        toolbar.menu?.findItem(R.id.action_edit)?.let {
            it.isVisible = isEditEnabled
            it.isEnabled = isEditEnabled
        }
        toolbar.menu?.findItem(R.id.action_settings)?.isVisible = true
        toolbar.menu?.findItem(R.id.show_mode)?.isVisible = isEditEnabled
        toolbar.menu?.findItem(R.id.change_album_cover)?.isVisible = isEditEnabled && positionType == 0
        toolbar.menu?.findItem(R.id.restore_default_cover)?.isVisible =
            isEditEnabled && positionType == 0 && !viewModel.coverPath.value.isNullOrEmpty()
    }

    /**
     * Switching to the current state again leaves it untouched but still refreshes the toolbar.
     * updateSelectIds goes through runOnMainThread.
     */
    fun switchSelectMode(isSelect: Boolean) {
        val model = viewModel
        val state = if (isSelect) {
            model.getSelectState()
        } else {
            model.unSelectState.value
        }
        if (state != model.state) {
            model.setState(state)
            runOnMainThread { model.updateSelectIds() }
        }
        refreshToolbar(toolbar)
    }

    /**
     * An empty loaded list takes priority over select mode and shows the normal menu with editing
     * disabled. A null list, not yet loaded, falls through to the state checks. Paging and tab
     * switching are turned off while selecting.
     */
    fun refreshToolbar(toolbar: COUIToolbar?) {
        if (toolbar == null) return
        val fileList = viewModel.folderItemsLive.value
        if (fileList != null && fileList.isEmpty()) {
            setNormalToolbarMenu(toolbar, false)
        } else if (viewModel.state is SelectBrowserState) {
            toolbar.setNavigationContentDescription(requireContext().getString(R.string.button_cancel_text))
            toolbar.navigationIcon = null
            toolbar.setIsTitleCenterStyle(true)
            toolbar.menu?.findItem(R.id.action_edit)?.isVisible = false
            toolbar.menu?.findItem(R.id.select_all)?.isVisible = true
            toolbar.menu?.findItem(R.id.cancel)?.isVisible = true
            toolbar.menu?.findItem(R.id.action_settings)?.isVisible = false
            toolbar.menu?.findItem(R.id.show_mode)?.isVisible = false
            toolbar.menu?.findItem(R.id.change_album_cover)?.isVisible = false
            toolbar.menu?.findItem(R.id.restore_default_cover)?.isVisible = false
        } else {
            setNormalToolbarMenu(toolbar, true)
        }
        val isSelectMode = viewModel.state is SelectBrowserState
        binding.viewPager.isUserInputEnabled = !isSelectMode
        binding.tabLayout.isEnabled = !isSelectMode
    }

    fun updateShowModeIcon(item: MenuItem) {
        // Any value other than 2, including null, gets the grid icon and title, and 2 gets the
        // list ones.
        if (ShowModeUtils.showModeLiveData.value != 2) {
            item.icon = resources.getDrawable(R.drawable.ic_menu_show_grid, null)
            item.title = resources.getString(R.string.btn_change_grid_mode)
        } else {
            item.icon = resources.getDrawable(R.drawable.ic_menu_show_list, null)
            item.title = resources.getString(R.string.btn_change_list_mode)
        }
    }

    final override fun onApplyWindowInsets(insets: androidx.core.view.WindowInsetsCompat) {
        // Does the same as the refreshLive observer: it recolours the bar and posts a toolbar
        // refresh.
        setBarBackgroundColor(ColorResolver.getAttrColor(requireContext(), R.attr.couiColorBar))
        binding.bottomNavigationAlt.post { refreshToolbar(toolbar) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Finishes any activity this activity started for result with request code 99. It then
        // dismisses every dialog, destroys the installer helper and nulls the builders.
        activity?.finishActivity(99)
        deleteDialog?.dismiss()
        deleteLoadingDialog.dialog?.dismiss()
        decryptionDialog?.dismiss()
        fileManagerDialog?.dismiss()
        progressDialog?.dismiss()
        fileManagerInstaller?.destroy()
        fileManagerDialogBuilder = null
        deleteDialogBuilder = null
        decryptionDialogBuilder = null
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        EncryptThumbnailUtils.isDialog = true
    }

    override fun onResume() {
        super.onResume()
        if (showMaskOnResume) {
            val view = binding.maskView
            view.visibility = View.VISIBLE
            view.alpha = 1f
            view.bringToFront()
            // Brings the mask to the front at full opacity, then fades it to transparent over 270
            // ms.
            val animator = view.animate()
            animator.duration = 270L
            animator.interpolator = MaskView.interpolator
            animator.alpha(0f)
            animator.start()
            showMaskOnResume = false
        }
    }

    final override fun onStop() {
        super.onStop()
        // Hides the sort popup when the fragment stops, if it is open.
        sortPopupWindow?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
