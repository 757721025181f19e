/*
 * Lets the user pick files of one media category, read from the fragment arguments, and shows them
 * either as a titled image grid or as a plain list. On first setup it seeds the view model with
 * the pick type, folder filter and media types, then queues a background load task. After that,
 * LiveData observers drive the UI: toolbar title, select-all label, adapter contents, empty-state
 * animation, bottom navigation enablement and the loading dialog. Tasks selected here are kept in
 * a list that the hosting dialog activity checks and prunes through lambdas. The navigation bar
 * styling is recomputed on insets, resume, view creation and every item update.
 */
package com.oplus.encryption.main.fragment

import kotlin.math.roundToInt
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStrings
import app.res.EmptyStateResources
import app.res.IdRes
import app.res.LayoutRes
import app.res.MenuNavigationIds
import app.binding.EncryptionPickBinding
import com.garberex.appcompat.toolbar.COUIToolbar
import com.oplus.encryption.common.DimenRes
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.activity.BaseBindingFragment
import com.oplus.encryption.common.repository.EncryptionRepository
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.main.activity.AbsEncryptionDialogActivity
import com.oplus.encryption.main.adapters.TitleAwarePickAdapter
import com.oplus.encryption.main.adapters.PickAdapter
import com.oplus.encryption.main.browse.gallery.BrowseDismissListener
import com.oplus.encryption.main.browse.gallery.MenuItemClickListener
import com.oplus.encryption.main.model.tasks.LoadPickFileInfoTask
import com.oplus.encryption.main.utils.getFolderTypes
import com.oplus.encryption.main.utils.setEmptyStateAnim
import com.oplus.encryption.main.view.DelayLoadingMinShowTimeDialog
import com.oplus.encryption.main.viewmodel.pick.EncryptionPickViewModel
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import dispatcher.TaskDispatcher
import icons.DrawableIds
import res.ColorRes
import app.security.FoldingScreenUtils
import app.res.ThemeIds
import app.theme.ThemeUtils

/**
 * Bound to EncryptionPickBinding and EncryptionPickViewModel through the base class, which gets
 * the view model type from getViewModelClass.
 */
class EncryptionPickFragment :
        BaseBindingFragment<EncryptionPickBinding, EncryptionPickViewModel>() {

    /**
     * Assigned at the start of initBinding, so any read before that call throws the lateinit
     * access exception.
     */
    lateinit var binding: EncryptionPickBinding
    private lateinit var adapter: PickAdapter
    /**
     * Only initialised in the image-pick branch; both callers of updateSpanCount are limited to
     * pick type 0, so the grid manager is never touched in list mode.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    private var savedSpanCount = -1
    /**
     * Position that updateSpanCount scrolls back to after a configuration change; internal so
     * other code in this module can store it.
     */
    internal var scrollPosition = -1
    var lastClickTime = 0L
    /**
     * Starting column count for the new GridLayoutManager; updateSpanCount replaces it right after
     * the manager is attached.
     */
    private var spanCount = 4
    /**
     * Filled through viewModel.recordTask; the dialog activity's needToShow and removeTask lambdas
     * query and shrink this same list.
     */
    private val selectedTasks: ArrayList<AbsOperationTask<*>> = arrayListOf()
    override fun getViewModelClass(): Class<EncryptionPickViewModel> = EncryptionPickViewModel::class.java

    /** 当前时间戳 */
    private var lastUpdateTime: Long = 0

    /** 加载数据时的进度弹窗 */
    private val loadingDialog: DelayLoadingMinShowTimeDialog by lazy {
        // Built lazily, on first access from the loadingState observer or from onDestroy, so
        // requireActivity must succeed at that moment.
        DelayLoadingMinShowTimeDialog(
                        requireActivity(),
                        ThemeIds.COUIAlertDialog_Rotating,
                        null,
                        true
                )
                .apply {
                    val loading = StringRes.loading
                    // If the dialog view is not laid out yet, the message is posted to the decor
                    // view so it is set once the view exists.
                    if (isViewInitialized()) {
                        messageView?.setText(loading)
                    } else {
                        val decorView = dialog?.window?.decorView
                        decorView?.post { messageView?.setText(loading) }
                    }
                    // Not cancelable, so a back press cannot hide the dialog while data is still
                    // loading.
                    dialog?.setCancelable(false)
                }
    }

    /**
     * A single listener built with this fragment and 1; initBinding attaches it to the activity's
     * process dialog, or hands it to the activity.
     */
    private val dismissListener = BrowseDismissListener(this, 1)

    override fun createBodyView(): View {
        return binding.recyclerView
    }

    /**
     * Keeps a reference to the select-all item so the selectAll observer can relabel it; that item
     * stays null until this runs, which is why later uses go through safe calls.
     */
    override fun onToolbarCreated(toolbar: COUIToolbar) {
        toolbar.inflateMenu(MenuNavigationIds.menu_item_select_all)
        toolbar.setNavigationIcon(null)
        toolbar.setIsTitleCenterStyle(true)
        toolbar.menu?.findItem(IdRes.cancel)?.setOnMenuItemClickListener(PickMenuItemClickListener(this, 1))
        mSelectAllMenuItem = toolbar.menu?.findItem(IdRes.select_all)
        mSelectAllMenuItem?.setOnMenuItemClickListener(MenuItemClickListener(this, 2))
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_pick_layout
    }

    override fun initBinding(binding: EncryptionPickBinding, viewModel: EncryptionPickViewModel) {
        this.binding = binding
        binding.setViewModel(viewModel)
        binding.run {

            // Stores the application context rather than the activity, so the held context does
            // not keep the activity alive.
            val appContext = requireContext().applicationContext
            mContext = appContext
            // 设置导航栏背景色
            val backGroundColor = requireContext().getColor(ColorRes.coui_color_bar)
            val bgDrawable = ColorDrawable(backGroundColor)
            navigationView.background = bgDrawable

            // Navigation item selections are forwarded to MenuActionListener, built with 2, this
            // fragment and the view model.
            navigationView.setOnNavigationItemSelectedListener(
                    com.heytap.cloudkit.libsync.io.scheduler.MenuActionListener(2, this@EncryptionPickFragment, viewModel)::onMenuItemClick
            )
            // Missing arguments fall back to pick type 3 (list mode) and the folder filter "all".
            val pickType = arguments?.getInt("extra_position_type") ?: 3
            val fileFilter = arguments?.getString("extra_folder_id") ?: "all"

            val isImagePick = pickType == 0

            // A view model that outlives the view already has a state, so the seeding and the load
            // task are skipped and data is not loaded twice; the observers below are still
            // registered every time.
            if (viewModel.state == null) { // 避免初始化时重复调用
                viewModel.apply {
                    this.fileFilter = fileFilter
                    this.pickType = pickType
                    // The media types come from the pick type and folder filter, and the same list
                    // is handed to LoadPickFileInfoTask.
                    mediaTypes = getFolderTypes(pickType, fileFilter)
                    setState(emptyState)
                    hasGroupTitle = isImagePick
                    EncryptionRepository.observeDataChange(dataChangeObserver)
                    TaskDispatcher.instance.addTask(LoadPickFileInfoTask(getApplication(), mediaTypes))
                }
                // Setting true before the observer exists is fine: LiveData hands the latest value
                // to the observer once it becomes active.
                viewModel.loadingState.value = true
            } else {
                EncryptionLog.warn("EncryptionPickViewModel", "[initData] no need to init! state=${viewModel.state}")
            }

            // Setup RecyclerView
            val recyclerView = binding.recyclerView

            // If image pick, set end padding
            if (pickType == 0) {
                // Image picks get an end padding from dimens; left and top padding are set to 0
                // and the bottom padding is kept.
                recyclerView.setPadding(
                        0, // 没有左边衬结构
                        0,
                        requireContext().resources.getDimensionPixelSize(DimenRes.album_detail_recycler_margin_end),
                        recyclerView.paddingBottom
                )
            }

            recyclerView.apply {
                // The layout manager is attached before updateSpanCount, because that method
                // writes the column count into gridLayoutManager.
                if (isImagePick) {
                    this.setPercentIndentEnabled(false)
                    ViewCompat.setNestedScrollingEnabled(this, true)
                    gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
                    this.itemAnimator = null
                    this@EncryptionPickFragment.adapter =
                            TitleAwarePickAdapter(requireContext(), recyclerView, null).apply {
                                this.titlePositions = ArrayList()
                            }
                    binding.recyclerView.layoutManager = gridLayoutManager
                    binding.recyclerView.adapter = this@EncryptionPickFragment.adapter
                    updateSpanCount()
                } else {
                    this.layoutManager = LinearLayoutManager(requireContext())
                    this@EncryptionPickFragment.adapter = PickAdapter(requireContext(), recyclerView, null)
                    this.adapter = this@EncryptionPickFragment.adapter
                }
            }

            recyclerView.addOnScrollListener(PickerScrollListener(pickType, this@EncryptionPickFragment))
            val pickViewModel = this@EncryptionPickFragment.viewModel
            // On first setup this moves the view model from emptyState to selectState; on
            // re-creation it sets selectState again.
            pickViewModel.setState(pickViewModel.selectState)

            // Observe view model's data
            viewModel.titleData.observe(
                    viewLifecycleOwner,
                    Observer {
                        // The title is applied only when encrypting is exactly false; a null value
                        // also suppresses it.
                        if (viewModel.encrypting.value == false) {
                            setToolbarTitle(it)
                        }
                    }
            )
            viewModel.selectAll.observe(
                    viewLifecycleOwner,
                    Observer {
                        if (it) {
                            mSelectAllMenuItem?.title =
                                    getString(AppStrings.file_list_editor_cancel_select_all)
                        } else {
                            mSelectAllMenuItem?.title =
                                    getString(AppStrings.file_list_editor_select_all)
                        }
                    }
            )
            viewModel.items.observe(
                    viewLifecycleOwner,
                    Observer {
                        // Adapter contents are frozen while encrypting is not false, but the
                        // empty-state and toolbar handling below still runs.
                        if (viewModel.encrypting.value == false) {
                            if (pickType == 0) {
                                // Passes a fresh copy of the title indexes, so the adapter does
                                // not share the view model's collection.
                                adapter.setItemsWithTitles(
                                        ArrayList(viewModel.imageTitleInfo.titleIndexes),
                                        it
                                )
                            } else {
                                adapter.setItems(it)
                            }
                        }
                        if (it.isEmpty()) {
                            val context = requireContext()
                            // The animation depends on pick type and night mode; for example, type
                            // 1 at night gets empty_music_night. Types 2 and 3 share the "other"
                            // animation, and any other type leaves the animation unchanged.
                            when (this@EncryptionPickFragment.viewModel.pickType) {
                                0 -> {
                                    if (ThemeUtils.isNightMode(context)) {
                                        binding.emptyStateView.setEmptyStateAnim(
                                                EmptyStateResources.empty_image_video_night
                                        )
                                    } else {
                                        binding.emptyStateView.setEmptyStateAnim(
                                                EmptyStateResources.empty_image_video
                                        )
                                    }
                                }
                                1 -> {
                                    if (ThemeUtils.isNightMode(context)) {
                                        binding.emptyStateView.setEmptyStateAnim(
                                                EmptyStateResources.empty_music_night
                                        )
                                    } else {
                                        binding.emptyStateView.setEmptyStateAnim(
                                                EmptyStateResources.empty_music
                                        )
                                    }
                                }
                                2 -> {
                                    if (ThemeUtils.isNightMode(context)) {
                                        binding.emptyStateView.setEmptyStateAnim(
                                                EmptyStateResources.empty_other_night
                                        )
                                    } else {
                                        binding.emptyStateView.setEmptyStateAnim(
                                                EmptyStateResources.empty_other
                                        )
                                    }
                                }
                                3 -> {
                                    if (ThemeUtils.isNightMode(context)) {
                                        binding.emptyStateView.setEmptyStateAnim(
                                                EmptyStateResources.empty_other_night
                                        )
                                    } else {
                                        binding.emptyStateView.setEmptyStateAnim(
                                                EmptyStateResources.empty_other
                                        )
                                    }
                                }
                            }
                            // 调整Toolbar样式
                            toolbar?.setNavigationIcon(DrawableIds.coui_menu_ic_cancel)
                            // An empty list shows the cancel navigation icon, uses a non-centred
                            // title and hides the cancel and select-all items; the else branch
                            // removes the icon and shows the items again.
                            toolbar?.setIsTitleCenterStyle(false)
                            // 隐藏Toolbar菜单
                            setSelectModeMenuVisible(toolbar, false)
                        } else {
                            // Recover Toolbar navigation icon
                            toolbar?.setNavigationIcon(null)
                            // Show Toolbar menu
                            setSelectModeMenuVisible(toolbar, true)
                        }
                        // Items decide the bar colour and padding, so the navigation layout is
                        // recomputed after every update.
                        layoutNavigationIfNeed()
                    }
            )

            viewModel.selectedNone.observe(
                    viewLifecycleOwner,
                    Observer {
                        // Every bottom navigation item is disabled while nothing is selected and
                        // enabled again once something is.
                        for (i in 0 until navigationView.menu.size()) {
                            navigationView.menu.getItem(i).isEnabled = !it
                        }
                    }
            )

            // The list stays invisible until loading ends; the loadingState observer restores
            // alpha 500 ms after the dialog is dismissed.
            recyclerView.alpha = 0f

            // Listen to loading state
            viewModel.loadingState.observe(
                    viewLifecycleOwner,
                    Observer { it ->
                        if (it) {
                            // Showing is scheduled with a 100 ms argument, and hiding goes through
                            // dismissWithMinTime instead of a direct dismiss.
                            loadingDialog.scheduleShow(100)
                        } else {
                            loadingDialog.dismissWithMinTime()
                            binding.recyclerView.postDelayed({
                                binding.recyclerView.alpha = 1f
                            }, 500)
                        }
                    }
            )
            // Each task the view model records is kept here, and the dialog activity reads and
            // removes these entries.
            viewModel.recordTask = { task -> selectedTasks.add(task) }
            (activity as? AbsEncryptionDialogActivity)?.dialogViewModel?.let {
                it.needToShow = { task -> selectedTasks.contains(task) }
                it.removeTask = { task -> selectedTasks.remove(task) }
            }
            // When none of the three SecretKeyManager checks holds, the activity is finished as
            // soon as transferring becomes true; false values are ignored.
            if (!SecretKeyManager.isUsingSeChip() &&
                            !SecretKeyManager.isNfcChipSupported() &&
                            !SecretKeyManager.isStrongBoxSupported()
            ) {
                viewModel.transferring.observe(
                        viewLifecycleOwner,
                        Observer<Boolean> {
                            if (!it) {
                                return@Observer
                            }
                            activity?.finish()
                        }
                )
            } else {
                (activity as? AbsEncryptionDialogActivity)?.let {
                    val processDialog = it.processDialog
                    // An existing process dialog gets the listener directly; otherwise the
                    // activity stores it in processDismissListener.
                    if (processDialog != null) {
                        processDialog.dialog?.setOnDismissListener(dismissListener)
                    } else {
                        it.processDismissListener = dismissListener
                    }
                }
            }
        }
    }

    private var mSelectAllMenuItem: MenuItem? = null

    /**
     * Columns come from the screen width in dp, rounded; for example, 1080 px at density 2.75
     * gives 392.7, rounded to 393, which goes to computeColumnCount with 1.
     */
    private fun updateSpanCount(isConfigChange: Boolean = false) {
        val displayMetrics = resources.displayMetrics
        val roundFloatWidth = (displayMetrics.widthPixels / resources.displayMetrics.density).roundToInt()
        spanCount = FoldingScreenUtils.computeColumnCount(roundFloatWidth, 1)
        gridLayoutManager.spanCount = spanCount
        // Only a configuration change restores scrollPosition; the first call from initBinding
        // leaves the scroll alone.
        if (isConfigChange) {
            binding.recyclerView.scrollToPosition(scrollPosition)
        }
    }

    /** 如果需要, 改变navigation view样式 */
    private fun layoutNavigationIfNeed() {
        // A null or empty item list gets the card background colour and padding zeroed on all
        // sides except the top; otherwise the bar colour is set and PostedAction(1, this) is
        // posted to the navigation view.
        val isEmpty = viewModel.items.value.isNullOrEmpty()
        if (isEmpty) {
            setBarBackgroundColor(requireContext().getColor(ColorRes.coui_color_background_with_card))
            binding.recyclerView.setPadding(0, binding.recyclerView.paddingTop, 0, 0)
            return
        }
        setBarBackgroundColor(requireContext().getColor(ColorRes.coui_color_bar))
        binding.navigationView.post(PostedAction(1, this))
    }

    override fun onApplyWindowInsets(windowInsetsCompat: WindowInsetsCompat) {
        layoutNavigationIfNeed()
    }

    /**
     * The pick type is read again from the arguments; missing arguments give null, which is not 0,
     * so list mode never touches the grid manager.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (arguments?.getInt("extra_position_type") == 0) {
            updateSpanCount(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forced dismissal keeps the dialog from outliving the fragment.
        loadingDialog.forceDismiss()
    }

    override fun onResume() {
        super.onResume()
        layoutNavigationIfNeed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted to the view's queue, so the layout runs after the current creation pass has
        // finished.
        view?.post {
            layoutNavigationIfNeed()
        }
    }

    // toggle visibility of the cancel and select_all menu items
    private fun setSelectModeMenuVisible(toolbar: COUIToolbar?, visible: Boolean) {
        toolbar?.menu?.findItem(IdRes.cancel)?.isVisible = visible
        toolbar?.menu?.findItem(IdRes.select_all)?.isVisible = visible
    }

    companion object {
        const val POSITION_TYPE_ALL = 0
    }
}
