/*
 * Runs one of several small actions as a Runnable, chosen by the integer type and applied to
 * target with argument. Both values are typed Any and cast inside run, so the caller must pair
 * each type code with objects of the matching classes; a mismatch fails with ClassCastException
 * only when run executes, not when the instance is built. Any type code outside 0 to 10, negative
 * ones included, goes to the same call as type 0.
 */
package androidx.constraintlayout.motion.widget

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import app.font.FontLoader
import app.widget.ViewIds
import com.google.android.material.appbar.AppBarLayout
import com.heytap.cloudkit.libsync.cloudswitch.bean.CloudSwitchState
import com.heytap.cloudkit.libsync.cloudswitch.report.CloudSwitchReportManager
import com.heytap.cloudkit.libsync.metadata.CloudMetaDataSyncMgr
import com.heytap.cloudkit.libsync.service.CloudDataType
import com.oplus.encryption.common.activity.BaseSystemBarFragment
import com.oplus.encryption.main.browse.gallery.EncryptionBrowserFullImageFragment
import com.oplus.encryption.main.view.TextInputDialog
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.basic.core.mvvm.ApiResponse
import com.platform.usercenter.basic.core.mvvm.NetworkResource

/**
 * The three values are fixed at construction, so one instance performs the same action every time
 * run is called.
 */
class TypedActionRunnable(
    private val type: Int,
    private val target: Any,
    private val argument: Any) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Hands target and argument unchanged to NetworkResource.d; the else branch
                // repeats exactly this call.
                NetworkResource.d(target as NetworkResource<Any?>, argument as ApiResponse<Any?>)
            }
            1 -> {
                (target as FontLoader.TypefaceCallback).onTypefaceLoaded(argument as Typeface)
            }
            2 -> {
                (target as androidx.room.k_2).javaClass
                emptyList<Any>()
                throw NullPointerException()
            }
            3 -> {
                (target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).c.accept(argument as WindowLayoutInfo)
            }
            4 -> {
                com.calnotec.o_2.a(target as com.calnotec.o_2, argument as AcCallback<String>)
            }
            5 -> {
                CloudSwitchReportManager.b(target as CloudSwitchReportManager, argument as CloudSwitchState)
            }
            6 -> {
                CloudMetaDataSyncMgr.F(target as String, argument as CloudDataType)
            }
            7 -> {
                // Sets the top view's top padding to the app bar's measured height, keeping left
                // and right padding and zeroing the bottom; a bar measured at 168 px gives padding
                // (left, 168, right, 0). A bar not yet measured reports 0.
                val topView = (target as BaseSystemBarFragment).topView
                val paddingLeft = topView.paddingLeft
                val measuredHeight = (argument as AppBarLayout).measuredHeight
                // This is the same topView property read again through the smart-cast target.
                val viewReference = target.topView
                topView.setPadding(paddingLeft, measuredHeight, viewReference.paddingRight, 0)
            }
            8 -> {
                val tips = (target as View).findViewById<TextView>(ViewIds.progress_tips)
                // findViewById returns null when target has no descendant with that id, so the
                // text is set only when the view exists.
                if (tips != null) {
                    tips.text = argument as String
                }
            }
            9 -> {
                val layoutParams = (target as View).layoutParams
                // A view without a parent can have null layout params, and then nothing changes.
                // Assigning layoutParams back after editing height requests a new layout, which
                // editing the field alone does not.
                if (layoutParams != null) {
                    layoutParams.height = (argument as EncryptionBrowserFullImageFragment).getStatusBarInset(true)
                    target.layoutParams = layoutParams
                }
            }
            10 -> {
                (target as TextInputDialog).inputView?.q(argument as String)
            }
            else -> {
                NetworkResource.d(target as NetworkResource<Any?>, argument as ApiResponse<Any?>)
            }
        }
    }
}
