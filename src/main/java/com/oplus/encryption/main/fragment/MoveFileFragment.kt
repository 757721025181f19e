/*
 * Lets the user pick a destination folder for the pending media items, and plays a short animation
 * once the move or folder creation has finished. onAttach registers transferListener with
 * TransferTaskManager, and onDestroy removes it. onCreateView shows the first item's thumbnail and
 * a count title, then fills a grid adapter from the view model's folder list, leaving out the
 * items' shared source folder. When a CreateFolderTask or MoveFileTask reports its outcome, the
 * listener shows a toast and logs the operation. On success it flies the header icon toward the
 * grid cell at targetPosition and then dismisses the parent panel.
 */
package com.oplus.encryption.main.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.garberex.appcompat.animation.COUIEaseInterpolator
import com.garberex.component.responsiveui.ResponsiveUIModel
import com.garberex.component.responsiveui.window.LayoutGridWindowSize
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.main.adapters.FolderListAdapter
import com.oplus.encryption.main.model.tasks.MoveFileTask
import com.oplus.encryption.main.utils.getFolderTypes
import com.oplus.encryption.main.view.TextInputDialog
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel
import com.oplus.encryption.taskmanager.transfer.AbsOperationTask
import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import app.task.BaseTask
import app.support.CommonUtils
import app.res.AppStrings
import app.res.DimenRes
import app.res.IdRes
import app.res.LayoutRes
import app.res.CloudEncryptionStrings
import app.binding.FolderPanelBinding
import app.dbutil.EncryptionUtils
import app.security.FoldingScreenUtils
import ui.grid.FixedGridDecoration
import folder.task.CreateFolderTask
import com.oplus.encryption.main.viewmodel.binding.FolderItem
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData
import kotlin.math.roundToInt

/**
 * Shorthand so the header thumbnail is referred to as icon; it resolves to the binding's
 * imageView.
 */
private val FolderPanelBinding.icon get() = imageView

class MoveFileFragment : Fragment() {

    companion object {
        private const val TAG = "MoveFileFragment"

        const val DEFAULT_INDEX = 0
    }

    lateinit var mContext: Context
    lateinit var binding: FolderPanelBinding
    lateinit var adapter: FolderListAdapter
    lateinit var viewModel: EncryptionFolderViewModel
    lateinit var gridItemDecoration: FixedGridDecoration
    lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Used as a RecyclerView child index by startIconMoveAnimation2; only values above 0 start the
     * animation, and 0 or below dismisses the panel at once.
     */
    var targetPosition = DEFAULT_INDEX
    /**
     * The pending entities to move; onCreateView replaces it from EncryptionUtils, and it is also
     * handed to the create-folder dialog.
     */
    var items = listOf<MediaItemInfo>()
    val mainHandler = Handler(Looper.getMainLooper())
    var isMoving = false
    /**
     * Built on first access and needs mContext and viewModel, so it must not be touched before
     * onCreateView; onDestroy's release() also counts as an access.
     */
    val createFolderDialog: TextInputDialog by lazy {
        TextInputDialog(mContext, viewModel.userId, "4", null, items)
    }
    /**
     * Only CreateFolderTask and MoveFileTask are tracked; isMoving is true from when such a task
     * is added until its outcome arrives in onTaskCancelled.
     */
    val transferListener = object : TransferTaskManager.TaskListenerAdapter() {
        override fun onTaskAdded(task: BaseTask) {
            if (task is CreateFolderTask || task is MoveFileTask) {
                isMoving = true
            }
        }

        override fun onTaskCancelled(task: BaseTask) {
            if (task is CreateFolderTask || task is MoveFileTask) {
                isMoving = false
                // The outcome is read from task.result in onTaskCancelled: success leads to the
                // animation path, otherwise a failure toast is shown.
                if (task.result.isSuccess) {
                    if (targetPosition > 0) {
                        EncryptionLog.info(TAG, "startIconMoveAnimation() move to position: $targetPosition")
                        // Only position 1 with clicks enabled waits 500 ms on the main handler
                        // before animating; for example, targetPosition 3 animates immediately.
                        if (targetPosition == 1 && adapter.clickEnabled) {
                            mainHandler.postDelayed({
                                startIconMoveAnimation2()
                            }, 500L)
                        } else {
                            startIconMoveAnimation2()
                        }
                    } else {
                        // With no usable target cell there is nothing to fly toward, so the panel
                        // is closed directly.
                        EncryptionLog.error(TAG, "startIconMoveAnimation() position$targetPosition error")
                        dismissParentPanel()
                    }
                    // The success toast is shown on both branches, whether or not the animation
                    // runs.
                    CommonUtils.showToastMessage(mContext, 1,
                        mContext.getString(AppStrings.encrypt_move_success))
                } else {
                    CommonUtils.showToastMessage(mContext, 1,
                        mContext.getString(AppStrings.encrypt_move_to_fail))
                }
                // Runs after both success and failure, so any OperationResult with a successList
                // is logged with its size under the first folder type for "all"; other result
                // types skip logging.
                val result = task.result as? AbsOperationTask.OperationResult<*>
                val successList = result?.successList
                successList?.let {
                    val appContext = AppBackgroundState.getContext()
                    val folderType = getFolderTypes(viewModel.userId, "all")[DEFAULT_INDEX]
                    app.support.CommonUtils.logOperation(
                        appContext, folderType, "operation_move",
                        successList.size
                    )
                }
            }
        }
    }

    /**
     * Registering here and removing in onDestroy keeps the listener for the fragment's whole
     * attached life, including while its view is rebuilt.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        isMoving = false
        TransferTaskManager.getInstance().addObserver(transferListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_move_file, container, false)
        binding.lifecycleOwner = this
        // Prefers the shared folder view model held by EncryptionUtils; only when that is absent
        // or of another type is an activity-scoped one created.
        viewModel = EncryptionUtils.folderViewModel as? EncryptionFolderViewModel ?: ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application),
        )[EncryptionFolderViewModel::class.java]
        adapter = FolderListAdapter(viewModel.userId)
        adapter.listener = MoveFileCallback(this)
        gridItemDecoration = FixedGridDecoration()
        val ctx = mContext.applicationContext
        // calculateSpanCount returns a width in dp, and computeRowCount turns it, with the
        // decoration's item width and side inset, into the grid's span count.
        val spanCount = calculateSpanCount()
        gridLayoutManager = GridLayoutManager(
            ctx,
            FoldingScreenUtils.computeRowCount(
                spanCount,
                gridItemDecoration.itemWidthDp,
                0,
                gridItemDecoration.sideInset,
            ),
        )
        // Forces the header icon to a square of the panel title icon size.
        val iconSize = resources.getDimensionPixelSize(DimenRes.panel_title_icon_width)
        binding.icon.apply {
            val params: ViewGroup.LayoutParams = layoutParams
            params.width = iconSize
            params.height = iconSize
            layoutParams = params
        }
        binding.recyclerView.apply {
            var params = layoutParams
            // Horizontal padding is cleared only under a LinearLayout parent; reassigning the
            // params triggers a fresh layout.
            if (params is LinearLayout.LayoutParams) {
                setPadding(0, paddingTop, 0, paddingBottom)
                layoutParams = params
            }
            adapter = this@MoveFileFragment.adapter
            layoutManager = gridLayoutManager
            addItemDecoration(gridItemDecoration)
        }

        // A null pending list keeps the previous items instead of clearing them.
        items = EncryptionUtils.pendingEntities ?: items
        val size = items.size
        // With nothing to move, the panel is dismissed, but the view is still built and returned.
        if (size <= 0) {
            dismissParentPanel()
        } else {
            // size is passed both as the plural quantity and as the format argument.
            binding.titleView.text =
                resources.getQuantityString(CloudEncryptionStrings.encrypt_move_dialog_desc, size, size)
            val info = items[DEFAULT_INDEX]
            // Only the first item's thumbnail represents the whole selection.
            val type = support.CommonUtils.getFileThumbnailType(info)
            type.load(mContext, info, binding.icon)
        }
        // Common source folder of the moved items, or "all" when they come from different folders
        val srcFolderId = if (items.isNotEmpty()) {
            val child0ParentId = items[DEFAULT_INDEX].album ?: "all"
            // A null album counts as "all"; for example, albums A and A give A, while A and null
            // give "all".
            if (items.count { it.album ?: "all" != child0ParentId } == 0) {
                child0ParentId
            } else {
                "all"
            }
        } else {
            "all"
        }
        viewModel.folderItems.apply {
            // Bound to viewLifecycleOwner, so the observer ends with the view rather than with the
            // fragment.
            observe(viewLifecycleOwner) {
                EncryptionLog.debug(TAG, "observe folderListLiveData")
                val folderList = mutableListOf<ICheckBindingData>()
                for (i in it) {
                    if (i !is FolderItem) continue
                    // Folders whose type string is shorter than 32 characters, a null type
                    // counting as empty, are never offered as targets.
                    if ((i.folderInfo.type ?: "").length < 32) continue
                    if (srcFolderId != i.folderInfo.type) {
                        folderList.add(i)
                    }
                }
                // The adapter's own list is mutated in place; this cast assumes it is an
                // ArrayList.
                val items = adapter.items as ArrayList<ICheckBindingData>
                // The list is rebuilt only when the filtered count differs and is non-empty; an
                // update with the same count leaves the adapter as it is.
                if (items.size != folderList.size && folderList.isNotEmpty()) {
                    val innerFolder = folderList[DEFAULT_INDEX] as FolderItem
                    if (items.size > 0) {
                        // Every current entry is cast to FolderItem. If none matches the first
                        // filtered folder, that slot gets a new FolderInfo carrying only its name,
                        // followed by the remaining folders.
                        if (items.firstOrNull {
                                (it as FolderItem).folderInfo.type == innerFolder.folderInfo.type
                            } == null) {
                            items.clear()
                            items.add(
                                FolderItem(
                                    FolderInfo().also { info ->
                                        info.name = innerFolder.folderInfo.getName()
                                    },
                                    viewModel,
                                )
                            )
                            if (folderList.size > 1) {
                                items.addAll(folderList.subList(1, folderList.size))
                            }
                        } else {
                            items.clear()
                            items.addAll(folderList)
                        }
                    } else {
                        items.clear()
                        items.addAll(folderList)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

        if (EncryptionUtils.folderViewModel == null) {
            // 如果viewModel未加载，那么手动recovery一下，方式Panel为空
            viewModel.reloadFolders()
        }
        return binding.rootLayout
    }

    /**
     * Unregisters the transfer listener so task callbacks stop reaching a destroyed fragment, then
     * releases the dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        EncryptionLog.debug(TAG, "onDestroy")
        TransferTaskManager.getInstance().removeObserver(transferListener)
        createFolderDialog.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the span count with the same formula as onCreateView for the new screen size.
        gridLayoutManager.spanCount =
            FoldingScreenUtils.computeRowCount(
                calculateSpanCount(),
                gridItemDecoration.itemWidthDp,
                0,
                gridItemDecoration.sideInset,
            )
        binding.recyclerView.apply {
            // Removing and re-adding the decoration makes the grid apply its offsets again under
            // the new configuration.
            removeItemDecoration(gridItemDecoration)
            addItemDecoration(gridItemDecoration)
        }
    }

    /**
     * Does nothing unless the parent is a MoveFilePanelFragment.
     */
    fun dismissParentPanel() {
        (parentFragment as? MoveFilePanelFragment)?.dismissPanel()
    }

    /**
     * Returns the grid's usable width in dp. On a large screen it is the responsive width(0, 5)
     * minus twice the title icon padding, divided by density. Otherwise it is the screen width in
     * dp minus 32; for example, 1080 px at density 3 gives 360 - 32 = 328.
     */
    fun calculateSpanCount(): Int {
        return if (FoldingScreenUtils.isLargeScreen()) {
            val metrics = AppBackgroundState.getContext().resources.displayMetrics
            val viewPortWidth = ResponsiveUIModel(
                mContext,
                LayoutGridWindowSize(metrics.widthPixels, metrics.heightPixels),
            ).width(0, 5) -
                    resources.getDimensionPixelSize(DimenRes.panel_title_icon_padding_vertical) * 2
            (viewPortWidth / resources.displayMetrics.density).roundToInt()
        } else {
            (resources.displayMetrics.widthPixels / resources.displayMetrics.density)
                .roundToInt() - 32
        }
    }

    fun startIconMoveAnimation2() {
        val iconView = binding.icon

        val sPosition = IntArray(2)
        iconView.getLocationOnScreen(sPosition)
        // getChildAt counts only the attached child views, so targetPosition is an index among the
        // visible cells, not an adapter position.
        val itemView = binding.recyclerView.getChildAt(targetPosition)
        val view = itemView?.findViewById<ImageView>(IdRes.icon)

        // Without a target view the animation is skipped, and the panel still closes.
        if (itemView == null || view == null) {
            dismissParentPanel()
            EncryptionLog.error(
                TAG,
                "startIconMoveAnimation() position: $targetPosition get null view"
            )
            return
        }

        val ePosition = IntArray(2)
        itemView.getLocationOnScreen(ePosition)
        // Centres the header icon over the cell's inner icon, measured from the cell's top-left
        // corner with integer halves. For example, cell x 200, inner width 96 and header width 48
        // give 200 + 48 - 24 = 224, and the translation is 224 minus the header's own x.
        val fromx = ePosition[0].toFloat() + view.width / 2 - iconView.width / 2
        val fromy = ePosition[1].toFloat() + view.height / 2 - iconView.height / 2
        val aniPositionX =
            ObjectAnimator.ofFloat(iconView, "translationX", fromx - sPosition[0])
                .setDuration(400)
        val aniPositionY =
            ObjectAnimator.ofFloat(iconView, "translationY", fromy - sPosition[1])
                .setDuration(400)
        val aniAlpha = ObjectAnimator.ofFloat(iconView, "alpha", 1f, 0f).setDuration(200)

        // The target icon pulses to 1.08 and back, 200 ms each way.
        val aniMove1X = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.08f).setDuration(200)
        val aniMove1Y = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.08f).setDuration(200)
        val aniMove2X = ObjectAnimator.ofFloat(view, "scaleX", 1.08f, 1f).setDuration(200)
        val aniMove2Y = ObjectAnimator.ofFloat(view, "scaleY", 1.08f, 1f).setDuration(200)

        val animatorSet = AnimatorSet()
        val set1 = AnimatorSet()
        set1.play(aniPositionX).with(aniPositionY)
        set1.interpolator = COUIEaseInterpolator()
        val animatorSet2 = AnimatorSet()
        animatorSet2.play(aniAlpha)
        animatorSet2.interpolator = COUIEaseInterpolator()
        // Translation runs from 0 to 400 ms and the fade from 300 to 500 ms. The pulse runs from
        // 300 to 700 ms, so the whole set lasts about 700 ms.
        animatorSet2.startDelay = 300

        val animatorSet3 = AnimatorSet()
        animatorSet3.play(aniMove1X).with(aniMove1Y)
        // after() chains the shrink so that it starts only when the grow has finished.
        animatorSet3.play(aniMove2X).with(aniMove2Y).after(aniMove1X)
        animatorSet3.interpolator = COUIEaseInterpolator()
        animatorSet3.startDelay = 300

        animatorSet.playTogether(set1, animatorSet2, animatorSet3)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The panel closes 300 ms after the set ends, about 1000 ms after the start; a
                // cancelled set also reaches onAnimationEnd and closes the panel.
                mainHandler.postDelayed({
                    dismissParentPanel()
                }, 300L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animatorSet.start()
    }
}
