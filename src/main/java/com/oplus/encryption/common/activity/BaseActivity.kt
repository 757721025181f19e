/*
 * An abstract base activity that routes system bar queries and changes through an
 * ActivitySystemBarController. It also sets screen orientation from a folding mode, blocks
 * screenshots by default and, on API 36 and later, takes over back navigation when its view model
 * asks. onCreate must run before the bar methods are useful: it initializes the controller,
 * creates BaseActivityViewModel, sets orientation and starts watching the back-intercept flag.
 * Fold listeners live in a list shared on FoldingScreenUtils. An activity registers the single
 * content observer on the global folding setting when none exists, and onDestroy unregisters it
 * once the list is empty. Most bar getters read root window insets and fall back to a default when
 * the window or insets are missing.
 */
package com.oplus.encryption.common.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.oplus.encryption.common.EncryptionLog
import com.oplus.systembarlib.ActivitySystemBarController
import com.oplus.systembarlib.InsetsListener
import com.oplus.systembarlib.SystemBarControl
import com.oplus.systembarlib.SystemBarHelper
import com.oplus.systembarlib.SystemBarLog
import com.oplus.systembarlib.VirtualKeyDimens
import app.security.FoldModeObserver
import app.security.FoldingScreenUtils
import java.lang.ref.WeakReference
import systembar.SystemBarUtils
import tracker.ActivityTracker

abstract class BaseActivity : AppCompatActivity(), SystemBarControl,
    ActivitySystemBarController.StyleGetter {

    /**
     * Owned by this activity; every bar method below goes through its window, systemBars helper or
     * listener list.
     */
    private val systemBarController = ActivitySystemBarController()

    /**
     * Only initialized in onCreate when foldingMode is not -1; onDestroy reads it only under the
     * same condition.
     */
    private lateinit var observer: ActivityFoldListener
    /**
     * Created lazily on the first intercept and then kept, so a later unregister removes the same
     * instance that was registered.
     */
    private var onBackInvokedCallback: OnBackInvokedCallback? = null

    /**
     * Set in onCreate only when portrait is requested while the current configuration is not
     * portrait; otherwise it stays at its previous value.
     */
    var isChangeOrientation = false

    /**
     * Null until onCreate creates it through ViewModelProvider.
     */
    var baseViewModel: BaseActivityViewModel? = null

    /**
     * When true, onCreate adds FLAG_SECURE; a subclass overrides this with false to allow
     * screenshots.
     */
    open val disableScreenshots = true

    /**
     * Returns a new SystemBarHelper on each call; onCreate passes this activity as the style
     * getter.
     */
    override fun getSystemBarStyle(): SystemBarHelper = SystemBarHelper()

    open fun bindWindowForSystemBarController(window: Window?) {
        systemBarController.controller.window = window
    }

    open fun rightNaviBarHeight(contentArea: Boolean): Int {
        return systemBarController.controller.systemBars.getRightNaviBarHeight(contentArea)
    }

    /**
     * Returns 0 when no window is bound or the decor view has no root insets yet, for example
     * before it is attached.
     */
    open fun bottomNaviBarHeight(contentArea: Boolean): Int {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "bottomNaviBarHeight")
        val win = controller.window ?: return 0
        val decorView = win.decorView
        SystemBarUtils.checkDecorView(decorView, "bottomNaviBarHeight")
        val insets = ViewCompat.getRootWindowInsets(decorView.rootView) ?: return 0
        return SystemBarUtils.getNaviBarInsets(insets, contentArea).bottom
    }

    open fun leftNaviBarHeight(contentArea: Boolean): Int {
        return systemBarController.controller.systemBars.getLeftNaviBarHeight(contentArea)
    }

    /**
     * With contentArea true the height ignores visibility, so a hidden 80 px status bar still
     * reports 80; with false it reports 0 while hidden.
     */
    open fun statusBarHeight(contentArea: Boolean): Int {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "statusBarHeight")
        val win = controller.window ?: return 0
        val decorView = win.decorView
        SystemBarUtils.checkDecorView(decorView, "statusBarHeight")
        val insets = ViewCompat.getRootWindowInsets(decorView.rootView) ?: return 0
        val statusBarInsets = if (contentArea) {
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
        } else {
            insets.getInsets(WindowInsetsCompat.Type.statusBars())
        }
        return statusBarInsets.top
    }

    open fun naviBarHeight(contentArea: Boolean): Int {
        return systemBarController.getNavigationBarHeight(contentArea)
    }

    /**
     * Sums both sides, so a left inset of 0 and a right inset of 120 gives 120; returns 0 without
     * a window.
     */
    open fun horizontalNaviBarHeight(contentArea: Boolean): Int {
        val controller = systemBarController.controller
        val helper = controller.systemBars
        SystemBarUtils.checkWindowBound(helper, controller.window, "rightNaviBarHeight")
        val win = controller.window ?: return 0
        win.decorView
        return helper.getLeftNaviBarHeight(contentArea) + helper.getRightNaviBarHeight(contentArea)
    }

    override fun setStatusBarAppearance(isLightColor: Boolean) {
        systemBarController.setStatusBarAppearance(isLightColor)
    }

    open fun setNaviBarAppearance(isLightColor: Boolean) {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "setNaviBarAppearance")
        val win = controller.window ?: return
        val insetsController = WindowCompat.getInsetsController(win, win.decorView)!!
        // Writes and logs only when the appearance actually changes.
        if (insetsController.isAppearanceLightNavigationBars != isLightColor) {
            SystemBarLog.log(controller.TAG, "setNaviBarAppearance: isLight=$isLightColor")
            insetsController.isAppearanceLightNavigationBars = isLightColor
        }
    }

    open fun setSystemBarControllerTag(tag: String) {
        // A tag of "Main" becomes "SystemBarController.Main".
        systemBarController.controller.TAG = "SystemBarController.$tag"
    }

    open fun getStatusBarColor(): Int {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "getStatusBarColor")
        // Returns 0 when no window is bound.
        return controller.window?.statusBarColor ?: 0
    }

    open fun getNaviBarColor(): Int {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "getNaviBarColor")
        return controller.window?.navigationBarColor ?: 0
    }

    open fun setStatusBarColor(color: Int) {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "setStatusBarColor")
        controller.window?.let {
            it.statusBarColor = color
            // Only a transparent status bar drops the system contrast scrim
            it.isStatusBarContrastEnforced = color != 0
        }
    }

    open fun setNaviBarColor(color: Int) {
        systemBarController.controller.setNavigationBarColor(color)
    }

    open fun hideStatusBar() {
        systemBarController.controller.hideStatusBar()
    }

    open fun showStatusBar() {
        systemBarController.controller.showStatusBar()
    }

    /**
     * Reports visible when the window or insets are missing, so callers treat unknown as shown.
     */
    open fun isStatusBarVisible(): Boolean {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "isStatusBarVisible")
        val win = controller.window ?: return true
        val decorView = win.decorView
        SystemBarUtils.checkDecorView(decorView, "isStatusBarVisible")
        val insets = ViewCompat.getRootWindowInsets(decorView.rootView) ?: return true
        return insets.isVisible(WindowInsetsCompat.Type.statusBars())
    }

    open fun hideNaviBar() {
        systemBarController.controller.hideNavigationBar()
    }

    open fun showNaviBar() {
        systemBarController.controller.showNavigationBar()
    }

    open fun isNaviBarVisible(): Boolean {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "isNaviBarVisible")
        val win = controller.window ?: return true
        val decorView = win.decorView
        SystemBarUtils.checkDecorView(decorView, "isNaviBarVisible")
        val insets = ViewCompat.getRootWindowInsets(decorView.rootView) ?: return true
        return insets.isVisible(WindowInsetsCompat.Type.navigationBars())
    }

    open fun getSystemBarBehavior(): Int {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "getSystemBarBehavior")
        val win = controller.window ?: return 0
        return WindowCompat.getInsetsController(win, win.decorView)!!.systemBarsBehavior
    }

    open fun setSystemBarBehavior(behavior: Int) {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "setSystemBarBehavior")
        val win = controller.window ?: return
        WindowCompat.getInsetsController(win, win.decorView)!!.systemBarsBehavior = behavior
    }

    /**
     * True only when root insets exist and the navigation bar size is at least
     * min_virtual_key_height in pixels; missing resources or insets give false.
     */
    open fun hasVirtualKey(): Boolean {
        val controller = systemBarController.controller
        SystemBarUtils.checkWindowBound(controller.systemBars, controller.window, "hasVirtualKey")
        val win = controller.window ?: return false
        val decorView = win.decorView
        SystemBarUtils.checkDecorView(decorView, "hasVirtualKey")
        val resources = decorView.context?.applicationContext?.resources ?: return false
        val naviBarSize = ViewCompat.getRootWindowInsets(decorView.rootView)?.let {
            SystemBarUtils.getNaviBarSize(it, true)
        }
        return naviBarSize != null &&
            naviBarSize >= resources.getDimensionPixelSize(VirtualKeyDimens.min_virtual_key_height)
    }

    open fun setImmersiveSystemBar() {
        val controller = systemBarController.controller
        val helper = controller.systemBars
        SystemBarUtils.checkWindowBound(helper, controller.window, "setImmersiveSystemBar")
        val win = controller.window ?: return
        // Content is laid out under the system bars from here on, so the content must apply the
        // bar insets itself, for example via setContentPadding.
        WindowCompat.setDecorFitsSystemWindows(win, false)
        SystemBarUtils.checkWindowBound(helper, controller.window, "setStatusBarColor")
        // Same effect as setStatusBarColor(0): a transparent bar with no contrast scrim.
        controller.window?.let {
            it.statusBarColor = 0
            it.isStatusBarContrastEnforced = false
        }
        SystemBarUtils.checkWindowBound(helper, controller.window, "setSystemBarBehavior")
        controller.window?.let {
            // Sets the bar behavior to 1 through the compat insets controller.
            WindowCompat.getInsetsController(it, it.decorView)!!.systemBarsBehavior = 1
        }
    }

    /**
     * Only forwards the configuration; nothing in this class calls it.
     */
    open fun onConfigChangedForSystemBar(config: Configuration) {
        systemBarController.onConfigChanged(config)
    }

    open fun setContentPadding(start: Int, top: Int, end: Int, bottom: Int) {
        val view = systemBarController.getContentView()
        // Skips setPadding when nothing changed, avoiding a needless relayout; start and end go to
        // the left and right sides unchanged.
        if (view.paddingLeft != start || view.paddingTop != top || view.paddingRight != end || view.paddingBottom != bottom) {
            view.setPadding(start, top, end, bottom)
        }
    }

    open fun registerSystemBarChangeListener(listener: InsetsListener) {
        systemBarController.registerSystemBarChangeListener(listener)
    }

    open fun unregisterSystemBarChangeListener(listener: InsetsListener) {
        // Removes the listener directly from the controller's list; an unknown listener is
        // ignored.
        systemBarController.listeners.remove(listener)
    }

    /**
     * onCreate passes this activity as both the activity and the style getter.
     */
    open fun initSystemBarController(
        activity: AppCompatActivity,
        styleGetter: ActivitySystemBarController.StyleGetter
    ) {
        systemBarController.initSystemBar(activity, styleGetter)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialized before any bar call in this method.
        initSystemBarController(this, this)
        // The transparent color is 0, so this also turns off status bar contrast enforcement.
        setStatusBarColor(getColor(android.R.color.transparent))
        // Scoped to this activity, so the flag survives configuration changes.
        baseViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[BaseActivityViewModel::class.java]

        ActivityTracker.Holder.instance.attach(this)

        val foldMode = FoldingScreenUtils.foldingMode
        // A folding mode other than -1 follows the fold state, tablets rotate freely, and
        // everything else is locked to portrait.
        val newOrientation = if (foldMode != -1) {
            // updateOrientation already writes requestedOrientation, so the check further down
            // finds it equal and does nothing.
            updateOrientation(FoldingScreenUtils.foldingMode).also {
                observer = ActivityFoldListener(activity = this)
                // One content observer on the system folding mode serves all listening activities
                if (FoldingScreenUtils.foldModeObserver == null) {
                    val foldModeObserver = FoldModeObserver(Handler(Looper.getMainLooper()))
                    FoldingScreenUtils.appContext.contentResolver.registerContentObserver(
                        Settings.Global.getUriFor("oplus_system_folding_mode"),
                        false,
                        foldModeObserver
                    )
                    FoldingScreenUtils.foldModeObserver = foldModeObserver
                }
                FoldingScreenUtils.foldListeners.add(observer)
            }
        } else if (FoldingScreenUtils.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A portrait lock while the device is in landscape sets isChangeOrientation to true.
        if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            isChangeOrientation = resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
        }
        if (newOrientation != requestedOrientation) {
            requestedOrientation = newOrientation
        }

        if (disableScreenshots) {
            // FLAG_SECURE blocks screenshots and screen recording and blanks the window in the
            // recents view.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        window ?: return
        // Back interception starts only after the window checks pass.
        observePageStatus()
    }

    private fun observePageStatus() {
        // Tied to this activity's lifecycle; each emitted value registers or unregisters the back
        // callback.
        baseViewModel?.isInterceptBackPressed?.observe(this) {
            EncryptionLog.warn("TAG", "isInterceptBackPressed $it")
            addBackInvokedSupport(it)
        }
    }

    private fun addBackInvokedSupport(isIntercept: Boolean) {
        // Below API 36 the flag is only logged, and back presses take their normal path.
        if (Build.VERSION.SDK_INT >= 36) {
            if (isIntercept) {
                if (onBackInvokedCallback == null) {
                    onBackInvokedCallback = OnBackInvokedCallback { onBackPressedDeal() }
                }
                onBackInvokedCallback?.let {
                    onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                        OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                        it
                    )
                }
            } else {
                onBackInvokedCallback?.let {
                    onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(it)
                }
            }
        }
    }

    /**
     * Empty by default; subclasses handle the back gesture here while interception is on.
     */
    open fun onBackPressedDeal() {

    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes this activity's listener; the content observer stays registered while any other
        // activity still listens.
        if (FoldingScreenUtils.foldingMode != -1) {
            val foldListeners = FoldingScreenUtils.foldListeners
            foldListeners.remove(observer)
            // The last listener gone, stop watching the folding mode
            if (foldListeners.isEmpty()) {
                FoldingScreenUtils.foldModeObserver?.let {
                    FoldingScreenUtils.appContext.contentResolver.unregisterContentObserver(it)
                }
                FoldingScreenUtils.foldModeObserver = null
            }
        }

        // Unregisters the callback and drops it, so no back callback outlives the activity.
        onBackInvokedCallback?.let {
            onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(it)
        }
        onBackInvokedCallback = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity, but the result still comes from super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // 当activity界面从后台切换到前台时会调用该方法
    override fun onResume() {
        super.onResume()
    }

    private fun updateOrientation(foldingMode: Int): Int {
        // Mode 1 with remapping not disabled gives SCREEN_ORIENTATION_USER; any other mode, or
        // remapping disabled, locks to portrait.
        val orientation = if (foldingMode == 1 && !FoldingScreenUtils.isFoldRemapDisabled) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Requests a change only when it differs from the current request.
        if (requestedOrientation != orientation) {
            requestedOrientation = orientation
        }
        return orientation
    }

    /**
     * Called from ActivityFoldListener when the shared folding mode changes; isChangeOrientation
     * is not updated here.
     */
    open fun onFoldChange(foldingMode: Int) {
        updateOrientation(foldingMode)
    }

    /**
     * Holds the activity weakly so the shared listener list cannot keep a destroyed activity
     * alive; once it is collected, the callback does nothing.
     */
    class ActivityFoldListener(activity: BaseActivity) : FoldingScreenUtils.FoldingListener {
        @JvmField
        val activityRef = WeakReference(activity)

        override fun onFoldingModeChanged(foldingMode: Int) {
            if (activityRef.get() != null) {
                activityRef.get()?.let { activity ->
                    activity.onFoldChange(foldingMode)
                }
            }

        }
    }

    fun onStartActionMode(callback: ActionMode.Callback?): ActionMode? {
        // The parameter is nullable but is asserted non-null before being passed to
        // startSupportActionMode.
        return startSupportActionMode(callback!!)
    }

    fun onGetActionBar(): ActionBar? {
        // Null when the activity has no support action bar.
        return supportActionBar
    }

    fun onGetFragmentManager(): FragmentManager {
        return this.supportFragmentManager
    }
}
