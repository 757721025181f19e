/*
 * Customises shared-element transitions for activities using MaterialContainerTransform. A call to
 * onMapSharedElements before any onSharedElementEnd attaches enter listeners; later calls attach
 * return listeners and hold the transform's end state. Snapshot callbacks store the shared view in
 * sharedElementRef, which the transition listeners also read and clear, and pass its shape model
 * and snapshot along through view tags. After the first pass, the bounds recorded in
 * onSharedElementEnd are reapplied in the next onSharedElementStart.
 */
package ui.transition

import android.app.Activity
import android.app.SharedElementCallback
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.View
import android.view.Window

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.google.android.material.shape.Shapeable
import com.google.android.material.transition.platform.MaterialContainerTransform

import java.lang.ref.WeakReference

/**
 * 全局共享元素转场回调
 */
class SharedElementTransitionCallback : SharedElementCallback() {
    // 首次回调时为true，onSharedElementEnd后置为false
    private var firstPass = true

    // 用于第二次捕获的BOUNDS
    private var sharedElementEndBounds: Rect? = null

    /**
     * Constant true, so both fade branches in onMapSharedElements always run.
     */
    private val applyFadeTransition: Boolean = true

    /**
     * Shared between this callback and the transition listeners; the WeakReference lets the view
     * still be collected, and ClearViewRefListener resets it to null.
     */
    companion object {
        // 最近一次捕获快照的共享View
        var sharedElementRef: WeakReference<View>? = null
    }

    /**
     * 全局移除Window颜色
     */
    object ColorFilterHelper {
        /**
         * mutate() gives this window its own drawable state, so the CLEAR filter does not alter
         * other users of the same background resource.
         */
        fun clearDecorBackground(window: Window) {
            val drawable: Drawable = window.decorView.background.mutate()
            drawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.TRANSPARENT, BlendModeCompat.CLEAR)
        }
    }

    override fun onCaptureSharedElementSnapshot(
        sharedElement: View,
        viewToGlobalMatrix: Matrix,
        screenBounds: RectF
    ): Parcelable {
        // 建立弱引
        sharedElementRef = WeakReference(sharedElement)
        return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds)
    }

    override fun onCreateSnapshotView(context: Context, snapshot: Parcelable): View {
        val view = super.onCreateSnapshotView(context, snapshot)
        // 把共享View的形状模型放到快照View的tag上
        (sharedElementRef?.get() as? Shapeable)?.let {
            // Only shapeable views pass their ShapeAppearanceModel along; for other views the
            // snapshot tag stays unset.
            view.tag = it.shapeAppearanceModel
        }
        return view!!
    }

    override fun onMapSharedElements(names: List<String>, sharedElements: Map<String, View>) {
        // Only the first name's view is handled; empty inputs skip all wiring.
        if (!names.isEmpty() && !sharedElements.isEmpty()) {
            // 获取SharedElement
            sharedElements[names[0]]?.let { sharedElement ->
                // 向上查找所属Activity
                var activity: Activity? = null
                // Walks down baseContext links until an Activity is found; if the chain ends
                // without one, activity stays null and no listeners are attached.
                var context = sharedElement.context
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                activity?.window?.also { window ->
                    if (firstPass) {
                        if (applyFadeTransition) {
                            window.sharedElementEnterTransition?.let {
                                if (it is MaterialContainerTransform) {
                                    if (it.duration > 0) {
                                        // The window background fade lasts twice as long as the
                                        // transform: a 300 ms transform gives 600 ms, and a zero
                                        // or negative duration leaves the fade duration unchanged.
                                        window.transitionBackgroundFadeDuration = it.duration * 2
                                    }
                                    it.addListener(SharedElementEnterListener(window))
                                }
                            }
                        }
                    } else {
                        // Return branch, reached once onSharedElementEnd has cleared firstPass.
                        window.sharedElementReturnTransition?.let {
                            if (it is MaterialContainerTransform) {
                                it.isHoldAtEndEnabled = true
                                // activity is non-null here because window was obtained from it.
                                it.addListener(SharedElementReturnListener(activity!!))

                                if (applyFadeTransition) {
                                    if (it.duration > 0) {
                                        window.transitionBackgroundFadeDuration =
                                            it.duration * 2
                                    }
                                    it.addListener(WindowReturnListener(window))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSharedElementEnd(
        sharedElementNames: List<String>,
        sharedElements: List<View>,
        sharedElementSnapshots: List<View>
    ) {
        // 清除onSharedElementStart中设置的快照tag
        if (!sharedElements.isEmpty() && sharedElements[0].tag is View) {
            sharedElements[0].tag = null
        }
        // 非首次回调时记录共享View的位置
        if (!firstPass && !sharedElements.isEmpty()) {
            val view = sharedElements[0]
            sharedElementEndBounds =
                Rect(view.left, view.top, view.right, view.bottom)
        }

        // Set after recording, so the first onSharedElementEnd call never stores bounds.
        firstPass = false
    }

    override fun onSharedElementStart(
        sharedElementNames: List<String>,
        sharedElements: List<View>,
        sharedElementSnapshots: List<View>
    ) {
        // 把快照View放到共享View的tag上
        if (!sharedElements.isEmpty() && !sharedElementSnapshots.isEmpty()) {
            // This overwrites any earlier tag on the shared view and is removed again in
            // onSharedElementEnd.
            sharedElements[0].tag = sharedElementSnapshots[0]
        }

        // Runs only after bounds have been recorded, so a fresh callback's first start call does
        // nothing here.
        if (!firstPass && !sharedElements.isEmpty() && sharedElementEndBounds != null) {
            // 按记录的位置重新测量并布局共享View
            val view = sharedElements[0]
            // EXACTLY specs force the recorded size: bounds 0,0,200,100 measure the view at 200 by
            // 100 before it is laid out at those edges.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(sharedElementEndBounds!!.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(sharedElementEndBounds!!.height(), View.MeasureSpec.EXACTLY)
            )
            view.layout(
                sharedElementEndBounds!!.left,
                sharedElementEndBounds!!.top,
                sharedElementEndBounds!!.right,
                sharedElementEndBounds!!.bottom
            )
        }
    }
}
