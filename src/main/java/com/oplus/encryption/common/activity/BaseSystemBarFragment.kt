/*
 * Base fragment that makes the window draw edge to edge under transparent system bars and wires up
 * the toolbar, divider and app bar that it finds by id in the subclass layout. onCreateView calls
 * createContentView and then createBodyView, hides the divider under an immersive theme and gives
 * the toolbar a back arrow. onViewCreated binds the FragmentSystemBarController, styles the bars
 * and installs a WindowInsetsHandler on the content view. mContext is set in onAttach, which runs
 * before both callbacks, and updateSystemBars runs again on each configuration change so bar
 * colors follow night mode.
 */
package com.oplus.encryption.common.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.oplus.systembarlib.SystemBarHelper
import app.color.ColorResolver
import systembar.SystemBarUtils
import app.theme.ThemeUtils
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.encryption.R
import com.oplus.encryption.common.utils.addTransparentHeader
import com.oplus.systembarlib.FragmentSystemBarController
import com.oplus.systembarlib.InsetsListener
import com.oplus.systembarlib.SystemBarControl

abstract class BaseSystemBarFragment : Fragment(), SystemBarControl, FragmentSystemBarController.Callback,
    InsetsListener {

    /**
     * Set in onAttach and replaced by the activity in onViewCreated; because it is lateinit, any
     * read before attach throws.
     */
    lateinit var mContext: Context
    val systemBarController = FragmentSystemBarController()
    var appBarLayout: AppBarLayout? = null
    var dividerLine: View? = null
    var toolbar: COUIToolbar? = null
    var bottomSpaceView: View? = null
    var bodyView: View? = null

    /**
     * 创建 Fragment 主视图，在 onCreateView 中调用。
     * @param inflater Fragment 主视图的 LayoutInflater 实例。
     * @param container 父视图组。
     * @return 展示该 Fragment 的最外层布局视图。
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * 返回主体内容视图，结果保存在 bodyView 中
     */
    abstract fun createBodyView(): View?

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content view must exist before the ids below can be looked up, and createBodyView
        // runs after it so an override can return a view from the layout just inflated.
        val contentView = createContentView(inflater, container)
        bodyView = createBodyView()
        dividerLine = contentView.findViewById(R.id.divider_line)
        // Resource flag; when it is true the divider under the toolbar is set to GONE and takes no
        // space.
        if (mContext.resources.getBoolean(R.bool.is_immersive_theme)) {
            dividerLine?.run {
                visibility = View.GONE
            }
        }
        // Null when the layout has no toolbar id, and then neither the back arrow nor
        // onToolbarCreated is applied.
        toolbar = contentView.findViewById<COUIToolbar>(R.id.toolbar)?.apply {
            setNavigationIcon(R.drawable.coui_back_arrow)
            // The back arrow finishes the whole host activity, not just this fragment.
            setNavigationOnClickListener { requireActivity().finish() }
            onToolbarCreated(this)
        }
        return contentView
    }

    /**
     * Called from onViewCreated with the AppBarLayout found in the inflated layout.
     *
     * @param appBarLayout The AppBarLayout instance from the inflated layout.
     */
    open fun setupAppBarLayout(appBarLayout: AppBarLayout) {
        // Posted, so the header is added on a later main-thread pass after the current layout
        // work.
        appBarLayout.post { addTransparentHeader(mContext, appBarLayout) }
    }

    open fun isFullScreen(): Boolean = false

    /** True when the fragment handled the back press itself (for example by leaving select mode). */
    open fun isImmersive(): Boolean = false

    /**
     * Called when the COUIToolbar has been created and is ready for further configuration.
     *
     * @param toolbar The COUIToolbar instance from the inflated layout.
     */
    open fun onToolbarCreated(toolbar: COUIToolbar) {

    }

    fun setToolbarTitle(title: String) {
        toolbar?.title = title
    }

    /**
     * Keeps the bottom filler view from addBottomSpace and the navigation bar in the same color.
     */
    fun setBarBackgroundColor(@ColorInt backgroundColor: Int) {
        bottomSpaceView?.setBackgroundColor(backgroundColor)
        systemBarController.systemBarHelper.setNavigationBarColor(backgroundColor)
    }

    fun updateNavigationBarColor(@ColorInt color: Int) = setBarBackgroundColor(color)

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        // The controller is bound and attached before updateSystemBars, which reads the window
        // from its systemBarHelper.
        systemBarController.bind(this, this)
        systemBarController.attach(this)
        updateSystemBars()
        val activity = activity
        if (activity != null) {
            this.mContext = activity
        }
        val layout = contentView.findViewById<AppBarLayout>(R.id.appBarLayout)
        appBarLayout = layout
        if (layout != null) {
            addTransparentHeader(mContext, layout)
            layout.setBackgroundColor(ColorResolver.getAttrColor(mContext, R.attr.couiColorBackgroundWithCard))
            setupAppBarLayout(layout)
        }
        // The post runs after the listener below is installed, so one fresh insets dispatch also
        // reaches the handler for the current insets.
        contentView.post { contentView.requestApplyInsets() }
        contentView.setOnApplyWindowInsetsListener(WindowInsetsHandler(contentView, this))
    }

    fun getStatusBarInset(alwaysReturnHeight: Boolean): Int =
        systemBarController.getSystemBarInset(alwaysReturnHeight)

    /**
     * Styling order: let content draw behind the bars, make the status bar transparent with no
     * enforced contrast, let hidden bars come back by swipe, then use dark status icons in day
     * mode and light ones in night mode, and make the navigation bar transparent.
     */
    open fun updateSystemBars() {
        // 沉浸式系统栏：内容延伸到系统栏下方，状态栏透明
        val barHelper = systemBarController.systemBarHelper
        SystemBarUtils.checkWindowBound(barHelper.systemBars, barHelper.window, "setImmersiveSystemBar")
        val window = barHelper.window
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            SystemBarUtils.checkWindowBound(barHelper.systemBars, barHelper.window, "setStatusBarColor")
            barHelper.window?.run {
                statusBarColor = Color.TRANSPARENT
                isStatusBarContrastEnforced = false
            }
            SystemBarUtils.checkWindowBound(barHelper.systemBars, barHelper.window, "setSystemBarBehavior")
            barHelper.window?.let {
                WindowInsetsControllerCompat(it, it.decorView).systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
        }
        val nightMode = ThemeUtils.isNightMode(mContext)
        setStatusBarAppearance(!nightMode)
        getStatusBarInset(true)
        val navBarColor = mContext.getColor(R.color.coui_transparence)
        systemBarController.systemBarHelper.setNavigationBarColor(navBarColor)
    }

    // 为主体视图留出底部空间，并在其下方添加底部背景视图
    open fun addBottomSpace(bodyView: View) {
        (bodyView.layoutParams as? FrameLayout.LayoutParams)?.run {
            // Keeps the body's start, top and end margins and sets its bottom margin to
            // getStatusBarInset(true), which leaves room for the filler view added below.
            this.setMargins(this.marginStart, this.topMargin, this.marginEnd, getStatusBarInset(true))
            bodyView.layoutParams = this
        }
        (bodyView.parent as? FrameLayout)?.let { parent ->
            bottomSpaceView?.also { parent.removeView(it) }
            // The filler has the same height as that margin and is pinned to the parent's bottom
            // in the card background color.
            bottomSpaceView = View(mContext).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarInset(true)
                ).apply {
                    gravity = Gravity.BOTTOM
                }
            }
            bottomSpaceView?.setBackgroundColor(
                mContext.getColor(R.color.coui_color_background_with_card)
            )
            parent.addView(bottomSpaceView)
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsetsCompat) {
    }

    /**
     * Each call returns a new helper instance.
     */
    final override fun getSystemBarStyle(): SystemBarHelper {
        return SystemBarHelper()
    }

    final override fun setStatusBarAppearance(lightStatusBar: Boolean) {
        systemBarController.setStatusBarAppearance(lightStatusBar)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The controller gets the new configuration before the bars are restyled from it; for
        // example, entering night mode makes setStatusBarAppearance(false) pick light icons.
        systemBarController.onConfigurationChanged(newConfig)
        updateSystemBars()
        super.onConfigurationChanged(newConfig)
    }
}
