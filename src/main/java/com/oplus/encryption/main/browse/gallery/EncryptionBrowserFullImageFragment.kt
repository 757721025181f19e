/*
 * Shows encrypted images one per page in a full-screen pager and acts on the page shown: decrypt,
 * delete, move, share, edit, or set it as album cover. The view model holds the image list and the
 * selected index, and observers keep the pager, toolbar title, live-photo icon and edit menu in
 * step with them. Menu taps write an action code to currentPosition, whose observer builds the
 * matching dialog and resets the code to 0 so it runs once. The isProcessing flag switches between
 * full screen and visible controls. Tasks started here are recorded so the host activity's
 * progress dialog reacts only to them; onDestroyView unhooks these links and onResume restores
 * them after a rebuilt view.
 */
package com.oplus.encryption.main.browse.gallery

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.binding.AppBarToolbarBinding
import app.binding.PhotoFragmentBinding
import media.image.ImageLruCache
import com.google.android.material.appbar.AppBarLayout
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.BaseBindingFragment
import com.oplus.encryption.common.repository.EncryptionImageInfo
import com.oplus.encryption.common.thumbnail.EncryptThumbnailUtils
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.PackageUtils
import com.oplus.encryption.common.utils.crypto.dataLength
import com.oplus.encryption.common.utils.crypto.decryptFile
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.utils.file.FileUtil
import com.oplus.encryption.common.utils.file.joinPath
import com.oplus.encryption.common.utils.isFastRepeatClick
import com.oplus.encryption.common.utils.isInLockMode
import com.oplus.encryption.R
import com.oplus.encryption.main.activity.AbsEncryptionDialogActivity
import com.oplus.encryption.main.browse.gallery.adapters.EncryptionBrowserFullImageAdapter
import com.oplus.encryption.main.browse.gallery.fragment.BaseBrowserPhotoFragment
import com.oplus.encryption.main.fragment.MoveFilePanelFragment
import com.oplus.encryption.main.fragment.MoveFilePanelHolder
import com.oplus.encryption.main.utils.AppRestoreHelper
import com.oplus.encryption.common.utils.DialogUtils
import com.oplus.encryption.main.selector.FilePickActivity
import com.oplus.encryption.main.utils.getRecommendedPath
import ui.dialog.DialogFactory
import com.oplus.encryption.main.utils.TimeFormatUtils
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.main.share.FileShareHelper
import com.oplus.os.OplusBuild
import app.dbutil.EncryptionUtils
import app.dialog.AlertDialogBuilder
import imageevent.ImageEditEventHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.CommonUtils
import app.theme.ThemeUtils
import java.io.File

/**
 * Displays full-screen photo browsing with deletion, sharing, editing, and system bar integration.
 */
private val AppBarToolbarBinding.toolbarBackground get() = appBarLayout

/**
 * Pages in the adapter report load, release and error through PhotoActionListener, which drive the
 * full-screen state and the live-photo icon.
 */
class EncryptionBrowserFullImageFragment :
    BaseBindingFragment<PhotoFragmentBinding, EncryptionBrowserFullImageViewModel>(),
    BaseBrowserPhotoFragment.PhotoActionListener {
    /**
     * Assigned in initBinding, so every view access below depends on initBinding having run before
     * createBodyView and onViewCreated.
     */
    private lateinit var photoBinding: PhotoFragmentBinding
    /**
     * True only between launching the editor and the next onStart or menu tap; it tells onStart to
     * close the editor activity.
     */
    private var needsFinishOnStart = false
    var adapter: EncryptionBrowserFullImageAdapter? = null

    /**
     * Read from the arguments; the value 1 switches the bottom menu to set-cover only, any other
     * value shows the file actions.
     */
    private var operationType = 0
    var folderId = ""

    /** Set by a page scroll state change; the next page selection preloads the neighbours once. */
    var needsPreload = false
    /**
     * Stays 0 until the editor is launched with 300; a positive value lets onStart and onDestroy
     * close that activity by its code.
     */
    private var requestCode = 0

    private var deleteDialog: AlertDialog? = null
    private var deleteBuilder: AlertDialogBuilder? = null
    private var cancelDialog: AlertDialog? = null
    private var decryptBuilder: AlertDialogBuilder? = null
    private var decryptDialog: AlertDialog? = null
    private var progressBuilder: AlertDialogBuilder? = null
    private var movePanel: MoveFilePanelHolder? = null
    private var restoreHelper: AppRestoreHelper? = null

    /**
     * Filled through viewModel.recordTask; the host activity's dialog view model asks this list
     * whether a task belongs to this page.
     */
    private val runningTasks = ArrayList<AbsOperationTask<*>>()

    /**
     * Attached to the host's process dialog only on devices with a secure key store, and removed
     * again in onDestroyView.
     */
    private val dismissListener = BrowseDismissListener(this, 0)

    /** Set when a cover task was queued from this page. */
    var isCoverUpdated = false

    /** Whether closing the progress dialog also closes this page. */
    var finishOnDismiss = false

    /** Set once the user started the live photo from the menu. */
    var oliveActive = false

    private var liveIconShown: Boolean = false
    private var isPendingReset: Boolean = false
    private var resumeHandled: Boolean = false

    override fun getViewModelClass(): Class<EncryptionBrowserFullImageViewModel> =
        EncryptionBrowserFullImageViewModel::class.java

    override fun getLayoutId(): Int {
        return R.layout.fragment_browser_photo
    }

    override fun createBodyView(): View {
        return photoBinding.photosPager
    }

    override fun setupAppBarLayout(layout: AppBarLayout) {
        return
    }

    /**
     * Restores the page state from the fragment arguments and picks the selected image by id
     * before any view is built.
     */
    override fun initBinding(
        binding: PhotoFragmentBinding,
        viewModel: EncryptionBrowserFullImageViewModel,
    ) {
        photoBinding = binding

        // 恢复参数
        arguments?.let {
            operationType = it.getInt("extra_key_operation_type", 0)
            folderId = it.getString("extra_key_folder_id", "")
            val currentId = viewModel.selectedIndex.value?.id
            val imageId = it.getInt("extra_key_view_image_id")
            // An id already held by the view model wins over the argument. Example: after
            // recreation the argument id is gone and reads as 0, the view model holds id 7, so 7
            // is kept.
            val viewImageId = if (currentId != null && imageId != currentId) {
                currentId
            } else {
                imageId
            }

            it.getIntArray("extra_key_media_types")?.let { types ->
                viewModel.operationTypes = ArrayList(types.toList())
            }
            // The index is found by matching each image's position value against the id; with no
            // match the previous selection is left as it is.
            viewModel.imageList.value?.let { images ->
                for ((idx, info) in images.withIndex()) {
                    if (info.getPosition() == viewImageId) {
                        viewModel.selectedIndex.value = EncryptionBrowserFullImageViewModel.IndexData(idx, viewImageId)
                        break
                    }
                }
            }
            // The image id and media types are consumed once; operation type and folder id stay for recreation.
            it.remove("extra_key_view_image_id")
            it.remove("extra_key_media_types")
        }
        // Thumbnail loading is switched off while the viewer is open; onDestroyView switches it
        // back on.
        EncryptThumbnailUtils.isThumbnailLoadEnabled = false
    }

    /**
     * Makes the bars transparent over the photo and then asks for insets again so the navigation
     * wrap is laid out for them.
     */
    override fun updateSystemBars() {
        super.updateSystemBars()
        setStatusBarAppearance(false)
        setBarBackgroundColor(requireActivity().getColor(R.color.coui_transparence))
        val naviBar = photoBinding.naviBar
        // Posted so insets are requested after the next layout pass; isAdded guards against the
        // fragment being detached by then.
        naviBar.post {
            if (isAdded) {
                naviBar.requestApplyInsets()
            }
        }
    }

    /**
     * Instead of adding space under the bottom bar, the padding is cleared, so the tool bar sits
     * flush over the photo.
     */
    override fun addBottomSpace(bottomNavigation: View) {
        resetNavigationPadding()
    }

    /**
     * A loaded photo turns on full screen: the isProcessing observer hides the status and
     * navigation bars and the controls.
     */
    override fun onPhotoLoaded() {
        viewModel.isProcessing.value = true
    }

    override fun onPhotoReleased() {
        val currentInfo = viewModel.getCurrentImageInfo()
        val imageType = currentInfo?.getImageTypeValue() ?: -1
        // Kotlin binds && tighter than ||, so type 2 always refreshes the icon while type 1 does
        // so only when liveIconShown is false.
        if (!liveIconShown && imageType == 1 || imageType == 2) {
            updateLivePlayIcon(imageType)
        }
    }

    override fun onPhotoError() {
        // Flips the flag: true becomes false and false or null becomes true, switching between
        // full screen and visible controls.
        viewModel.isProcessing.value = viewModel.isProcessing.value != true
    }

    override fun onApplyWindowInsets(insets: WindowInsetsCompat) {
        resetNavigationPadding()
    }

    /**
     * Shared by insets, bottom-space and full-screen changes so the tool wrap never keeps padding
     * from an earlier inset pass.
     */
    private fun resetNavigationPadding() {
        val field = photoBinding.navigationToolWrap
        field.setPadding(0, 0, 0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refreshed before the selection observer formats the first title, so dates are relative
        // to the current day.
        TimeFormatUtils.refreshDates()
        photoBinding.toolbarBinding.toolbarBackground.setBackgroundColor(
            requireActivity().getColor(com.oplus.encryption.R.color.black_70_percent),
        )
        photoBinding.toolbarBinding.toolbar.setNavigationIcon(R.drawable.toolbar_home_back)
        photoBinding.toolbarBinding.toolbar.setTitleTextColor(Color.WHITE)
        photoBinding.toolbarBinding.toolbar.setSubtitleTextColor(
            resources.getColor(
                com.oplus.encryption.R.color.single_photo_actionbar_sub_title_color,
                null,
            ),
        )
        val currentIndex = viewModel.selectedIndex
        EncryptionLog.debug("EncryptionBrowserFullImageFragment", "[initViewPager] currentIndex: ${viewModel.selectedIndex.value}")

        // Each new selection updates the title, the live icon through updatePageTitle, and whether
        // edit is enabled.
        currentIndex.observe(viewLifecycleOwner) {
            updatePageTitle()
            updateEditMenuState()
            // The pager shows the selected file: the one tapped in the list, or the one kept when
            // the list changes.
            photoBinding.photosPager.setCurrentItem(it.index, false)
        }
        val images = viewModel.imageList.value
        // An empty list closes the host activity unless its dialog view model marks the load as
        // partial, in which case the list may still arrive.
        if (images.isNullOrEmpty() && (activity as? AbsEncryptionDialogActivity)?.dialogViewModel?.isPartial != true) {
            EncryptionLog.error(
                "EncryptionBrowserFullImageFragment",
                "[initViewPager] images is empty ${viewModel.imageList.value}!",
            )
            activity?.finish()
        } else {
            // The adapter is built from the list present now; later lists reach it through the
            // imageList observer.
            viewModel.imageList.value?.let {
                val browserAdapter =
                    EncryptionBrowserFullImageAdapter(
                        childFragmentManager,
                        it,
                    )
                adapter = browserAdapter
                browserAdapter.photoListener = this@EncryptionBrowserFullImageFragment
                photoBinding.photosPager.setAdapter(browserAdapter)
            }

            viewModel.imageList.observe(viewLifecycleOwner) { imageList ->
                if (imageList.isNullOrEmpty()) {
                    activity?.finish()
                }
                // The pages follow the new list (every page made again). The selection stays on its
                // file, found by id, or, when that file left the safe, on the one now in its place.
                adapter?.imageInfos = imageList
                adapter?.preloadNeighbors(photoBinding.photosPager.currentItem, true)
                adapter?.notifyDataSetChanged()
                viewModel.selectedIndex.value?.let { selected ->
                    val kept = imageList.indexOfFirst { info -> info.getPosition() == selected.id }
                    // Example: the selected id 42 sat at index 5 and is gone from a new list of 4
                    // items, so the index drops to 3, the last one.
                    viewModel.setCurrentIndex(if (kept >= 0) kept else selected.index.coerceAtMost(imageList.size - 1))
                }
                // A held edit result is tried again on each new list (an edit sets no needsRefresh).
                viewModel.pendingResult.value?.let { event -> updateEditPhotoIndex(event) }
            }

            // From here on every task the view model starts is recorded, which lets the host
            // dialog show progress only for this page's tasks.
            viewModel.recordTask = { task -> runningTasks.add(task) }
            (activity as? AbsEncryptionDialogActivity)?.apply {
                dialogViewModel.needToShow = { task -> task in runningTasks }
                dialogViewModel.removeTask = { task -> runningTasks.remove(task) }
            }
            // The progress-dialog dismiss hook is set only on devices with a secure chip, NFC chip
            // or StrongBox key storage.
            if (SecretKeyManager.isUsingSeChip() || SecretKeyManager.isNfcChipSupported() || SecretKeyManager.isStrongBoxSupported()) {
                (activity as? AbsEncryptionDialogActivity)?.apply {
                    if (processDialog != null) {
                        // A dialog already on screen gets the listener at once; otherwise the
                        // activity keeps it for the dialog it creates later.
                        processDialog!!.dialog?.setOnDismissListener(dismissListener)
                    } else {
                        processDismissListener = dismissListener
                    }
                }
            }
            photoBinding.photosPager.apply {
                // One page is kept on each side of the current one, with 60 pixels between pages.
                setOffscreenPageLimit(1)
                setPageMargin(60)
                addOnPageChangeListener(PageChangeListener(this@EncryptionBrowserFullImageFragment))
            }

            // True hides both system bars and the controls; false shows them with a 70 percent
            // black navigation bar and light bar content.
            viewModel.isProcessing.observe(viewLifecycleOwner) { isFullscreen ->
                with(photoBinding) {
                    if (isFullscreen) {
                        systemBarController.systemBarHelper.hideStatusBar()
                        systemBarController.systemBarHelper.hideNavigationBar()
                    } else {
                        systemBarController.systemBarHelper.showStatusBar()
                        systemBarController.systemBarHelper.showNavigationBar()
                        systemBarController.systemBarHelper.setNavigationBarColor(
                            requireActivity().getColor(
                                com.oplus.encryption.R.color.black_70_percent,
                            ),
                        )
                        setStatusBarAppearance(false)
                    }
                    setControlsVisible(!isFullscreen)
                    resetNavigationPadding()
                }
            }

            // Each tapped action is handled once, so a rebuilt view does not replay the last one.
            viewModel.currentPosition.observe(viewLifecycleOwner) { if (it != 0) { onDialogAction(it); viewModel.currentPosition.value = 0 } }

            viewModel.needsRefresh.observe(viewLifecycleOwner) {
                // A cover task from this page that succeeded closes the viewer with RESULT_OK.
                if (it == true && isCoverUpdated) {
                    CommonUtils.showToastMessage(context, Toast.LENGTH_LONG, getString(R.string.change_album_cover_success))
                    activity?.run { setResult(android.app.Activity.RESULT_OK); finish() }
                }
                // A held edit result is retried after each refresh, because the replaced original
                // may only now have left the list.
                viewModel.pendingResult.value?.let { event ->
                    updateEditPhotoIndex(event)
                }
            }
        }

        // In day theme the items get a white pressed background; at night they stay transparent.
        if (!ThemeUtils.isNightMode(
                context,
            )
        ) {
            photoBinding.navigationTool.setItemBackgroundResource(
                R.drawable.navigation_tool_white_press_color,
            )
        } else {
            photoBinding.navigationTool.setItemBackgroundResource(
                android.R.color.transparent,
            )
        }
        photoBinding.navigationTool.dividerView.setBackgroundColor(
            resources.getColor(R.color.coui_color_divider_dark),
        )
        val menu = photoBinding.navigationTool.menu
        // Folder browsing shows only set-cover; other modes show decrypt, delete, move and share,
        // and edit only when gallery editing is supported.
        val isBrowsingFolder = operationType == 1

        menu.findItem(R.id.action_decryption)?.isVisible = !isBrowsingFolder
        menu.findItem(R.id.action_delete)?.isVisible = !isBrowsingFolder
        menu.findItem(R.id.action_move)?.isVisible = !isBrowsingFolder
        menu.findItem(R.id.action_share)?.isVisible = !isBrowsingFolder
        menu.findItem(R.id.action_set_cover)?.isVisible = isBrowsingFolder
        menu.findItem(R.id.action_edit)?.isVisible = !isBrowsingFolder && PackageUtils.hasGalleryEditSupport(requireActivity())

        if (!isBrowsingFolder) {
            val currentInfo = viewModel.getCurrentImageInfo()
            // Edit is also disabled for items of kind 2; updateEditMenuState repeats this check on
            // each new selection.
            val enableEdit = PackageUtils.hasGalleryEditSupport(requireActivity()) && currentInfo != null && currentInfo.getKind() != 2
            menu.findItem(R.id.action_edit)?.isEnabled = enableEdit
        }
        photoBinding.navigationTool.setOnNavigationItemSelectedListener { item ->
            if (isFastRepeatClick()) {
                EncryptionLog.debug(
                    "EncryptionBrowserFullImageFragment",
                    "[initNavigationTool] click too fast,return",
                )
            } else {
                // Any menu tap clears the flag, so a later onStart no longer closes the editor.
                needsFinishOnStart = false
                when (item.itemId) {
                    R.id.action_decryption -> {
                        // Lock mode only shows a tip; a missing file manager leads to its install
                        // dialog through code 4; otherwise the enable check and decryption follow.
                        if (isInLockMode(requireActivity())) {
                            CommonUtils.showToastMessage(requireActivity(), Toast.LENGTH_LONG, getString(R.string.encryption_in_lock_mode_tip))
                        } else if (!PackageUtils.isPackageExist(requireActivity(), "com.coloros.filemanager")) {
                            viewModel.currentPosition.value = 4
                        } else {
                            checkFileManagerAndDecrypt()
                        }
                    }

                    R.id.action_delete -> {
                        // Setting the code runs the observer at once, which builds deleteBuilder;
                        // the show call on the next lines then finds it.
                        viewModel.currentPosition.value = 3
                        deleteDialog?.show()
                        deleteBuilder?.show()
                    }

                    R.id.action_move -> {
                        // A new panel is made only when none is attached; the current image is
                        // handed over as a one-item pending list before the panel opens.
                        if (movePanel?.isAdded != true) {
                            movePanel?.dismiss()
                            viewModel.getCurrentImageInfo()?.let { info ->
                                EncryptionUtils.pendingEntities = listOf(info)
                                movePanel =
                                    MoveFilePanelHolder().apply {
                                        setMainPanelFragment(MoveFilePanelFragment())
                                        setIsShowInMaxHeight(true)
                                    }.also {
                                        it.show(childFragmentManager, "move_fragment")
                                    }
                            }
                        }
                    }

                    R.id.action_set_cover -> {
                        val currentInfo = viewModel.getCurrentImageInfo()
                        if (currentInfo == null) {
                            EncryptionLog.error("EncryptionBrowserFullImageFragment", "[updateCover] error currentImageInfo is null")
                            CommonUtils.showToastMessage(context, Toast.LENGTH_LONG, getString(R.string.change_album_cover_fail))
                        } else {
                            EncryptionLog.debug("EncryptionBrowserFullImageFragment", "[updateCover] start")
                            // The cover update runs on the IO dispatcher with the current image.
                            lifecycleScope.launch(Dispatchers.IO) { updateCover(this@EncryptionBrowserFullImageFragment, currentInfo) }
                        }
                    }

                    R.id.action_share -> {
                        if (isInLockMode(requireActivity())) {
                            val lockContext = requireActivity()
                            CommonUtils.showToastMessage(
                                lockContext,
                                Toast.LENGTH_LONG,
                                lockContext.getString(R.string.encryption_in_lock_mode_tip),
                            )
                        } else {
                            // The current image is decrypted into the temporary browse folder;
                            // only when the task reports a non-empty success list are those files
                            // shared.
                            viewModel.startDecrypt(
                                "/data/data/com.oplus.encryption/files/decrypted/temp_browser",
                                { task -> (task?.result as? AbsOperationTask.OperationResult<MediaItemInfo>)?.successList?.takeIf { it.isNotEmpty() }?.let { files -> activity?.let { FileShareHelper().shareFiles(it, files) } } },
                                true,
                            )
                        }
                    }

                    R.id.action_edit -> {
                        jumpToEditPage()
                    }
                }
            }
            // Every tap is reported as handled, including those dropped as too fast.
            true
        }
        val stateEnable = intArrayOf(android.R.attr.state_enabled)
        val stateDisable = intArrayOf()
        // A ColorStateList takes the first matching state set; the empty set matches anything, so
        // enabled items get 85 percent white and all others 15 percent.
        val states = arrayOf(stateEnable, stateDisable)

        val colorEnable =
            resources.getColor(
                com.oplus.encryption.R.color.white_85_percent,
                null,
            )
        val colorDisable =
            resources.getColor(
                com.oplus.encryption.R.color.white_15_percent,
                null,
            )
        val colors = intArrayOf(colorEnable, colorDisable)
        val stateListColor = ColorStateList(states, colors)
        photoBinding.navigationTool.itemTextColor = stateListColor

        view.setOnApplyWindowInsetsListener(FullImageInsetsListener(this@EncryptionBrowserFullImageFragment))
    }

    override fun onStart() {
        super.onStart()
        EncryptionLog.debug("EncryptionBrowserFullImageFragment", "[onStart]")
        // getAndSet consumes the edit event atomically, so only one page gets it; it is held in
        // pendingResult until the edited photo can be selected.
        ImageEditEventHolder.pendingEvent.getAndSet(null)?.let {
            viewModel.pendingResult.value = it
            EncryptionLog.debug("EncryptionBrowserFullImageFragment", "[handleEditEvent]: receive edit event")
        }
        // After returning from the editor, its activity is closed by request code, but only below
        // SDK version 34; a failure is logged and ignored.
        if (requestCode > 0 && needsFinishOnStart && OplusBuild.VERSION.SDK_VERSION < 34) {
            try {
                activity?.finishActivity(requestCode)
            } catch (e: Throwable) {
                EncryptionLog.error("EncryptionBrowserFullImageFragment", "[onStart] finish activity failed")
            }
        }
        needsFinishOnStart = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores thumbnail loading that initBinding turned off.
        EncryptThumbnailUtils.isThumbnailLoadEnabled = true
        // Each cached page releases its resources before the adapter drops its listener, its list
        // and its cache, so no page calls back into a dead view.
        adapter?.let { adapter ->
            for (index in 0 until adapter.fragmentCache.size()) {
                adapter.fragmentCache.valueAt(index)?.let { fragment ->
                    fragment.releaseResources()
                }
            }
            adapter.photoListener = null
            adapter.imageInfos = ArrayList()
            adapter.fragmentCache.clear()
        }
        // Drops every decoded image held in the shared image cache.
        ImageLruCache.getInstance().evictAll()
        deleteDialog?.dismiss()
        decryptDialog?.dismiss()
        restoreHelper?.destroy()
        deleteBuilder = null
        decryptBuilder = null
        // No-op hooks stop recording tasks and make the host dialog show for none of them until
        // onResume restores them.
        viewModel.recordTask = { }
        (activity as? AbsEncryptionDialogActivity)?.apply {
            dialogViewModel.needToShow = { false }
            dialogViewModel.removeTask = { }
        }

        (activity as? AbsEncryptionDialogActivity)?.apply {
            if (processDialog != null) {
                processDialog!!.dialog?.setOnDismissListener(null)
            } else {
                processDismissListener = null
            }
        }
        viewModel.isProcessing.removeObservers(viewLifecycleOwner)
        // Marks that onResume must restore the task hooks and the full-screen observer.
        isViewDestroyed = true
    }

    override fun onResume() {
        super.onResume()
        resumeHandled = false
        // Only after the view was destroyed are the task hooks and the isProcessing observer set
        // up again, then the flag is cleared.
        if (isViewDestroyed) {
            viewModel.recordTask = { task -> runningTasks.add(task) }
            (activity as? AbsEncryptionDialogActivity)?.apply {
                dialogViewModel.needToShow = { task -> task in runningTasks }
                dialogViewModel.removeTask = { task -> runningTasks.remove(task) }
            }

            viewModel.isProcessing.observe(viewLifecycleOwner) { isFullscreen ->
                with(photoBinding) {
                    if (isFullscreen) {
                        systemBarController.systemBarHelper.hideStatusBar()
                        systemBarController.systemBarHelper.hideNavigationBar()
                    } else {
                        systemBarController.systemBarHelper.showStatusBar()
                        systemBarController.systemBarHelper.showNavigationBar()
                        systemBarController.systemBarHelper.setNavigationBarColor(
                            requireActivity().getColor(
                                com.oplus.encryption
                                    .R
                                    .color
                                    .black_70_percent,
                            ),
                        )
                        setStatusBarAppearance(false)
                    }
                    setControlsVisible(!isFullscreen)
                    resetNavigationPadding()
                }
            }
            isViewDestroyed = false
        }
    }

    /**
     * The toolbar and bottom tools always follow the flag; the live icon follows it only for image
     * types 1 and 2.
     */
    private fun setControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        with(photoBinding) {
            toolbarBinding.toolbarBackground.visibility = visibility
            navigationToolWrap.visibility = visibility
            val imageType = viewModel.getCurrentImageInfo()?.getImageTypeValue() ?: -1
            if (imageType == 1 ||
                imageType == 2
            ) {
                iconContainer.visibility = visibility
            }
        }
    }

    /**
     * An enabled file manager leads to the save-path dialog through code 2; a disabled one leads
     * to the disabled-app dialog through code 1.
     */
    private fun checkFileManagerAndDecrypt() {
        if (PackageUtils.isAppEnabled(requireActivity(), "com.coloros.filemanager")) {
            // The observer builds decryptBuilder synchronously on this assignment, so the show
            // call below finds it.
            viewModel.currentPosition.value = 2
            decryptDialog?.show()
            decryptBuilder?.show()
            AppBackgroundState.isProactive = true
        } else {
            viewModel.currentPosition.value = 1
        }
    }

    /** Builds the dialog a tapped action asks for: 4 installs the file manager, 1 says it is disabled, 2 decrypts, 3 deletes. */
    private fun onDialogAction(action: Int) {
        val activity = requireActivity()
        when (action) {
            // After the file manager is installed, the callback runs checkFileManagerAndDecrypt
            // again, continuing into decryption.
            4 -> restoreHelper = AppRestoreHelper(activity).apply {
                startRestore(getString(R.string.app_file_mamager_install_dialog_title), getString(R.string.app_install_file_mamager_succed_toast),
                    R.drawable.icon_filemanager, object : AppRestoreHelper.RestoreCallback { override fun onComplete() = checkFileManagerAndDecrypt() })
            }
            // Closing the disabled-app dialog resets the action code to 0.
            1 -> DialogUtils.buildPackageDisabledDialog(activity, "com.coloros.filemanager") { viewModel.currentPosition.value = 0 }.show()
            // The delete dialog starts deletion only when its callback reports choice 0.
            3 -> deleteBuilder = DialogFactory.createDeleteDialog(activity, 1, 1, true) { if (it == 0) viewModel.startDelete() }
            2 -> {
                // As in the browser: the original folder when it is recommended, else Documents/Private, or a folder picked.
                val originalDir = viewModel.getCurrentImageInfo()?.bucketId?.substringBeforeLast(File.separator)
                val recommendedPath = getRecommendedPath(originalDir)
                decryptBuilder = DialogFactory.createSavePathDialog(activity, recommendedPath) { choose ->
                    when {
                        // Example: a bucket of "/sdcard/DCIM/Camera/x" gives
                        // "/sdcard/DCIM/Camera"; choice 0 saves there when it is recommended, else
                        // with an empty path.
                        choose == 0 -> viewModel.startDecrypt(if (recommendedPath != null) originalDir!! else "", null, false)
                        choose == 1 && recommendedPath == null -> viewModel.startDecrypt("/sdcard/Documents/Private", null, false)
                        choose == 1 || choose == 2 -> FilePickActivity.Launcher.start(activity)
                    }
                }
            }
        }
    }

    /**
     * Decrypts or reuses a copy of the current image and opens it in an external editor; nothing
     * happens when no URI is produced.
     */
    private fun jumpToEditPage() {
        val context = requireActivity()
        val currentImageInfo = viewModel.getCurrentImageInfo()
        if (currentImageInfo == null) {
            EncryptionLog.error(
                "EncryptionBrowserFullImageFragment",
                "jumpToEditPage: currentImageInfo is null",
            )
            return
        }
        lifecycleScope.launch {
            // The URI comes through FileProvider, so the editor needs the read grant added to the
            // intent below.
            val fileUri = prepareFileUri(context, currentImageInfo) ?: return@launch
            val intent =
                Intent(Intent.ACTION_EDIT).apply {
                    setDataAndType(fileUri, "image/*")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            // Started by the activity with the edit's code (300), whose result takes the edited photo back.
            requestCode = 300
            context.startActivityForResult(intent, requestCode)
            // Set after the launch so the next onStart closes the editor activity.
            needsFinishOnStart = true
        }
    }

    /**
     * Selects the edited photo once the list holds it. Example: an edit saves "b.jpg" replacing
     * "a.jpg"; while "a.jpg" remains, nothing changes; once it is gone, "b.jpg" is selected and
     * pendingResult cleared.
     */
    fun updateEditPhotoIndex(event: ImageEditEventHolder.ImageEditEvent) {
        val photoTitle = event.dataInfoName
        if (photoTitle == null) {
            EncryptionLog.debug(
                "EncryptionBrowserFullImageFragment",
                "[updateEditPhotoIndex]: update fileName is null",
            )
            return
        }

        val deleteName = event.deleteFileName
        EncryptionLog.debug(
            "EncryptionBrowserFullImageFragment",
            "[updateEditPhotoIndex]: update fileName is $photoTitle deleteFileName $deleteName",
        )
        val imageEntries = viewModel.imageList.value ?: mutableListOf<EncryptionImageInfo>()

        fun findIndexOfTitle(title: String) = imageEntries.indexOfFirst { it.getTitle() == title }
        // A title not yet in the list returns early and keeps pendingResult for the next try.
        val currentIndex = findIndexOfTitle(photoTitle).takeIf { it >= 0 } ?: return
        // While the replaced original is still in the list, the index and pendingResult stay as
        // they are, and the next needsRefresh or new image list tries again.
        if (deleteName != null && findIndexOfTitle(deleteName) >= 0) {
            return
        }
        EncryptionLog.debug("EncryptionBrowserFullImageFragment", "Latest index (small dataset): $currentIndex")
        viewModel.setCurrentIndex(currentIndex)
        viewModel.pendingResult.value = null
    }

    /**
     * A copy already decrypted into the temporary browse folder under the image's title is
     * returned at once as a FileProvider URI.
     */
    suspend fun prepareFileUri(
        context: Context,
        currentImageInfo: EncryptionImageInfo,
    ): Uri? {
        val decryptedPath = "/data/data/com.oplus.encryption/files/decrypted/temp_browser".joinPath(currentImageInfo.getTitle())
        val decryptedFile = File(decryptedPath)
        if (decryptedFile.exists()) {
            return FileProvider.getUriForFile(context, "com.oplus.encryption", decryptedFile)
        }
        val needSpace = dataLength(currentImageInfo.getSize())
        if (FileUtil.hasEnoughInternalSpace(needSpace)) {
            withContext(Dispatchers.Main) { }
        } else {
            val encryptedPath = "/data/data/com.oplus.encryption/files/encrypted/files".joinPath(currentImageInfo.getTitle())
            val encryptedFile = File(encryptedPath)
            val decrypted = decryptFile(encryptedFile, decryptedFile, { false }, null)
            if (decrypted) {
                return FileProvider.getUriForFile(context, "com.oplus.encryption", decryptedFile)
            }
            withContext(Dispatchers.Main) { }
        }
        return null
    }

    /**
     * Types -1 and 0 clear the toolbar menu and hide the icon; 1 shows the non-playable icon with
     * no menu; 2 shows the playable icon and the play item.
     */
    private fun updateLivePlayIcon(currentImageType: Int) {
        EncryptionLog.debug(
            "EncryptionBrowserFullImageFragment",
            "[updateLivePlayIcon] currentImageType = $currentImageType",
        )
        liveIconShown = false
        when (currentImageType) {
            -1,
            0,
            -> {
                with(photoBinding) {
                    toolbarBinding.toolbar.menu.clear()
                    iconContainer.visibility = View.GONE
                }
            }
            1 -> {
                with(photoBinding) {
                    toolbarBinding.toolbar.menu.clear()
                    // The icon copies the toolbar's visibility, so in full screen it stays hidden.
                    iconContainer.setVisibility(toolbarBinding.toolbarBackground.getVisibility())
                    iconView.setImageResource(R.drawable.ic_olive_not_playable)
                }
            }
            2 -> {
                with(photoBinding) {
                    iconView.setImageResource(R.drawable.ic_olive_playable)
                    iconContainer.setVisibility(toolbarBinding.toolbarBackground.getVisibility())
                    toolbarBinding.toolbar.apply {
                        // The play menu is inflated only when the toolbar has none, so repeated
                        // calls add no duplicate items.
                        if (menu.size() == 0) {
                            inflateMenu(R.menu.menu_item_play_livephoto)
                        }
                        menu?.findItem(R.id.play_live_photo)?.setOnMenuItemClickListener(
                            MenuItemClickListener(this@EncryptionBrowserFullImageFragment, 0),
                        )
                    }
                }
            }
        }
    }

    /**
     * An editor launched from here is closed together with this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (requestCode > 0) {
            activity?.finishActivity(requestCode)
        }
    }

    companion object {
        /**
         * Kept in the companion, so one flag is shared by every instance of this fragment in the
         * process.
         */
        private var isViewDestroyed = false
    }

    /**
     * Title is the formatted date taken and subtitle its time of day; a missing date falls back to
     * 0, the epoch.
     */
    private fun updatePageTitle() {
        val currentInfo = viewModel.getCurrentImageInfo()
        EncryptionLog.warn("EncryptionBrowserFullImageFragment", "[updatePageTitle] item ${currentInfo?.dateTaken} ")
        if (currentInfo != null) {
            photoBinding.toolbarBinding.toolbar.title = TimeFormatUtils.formatTimestamp((currentInfo.dateTaken ?: 0L))
            photoBinding.toolbarBinding.toolbar.subtitle =
                DateUtils.formatDateTime(
                    requireActivity(),
                    (currentInfo.dateTaken ?: 0L),
                    DateUtils.FORMAT_SHOW_TIME,
                )
            updateLivePlayIcon(currentInfo.getImageTypeValue())
        } else {
            EncryptionLog.warn("EncryptionBrowserFullImageFragment", "[updatePageTitle] item is null")
        }
    }

    /**
     * Folder browsing hides edit, so nothing is changed in that mode.
     */
    internal fun updateEditMenuState() {
        val menu = photoBinding.navigationTool.menu
        val isBrowsingFolder = operationType == 1
        if (isBrowsingFolder) {
            return
        }
        val currentInfo = viewModel.getCurrentImageInfo()
        val enabled = PackageUtils.hasGalleryEditSupport(requireActivity()) &&
            currentInfo != null && currentInfo.getKind() != 2
        menu.findItem(R.id.action_edit)?.isEnabled = enabled
    }
}
