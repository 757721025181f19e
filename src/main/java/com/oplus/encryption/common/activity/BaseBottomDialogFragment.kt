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
import com.garberex.appcompat.panel.b0_2
import com.garberex.appcompat.panel.g0_2
import com.garberex.appcompat.panel.n_2
import e3.ColorResolver
import res.ColorTokens

abstract class BaseBottomDialogFragment : COUIPanelFragment() {

    private var onBackInvokedCallback: OnBackInvokedCallback? = null

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    open fun initToolbar() {

    }

    @SuppressLint("CommitTransaction")
    abstract fun initContentView()

    @SuppressLint("ClickableViewAccessibility")
    private fun initOutSideViewClickListener() {
        // Every touch outside the panel is consumed, but only the finger lifting dismisses it, so
        // a press or drag outside never closes it alone.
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
        // Registered before the view is built so that on SDK 36 and later a back gesture reaches
        // this callback. onDestroyView unregisters it.
        addBackInvokedSupport()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Registers a back-invoked callback on the parent dialog that dismisses the panel.
     */
    private fun addBackInvokedSupport() {
        if (Build.VERSION.SDK_INT >= 36) {
            val onBackInvokedDispatcher = (parentFragment as? b0_2)?.dialog?.onBackInvokedDispatcher
            val callback = OnBackInvokedCallback {
                (parentFragment as? b0_2)?.apply {
                    // The parent is made cancelable before dismissing, the same as the back-key
                    // listener does.
                    setCancelable(true)
                }
                dismissPanel()
            }
            // The instance is kept so onDestroyView can unregister it. If the parent has no dialog
            // it is stored but never registered.
            onBackInvokedCallback = callback
            onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackInvokedCallback?.let { callback ->
            (parentFragment as? b0_2)?.dialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(callback)
        }
        // Cleared so a second onDestroyView does not unregister it again.
        onBackInvokedCallback = null
    }

    /**
     * 返回键抬起时将父弹窗设为可取消
     */
    private fun initOnBackKeyListener() {
        setDialogOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                (parentFragment as? b0_2)?.apply {
                    setCancelable(true)
                }
            }
            //此处返回false,不拦截
            false
        }
    }

    /**
     * Subclasses supply initContentView. It runs after the outside-touch listener is set and
     * before the back-key listener.
     */
    override fun initView(view: View) {
        initToolbar()
        initOutSideViewClickListener()
        initContentView()
        initOnBackKeyListener()
    }

    fun dismissPanel() {
        (parentFragment as? b0_2)?.dismiss()
    }

    override fun onShow(show: Boolean?) {
        super.onShow(show)
        val dialog = ((parentFragment as? b0_2)?.dialog) as? n_2
        if (dialog != null) {
            // Re-tint the panel background with the current surface color
            val color = ColorResolver.getAttrColor(context, ColorTokens.couiColorSurfaceWithCard)
            // The views are only retinted when the color has changed, so repeated onShow calls
            // with the same surface color do nothing.
            if (dialog.A != null && dialog.G != null && dialog.H != color) {
                dialog.H = color
                if (dialog.window != null && !g0_2.b(dialog.context)) {
                    dialog.T(dialog.u())
                }
                dialog.G.setTint(dialog.H)
                dialog.B?.background = if (dialog.K) dialog.G else null
                dialog.A.background = dialog.G
            }
        }
    }
}
