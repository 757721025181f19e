/*
 * Handles window insets on a root view in one of two ways, fixed by the constructor used: the
 * fragment constructor sets type 0 and the context constructor sets type 1.
 */
package com.oplus.encryption.common.activity

import android.content.Context
import android.view.View
import android.view.WindowInsets
import cloud.util.ActionRunnable
import com.platform.usercenter.tools.ui.NavigationUtils

/*
 * Function : 根视图的 WindowInsets 监听，type 0 在根视图上 post 任务，type 1 交给 NavigationUtils 处理
 */
class WindowInsetsHandler : View.OnApplyWindowInsetsListener {

    private val target: Any
    private val rootView: View
    private val type: Int

    constructor(rootView: View, fragment: BaseSystemBarFragment) {
        this.type = 0
        this.rootView = rootView
        this.target = fragment
    }

    constructor(activity: Context, rootView: View) {
        this.type = 1
        this.target = activity
        this.rootView = rootView
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (this.type) {
            0 -> {
                val runnable = ActionRunnable(2, target as BaseSystemBarFragment, rootView)
                // Posting moves the fragment's work to a later main-thread pass, and the insets
                // are returned as they came in so children still receive them.
                rootView.post(runnable)
                return insets
            }
            else -> {
                // The insets returned here are whatever NavigationUtils returns.
                return NavigationUtils.applyNavigationBarPadding(target as Context, rootView, v, insets)
            }
        }
    }
}
