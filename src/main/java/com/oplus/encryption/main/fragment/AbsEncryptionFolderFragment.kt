/*
 * Shows a user's protected folders in a list and ties the shared folder view model to the toolbar,
 * the two bottom bars and a set of modal dialogs. initBinding wires every observer once the
 * binding exists, and onToolbarCreated builds the toolbar menu, whose look refreshToolbar then
 * switches between normal and select mode from the view model state. The view model's totalCount
 * value acts as a dialog request code: writing 1 to 4 opens the matching dialog, and each dialog's
 * callback writes DEFAULT_INDEX back. Tasks the view model reports through recordTask are kept in
 * operationTasks, so the host activity's dialog view model can tell which tasks belong to this
 * screen. Subclasses supply the RecyclerView setup and how a new folder list is shown.
 */
package com.oplus.encryption.main.fragment

import android.os.Bundle
import app.res.ThemeIds
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AlertDialog
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView
import com.garberex.appcompat.toolbar.COUIToolbar
import com.heytap.msp.sdk.common.utils.SdkCallbackDispatcher
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.BaseActivity
import com.oplus.encryption.common.activity.BaseBindingFragment
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PackageUtils
import com.oplus.encryption.common.utils.SharedPreferencesUtil
import com.oplus.encryption.common.utils.DialogUtils
import com.oplus.encryption.main.activity.AbsEncryptionDialogActivity
import com.oplus.encryption.main.selector.FilePickActivity
import com.oplus.encryption.main.utils.AppRestoreHelper
import com.oplus.encryption.main.utils.EncryptFileDragListener
import com.oplus.encryption.main.utils.getRecommendedPath
import com.oplus.encryption.main.view.TextInputDialog
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel
import com.oplus.encryption.main.viewmodel.folder.SelectFolderState
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import app.dialog.AlertDialogBuilder
import app.binding.FolderFragmentBinding
import ui.dialog.DialogFactory
import app.dbutil.EncryptionUtils
import com.oplus.encryption.R
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import app.security.ShowModeUtils
import java.io.File
import java.util.ArrayList

/**
 * folderRecyclerView and folder both resolve to the same folderRecycler view.
 */
internal val FolderFragmentBinding.folderRecyclerView get() = folderRecycler
internal val FolderFragmentBinding.folder get() = folderRecycler
/**
 * navigationTool is the edit-mode bar bottomNavigationAlt, separate from binding.bottomNavigation,
 * which gets the pick-file listener in initBinding.
 */
internal val FolderFragmentBinding.navigationTool get() = bottomNavigationAlt

/**
 * 通用的受保护文件浏览展示界面
 */
abstract class AbsEncryptionFolderFragment : BaseBindingFragment<FolderFragmentBinding, EncryptionFolderViewModel>() {

    /**
     * Holds the builder of the disabled-file-manager dialog so updateAfterShow can be called after
     * that dialog is shown.
     */
    private var loadingDialog: AlertDialogBuilder? = null
    var renameDialog: TextInputDialog? = null
    var createFolderDialog: TextInputDialog? = null
    /**
     * Assigned in initBinding; createBodyView and every listener read it, so none of them may run
     * before initBinding.
     */
    lateinit var binding: FolderFragmentBinding
    /**
     * True only when the fragment argument extra_position_type is 0; it decides whether the
     * recycler bin item appears in the toolbar.
     */
    private var isRecyclerBinEnabled = false
    /**
     * Stays null until onToolbarCreated finds the select_all item, so the loadingState observer
     * changes nothing before then.
     */
    private var selectAllItem: MenuItem? = null
    private var decryptionDialog: AlertDialog? = null
    private var decryptionDialogHelper: AlertDialogBuilder? = null
    private var progressDialog: AlertDialog? = null
    var deleteDialog: AlertDialog? = null
    var deleteDialogHelper: AlertDialogBuilder? = null
    private var disableFileManagerDialog: AlertDialog? = null
    private var fileManagerInstallHelper: AppRestoreHelper? = null

    override fun getViewModelClass(): Class<EncryptionFolderViewModel> = EncryptionFolderViewModel::class.java

    var isResumeRefreshPending = false

    /**
     * Filled through viewModel.recordTask and queried by the activity's dialog view model.
     */
    private val operationTasks = ArrayList<AbsOperationTask<*>>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Creates the rotating progress dialog on first use and then reuses the same instance on every
     * later show.
     */
    private val showDialogRunnable = Runnable {
        if (progressDialog == null) {
            progressDialog = AlertDialogBuilder(requireActivity(), ThemeIds.COUIAlertDialog_Rotating).create()
        }
        progressDialog?.show()
    }

    abstract fun submitFileList(list: List<ICheckBindingData>)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        if (isResumeRefreshPending) {
            isResumeRefreshPending = false
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        // Posted so it runs on a later pass of the main thread, after the view has been attached.
        view.post(FolderLayoutRunnable(this, 0))
    }

    override fun createBodyView(): View = binding.folderRecyclerView

    override fun getLayoutId(): Int = R.layout.fragment_borwser_folder_layout

    /**
     * 文件管理器可用时弹出解密对话框，否则提示文件管理器已被停用
     */
    fun checkFileManagerBeforeDecrypt() {
        // The file manager must be enabled to save decrypted files, so request code 2 (save-path
        // dialog) is used only then; otherwise code 1 shows the disabled-package dialog.
        if (PackageUtils.isAppEnabled(requireContext().applicationContext, "com.coloros.filemanager")) {
            // On the main thread with the view active, setValue runs the case-2 observer at once,
            // which rebuilds decryptionDialog and decryptionDialogHelper, so the next two lines
            // act on the new instances.
            viewModel.totalCount.value = 2
            decryptionDialog?.show()
            decryptionDialogHelper?.updateAfterShow()
            AppBackgroundState.isDecryptionDialogShown = true
        } else {
            viewModel.totalCount.value = 1
        }
    }

    override fun initBinding(
        binding: FolderFragmentBinding,
        viewModel: EncryptionFolderViewModel,
    ) {
        this.binding = binding
        binding.viewModel = viewModel
        // 初始化加密隐藏专用菜单编辑选项
        val recycler = binding.folderRecyclerView
        val bottomNav = binding.navigationTool
        bottomNav.menu.findItem(R.id.action_rename)?.isVisible = true
        bottomNav.setOnNavigationItemSelectedListener(SdkCallbackDispatcher(2, this)::onNavigationItemSelected)
        viewModel.title.observe(viewLifecycleOwner) {
            setToolbarTitle(it)
        }

        // A missing argument or a null arguments bundle both fall back to 3.
        val positionType = arguments?.getInt("extra_position_type", 3) ?: 3
        isRecyclerBinEnabled = positionType == 0
        viewModel.initData(positionType)
        recycler.clipToPadding = false
        setupRecyclerView(recycler, viewModel)
        val bottomBar = binding.bottomNavigation
        val bottomNavigationClickListener = PickFileMenuClickListener(this, positionType)
        bottomBar.setOnNavigationItemSelectedListener(bottomNavigationClickListener)

        viewModel.folderItems.observe(viewLifecycleOwner) {
            EncryptionLog.debug("AbsEncryptionFolderFragment", "[onViewModelAttached] fileInfoList update")
            submitFileList(it)
            refreshToolbar(toolbar)
        }
        // 根据选中数量更新底部导航菜单的可用状态
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            val navigationTool = binding.navigationTool
            val size = navigationTool.menu.size()
            for (i in 0 until size) {
                navigationTool.menu.getItem(i).isEnabled = count != 0
            }
            navigationTool.menu.findItem(R.id.action_rename)?.isEnabled = count == 1
            navigationTool.menu.findItem(R.id.action_decryption)?.let { decryptionItem ->
                val selectedFolders = viewModel.getSelectedFiles()
                // Sums folder.count over the selected folders; for example, folders with counts 0
                // and 3 give 3 and enable decryption, while two empty folders give 0 and keep it
                // disabled even though two are selected.
                var fileCount = 0
                for (folder in selectedFolders) {
                    fileCount += folder.count
                }
                decryptionItem.isEnabled = fileCount > 0
            }
        }
        this.binding.folderRecyclerView.post(FolderLayoutRunnable(this, 1))
        // Registered after the menu-state observer, so for the same count the bottom menu is
        // updated before the toolbar is refreshed.
        viewModel.selectedCount.observe(viewLifecycleOwner) {
            refreshToolbar(toolbar)
        }
        // A new observer is handed the latest value again, so every dialog callback writes
        // DEFAULT_INDEX back to keep a recreated view from reopening the same dialog.
        viewModel.totalCount.observe(viewLifecycleOwner) { type ->
            when (type) {
                DEFAULT_INDEX -> {
                }
                1 -> {
                    // The dialog is built once and reused; the isShowing check stops a second
                    // request from stacking another show.
                    if (disableFileManagerDialog == null) {
                        val dialogBuilder = DialogUtils.buildPackageDisabledDialog(requireActivity(), "com.coloros.filemanager") {
                            viewModel.totalCount.value = DEFAULT_INDEX
                        }
                        disableFileManagerDialog = dialogBuilder.create()
                        loadingDialog = dialogBuilder
                    }
                    if (disableFileManagerDialog?.isShowing == false) {
                        disableFileManagerDialog?.show()
                        loadingDialog?.updateAfterShow()
                    }
                }
                2 -> {
                    decryptionDialog?.dismiss()
                    // Finds the one parent directory shared by every file in the selection, or
                    // leaves it null.
                    val selectedFileList = viewModel.getSelectedFiles()
                    // 所有选中文件位于同一目录时才有唯一的原始路径
                    var uniqueOriginalPath: String? = null
                    if (selectedFileList.isNotEmpty()) {
                        // return@outer leaves the whole scan at the first file whose parent
                        // differs; for example, bucketIds /a/b/x and /a/b/y keep /a/b, and a third
                        // file at /c/z resets the result to null and stops.
                        run outer@{
                            for (folder in selectedFileList) {
                                val items = folder.items
                                // Folders whose item list is null or empty add nothing to the
                                // check.
                                if (items == null) {
                                    continue
                                }
                                if (items.isEmpty()) {
                                    EncryptionLog.debug(
                                        "EncryptionFolderViewModel",
                                        "[getRecommendedPath] folder[${folder.name}] is empty!",
                                    )
                                    continue
                                }
                                if (uniqueOriginalPath == null) {
                                    uniqueOriginalPath = items[DEFAULT_INDEX].bucketId?.substringBeforeLast(File.separator)
                                }
                                items.forEach { fileInfo ->
                                    val currentPath = fileInfo.bucketId?.substringBeforeLast(File.separator)
                                    if (currentPath != uniqueOriginalPath) {
                                        uniqueOriginalPath = null
                                        return@outer
                                    }
                                }
                            }
                        }
                    } else {
                        EncryptionLog.debug("EncryptionFolderViewModel", "[getRecommendedPath] selectedFileList is empty!")
                    }
                    val recommendedPath = getRecommendedPath(uniqueOriginalPath)
                    // In each branch the request code is reset first, then the callback code picks
                    // where decryption goes.
                    val dialogFactory = DialogFactory.createSavePathDialog(requireActivity(), recommendedPath) { code ->
                        viewModel.totalCount.value = DEFAULT_INDEX
                        when (code) {
                            // Code 0 decrypts back to the shared directory when one was found and
                            // a recommended path exists, otherwise it passes an empty path.
                            0 -> {
                                if (recommendedPath == null || uniqueOriginalPath == null) {
                                    viewModel.startDecrypt("")
                                } else {
                                    viewModel.startDecrypt(uniqueOriginalPath!!)
                                }
                            }
                            // Code 1 uses a fixed documents path when no shared directory or
                            // recommended path exists, and otherwise opens the file picker.
                            1 -> {
                                if (recommendedPath == null || uniqueOriginalPath == null) {
                                    viewModel.startDecrypt("/sdcard/Documents/Private")
                                } else {
                                    activity?.let { FilePickActivity.Launcher.start(it) }
                                }
                            }
                            2 -> {
                                activity?.let { FilePickActivity.Launcher.start(it) }
                            }
                        }
                    }
                    decryptionDialogHelper = dialogFactory

                    // The new dialog replaces the reference dismissed above and is shown through
                    // showOnAttach on the bottom bar's decryption button.
                    val decryptionDialog = dialogFactory.create()
                    DialogFactory.run { binding.navigationTool.findViewById<View>(R.id.action_decryption).showOnAttach(decryptionDialog) }
                    this.decryptionDialog = decryptionDialog
                }
                3 -> {
                    deleteDialog?.dismiss()
                    val activity = requireActivity()
                    // The selected count is passed only while the view model is in its
                    // selectState, otherwise 0, together with the total number of files.
                    val deleteDialogHelper = DialogFactory.createDeleteDialog(
                        activity,
                        if (viewModel.state == viewModel.selectState) viewModel.selectState.selectedKeys.size else 0,
                        viewModel.files.size,
                        isFile = false,
                        target = { which ->
                            viewModel.totalCount.value = DEFAULT_INDEX
                            if (which == 0) {
                                // Only callback value 0 starts deletion; any other value just
                                // closes the request.
                                viewModel.startDelete()
                            }
                        },
                    )
                    this.deleteDialogHelper = deleteDialogHelper
                    val dialog = deleteDialogHelper.create()
                    DialogFactory.run { binding.navigationTool.findViewById<View>(R.id.action_delete).showOnAttach(dialog) }
                    deleteDialog = dialog
                }
                4 -> {
                    // Stays null when the fragment has no context; the helper is kept so onDestroy
                    // can destroy it.
                    fileManagerInstallHelper = context?.let { context ->
                        AppRestoreHelper(context)
                    }
                    fileManagerInstallHelper?.startRestore(
                        requireContext().applicationContext.getString(R.string.app_file_mamager_install_dialog_title),
                        requireContext().applicationContext.getString(R.string.app_install_file_mamager_succed_toast),
                        R.drawable.icon_filemanager,
                        FolderReloadListener(this),
                    )
                }
            }
        }
        // Set before the drag listener below is built, because that listener receives
        // viewModel.recordTask as it is when it is constructed.
        viewModel.recordTask = { task ->
            operationTasks.add(task)
        }
        (activity as? AbsEncryptionDialogActivity)?.dialogViewModel?.let { dialogViewModel ->
            dialogViewModel.needToShow = { task ->
                operationTasks.contains(task)
            }
            // needToShow answers true only for tasks this fragment recorded, and removeTask drops
            // a finished task so the list does not keep growing.
            dialogViewModel.removeTask = { task ->
                operationTasks.remove(task)
            }
        }
        viewModel.taskRunning.observe(viewLifecycleOwner) { isRunning ->
            if (isRunning) {
                // The hasCallbacks check keeps repeated true values from queuing more than one
                // pending show.
                if (!handler.hasCallbacks(showDialogRunnable) &&
                    progressDialog?.isShowing != true
                ) {
                    // The 400 ms delay means a task that ends sooner never shows the progress
                    // dialog, because the false branch removes the pending runnable.
                    handler.postDelayed(showDialogRunnable, 400)
                }
            } else {
                // Cancels a show still waiting in the queue as well as hiding a dialog already on
                // screen.
                handler.removeCallbacks(showDialogRunnable)
                progressDialog?.dismiss()
            }
        }
        // While loadingState is true the select-all item reads as cancel-select-all, otherwise as
        // select-all.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            selectAllItem?.apply {
                if (isLoading) {
                    setTitle(getString(R.string.file_list_editor_cancel_select_all))
                } else {
                    setTitle(getString(R.string.file_list_editor_select_all))
                }
            }
        }
        bottomNav.menu.findItem(R.id.action_move).isVisible = false
        bottomNav.menu.findItem(R.id.action_share).isVisible = false
        val hostActivity = requireActivity()
        val scope = viewModel.viewModelScope
        // Drops on the coordinator layout go to destination folder id "all" and report their tasks
        // through the same recordTask, so their dialogs are tracked too.
        binding.coordinatorLayout.setOnDragListener(
            EncryptFileDragListener(
                activity = hostActivity,
                scope = scope,
                destFolderId = "all",
                userId = viewModel.userId,
                recordTask = viewModel.recordTask,
            )
        )

        // Posts the select-mode flag to the base activity so the activity intercepts back while
        // select mode is on.
        viewModel.selectMode.observe(viewLifecycleOwner) { value ->
            val viewModel = (requireActivity() as BaseActivity).baseViewModel
            viewModel?.isInterceptBackPressed?.postValue(value)
        }
    }

    // The activity's back asks isImmersive: in select mode back only leaves it.
    override fun isImmersive() = onBackPressed()

    /** Leaves select mode if it is active and returns whether it was. */
    fun onBackPressed(): Boolean {
        // Only SelectFolderState counts as select mode; switching to unSelectState and refreshing
        // the toolbar consumes the back press.
        if (viewModel.state is SelectFolderState) {
            viewModel.setState(viewModel.unSelectState)
            refreshToolbar(toolbar)
            return true
        }
        return false
    }

    /**
     * The menu is cleared before inflating so a repeated call does not leave duplicate items.
     */
    override fun onToolbarCreated(toolbar: COUIToolbar) {
        // 清除可能存在的默认菜单项
        toolbar.menu?.clear()
        toolbar.inflateMenu(R.menu.menu_folder_edit)
        // 初始化显示为普通状态下的Toolbar
        applyNormalToolbar(toolbar)
        // 列表和宫格展示模式切换
        toolbar.menu?.findItem(R.id.show_mode)?.apply {
            // The icon is set for the current mode first, then the same item gets the mode-switch
            // listener.
            updateShowModeIcon(this)
        }?.setOnMenuItemClickListener(FolderMenuClickListener(this, 0))
        // 新建文件夹
        toolbar.menu?.findItem(R.id.new_folder)?.setOnMenuItemClickListener(
            BrowserFolderMenuListener(this, 2),
        )
        // 编辑按钮
        toolbar.menu?.findItem(R.id.action_edit)?.setOnMenuItemClickListener(
            NormalToolbarMenuClickListener(this, toolbar),
        )
        // 设置按钮
        toolbar.menu?.findItem(R.id.action_settings)?.setOnMenuItemClickListener(
            MultiModeMenuListener(this, 1),
        )
        // 取消按钮
        toolbar.menu?.findItem(R.id.cancel)?.setOnMenuItemClickListener(
            SelectionToolbarMenuClickListener(this, toolbar)
        )
        // 全选按钮
        selectAllItem = toolbar.menu?.findItem(R.id.select_all)?.apply {
            setOnMenuItemClickListener(FolderMenuClickListener(this@AbsEncryptionFolderFragment, 1))
        }
        if (isRecyclerBinEnabled) {
            // 显示菜单
            toolbar.menu?.findItem(R.id.action_recycler_bin)?.isVisible = true
            // 回收站按钮
            toolbar.menu?.findItem(R.id.action_recycler_bin)?.setOnMenuItemClickListener(
                RecyclerBinMenuClickListener(this, toolbar),
            )
            // The red-dot flag is stored per user id and defaults to true, so the dot shows until
            // that preference is written as false.
            val enable = SharedPreferencesUtil.getBoolean2(
                AppBackgroundState.getContext(),
                "show_recycler_bin_menu_red_dot_in_page_${viewModel.userId}",
                true,
            )
            if (enable) {
                toolbar.setRedDot(R.id.action_recycler_bin, 0)
            }
            // With the recycler bin item shown, Edit moves to the overflow menu without an icon;
            // otherwise it stays on the bar with its selector icon.
            toolbar.menu?.findItem(R.id.action_edit)?.apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                icon = null
            }
        } else {
            toolbar.menu?.findItem(R.id.action_recycler_bin)?.isVisible = false
            // 标准菜单样式
            toolbar.menu?.findItem(R.id.action_edit)?.apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setIcon(R.drawable.selector_menu_ic_edit)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending runnable is removed first so it cannot build a dialog for the destroyed
        // fragment.
        handler.removeCallbacks(showDialogRunnable)
        // Open dialogs are dismissed and helpers released so none of them outlives the fragment.
        deleteDialog?.dismiss()
        decryptionDialog?.dismiss()
        disableFileManagerDialog?.dismiss()
        progressDialog?.dismiss()
        fileManagerInstallHelper?.destroy()
        loadingDialog = null
        deleteDialogHelper = null
        decryptionDialogHelper = null
        renameDialog?.release()
        createFolderDialog?.release()
    }

    /** Sets up the folder RecyclerView. */
    abstract fun setupRecyclerView(recyclerView: COUIPercentWidthRecyclerView, viewModel: EncryptionFolderViewModel)

    /** Switches the toolbar menu to select mode. */
    fun applySelectModeToolbar(toolbar: COUIToolbar) {
        // In select mode the navigation icon is removed, the title is centered, and only
        // select_all and cancel stay visible.
        toolbar.setNavigationContentDescription(requireContext().applicationContext.getString(R.string.button_cancel_text))
        toolbar.setNavigationIcon(null)
        toolbar.setIsTitleCenterStyle(true)
        toolbar.menu?.findItem(R.id.new_folder)?.isVisible = false
        toolbar.menu?.findItem(R.id.action_edit)?.isVisible = false
        toolbar.menu?.findItem(R.id.show_mode)?.isVisible = false
        // 设置
        toolbar.menu?.findItem(R.id.action_settings)?.isVisible = false
        toolbar.menu?.findItem(R.id.select_all)?.isVisible = true
        toolbar.menu?.findItem(R.id.cancel)?.isVisible = true
        toolbar.menu?.findItem(R.id.action_recycler_bin)?.isVisible = false
    }

    fun applyNormalToolbar(toolbar: COUIToolbar) {
        // Restores the back arrow and left-aligned title, and shows the recycler bin item only
        // when it is enabled for this screen.
        toolbar.setNavigationContentDescription(requireContext().applicationContext.getString(R.string.abc_action_bar_up_description))
        toolbar.setNavigationIcon(R.drawable.coui_back_arrow)
        toolbar.setIsTitleCenterStyle(false)
        toolbar.menu?.findItem(R.id.select_all)?.isVisible = false
        toolbar.menu?.findItem(R.id.cancel)?.isVisible = false
        toolbar.menu?.findItem(R.id.new_folder)?.isVisible = true
        // 设置按钮
        toolbar.menu?.findItem(R.id.action_settings)?.isVisible = true
        toolbar.menu?.findItem(R.id.action_edit)?.apply {
            // Edit is shown only while at least one folder can be selected, and it is hidden otherwise.
            isEnabled = viewModel.countLongNameFiles() > 0
            isVisible = isEnabled
        }
        toolbar.menu?.findItem(R.id.show_mode)?.apply {
            isVisible = true
        }
        toolbar.menu?.findItem(R.id.action_recycler_bin)?.apply {
            isVisible = isRecyclerBinEnabled
        }
    }

    /** Applies the select mode or normal toolbar according to the current state. */
    fun refreshToolbar(toolbar: COUIToolbar?) {
        // A null toolbar is ignored, so callers may pass the toolbar before it exists.
        toolbar?.let {
            if (viewModel.state is SelectFolderState) {
                applySelectModeToolbar(it)
            } else {
                applyNormalToolbar(it)
            }
        }
    }

    /** Updates the menu item icon based on the current show mode. */
    fun updateShowModeIcon(menuItem: MenuItem?) {
        menuItem?.let {
            val currentMode = ShowModeUtils.showModeLiveData.value
            // Mode 2 makes the item offer the list layout; any other value, null included, makes
            // it offer the grid layout.
            if (currentMode == 2) {
                it.icon = resources.getDrawable(R.drawable.ic_menu_show_list, null)
                it.title = resources.getString(R.string.btn_change_list_mode)
            } else {
                it.icon = resources.getDrawable(R.drawable.ic_menu_show_grid, null)
                it.title = resources.getString(R.string.btn_change_grid_mode)
            }
        }
    }
}
