/*
 * Provides a base panel that lives inside a COUIBottomSheetDialogFragment parent and closes
 * through that parent. The parent is looked up with a safe cast on each use, so dismissal, back
 * handling and re-tinting do nothing when the parent is another type. initView sets up the panel
 * in a fixed order, and subclasses supply the body and, if they wish, a toolbar. On API 36 and
 * above, a back callback is registered on the parent dialog when the view is created and removed
 * again when the view is destroyed.
 */
package com.oplus.encryption.common.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.viewmodel.CreationExtras
import com.garberex.appcompat.panel.COUIPanelFragment
import app.color.ColorResolver
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.oplus.encryption.R

abstract class BaseBottomDialogFragment : COUIPanelFragment() {

    /**
     * Keeps the exact callback instance that was registered, so onDestroyView can unregister that
     * same object; stays null below API 36.
     */
    private var onBackInvokedCallback: OnBackInvokedCallback? = null

    /**
     * Returning empty extras means view models built through the default factory get none of the
     * fragment's default extras, such as its arguments.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    /**
     * Runs first in initView, before the content is built; it does nothing unless a subclass
     * overrides it.
     */
    open fun initToolbar() {

    }

    /**
     * Subclasses build the panel body here; it runs after the toolbar and outside-touch setup and
     * before the back-key listener.
     */
    @SuppressLint("CommitTransaction")
    abstract fun initContentView()

    @SuppressLint("ClickableViewAccessibility")
    private fun initOutSideViewClickListener() {
        // Only ACTION_UP dismisses, so one tap closes the panel once; returning true consumes
        // every outside event, including down and move.
        setOutSideViewOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                dismissPanel()
            }
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, before super builds the view; the unregister in
        // onDestroyView keeps recreated views from stacking callbacks.
        addBackInvokedSupport()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Registers a back-invoked callback on the parent dialog that dismisses the panel.
     */
    private fun addBackInvokedSupport() {
        if (Build.VERSION.SDK_INT >= 36) {
            // Null when the parent is not a COUIBottomSheetDialogFragment or has no dialog yet;
            // the callback is then stored but never registered.
            val onBackInvokedDispatcher = (parentFragment as? COUIBottomSheetDialogFragment)?.dialog?.onBackInvokedDispatcher
            val callback = OnBackInvokedCallback {
                (parentFragment as? COUIBottomSheetDialogFragment)?.apply {
                    setCancelable(true)
                }
                dismissPanel()
            }
            onBackInvokedCallback = callback
            onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dispatcher is found again through the parent, so if the dialog is already gone
        // nothing is unregistered, but the field is cleared in either case.
        onBackInvokedCallback?.let { callback ->
            (parentFragment as? COUIBottomSheetDialogFragment)?.dialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(callback)
        }
        onBackInvokedCallback = null
    }

    /**
     * 返回键抬起时将父弹窗设为可取消
     */
    private fun initOnBackKeyListener() {
        // Every key passes through; only a released back key marks the parent cancelable, and the
        // event then goes on to the dialog.
        setDialogOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                (parentFragment as? COUIBottomSheetDialogFragment)?.apply {
                    setCancelable(true)
                }
            }
            //此处返回false,不拦截
            false
        }
    }

    /**
     * The order matters: the toolbar is set up before the content, and the key listener is added
     * last.
     */
    override fun initView(view: View) {
        initToolbar()
        initOutSideViewClickListener()
        initContentView()
        initOnBackKeyListener()
    }

    fun dismissPanel() {
        (parentFragment as? COUIBottomSheetDialogFragment)?.dismiss()
    }

    override fun onShow(show: Boolean?) {
        super.onShow(show)
        // Null when the parent dialog is not a COUIBottomSheetDialog, and then no tint is applied.
        val dialog = ((parentFragment as? COUIBottomSheetDialogFragment)?.dialog) as? COUIBottomSheetDialog
        // Re-tint the panel background with the current surface color; an unchanged color leaves
        // the panel as it is.
        dialog?.setPanelBackgroundTintColor(ColorResolver.getAttrColor(requireContext(), R.attr.couiColorSurfaceWithCard))
    }
}
