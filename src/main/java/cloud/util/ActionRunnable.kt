/*
 * Carries one deferred UI step chosen by an action code, so it can be posted as a Runnable; the
 * types that target and argument must have depend on that code.
 */
package cloud.util

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import app.color.ColorResolver
import com.oplus.encryption.common.activity.BaseSystemBarFragment
import app.support.CommonUtils
import res.ColorTokens
import ui.ViewIds
import java.io.File

class ActionRunnable(
    val action: Int,
    val target: Any?,
    val argument: Any?
) :
    Runnable {
    override fun run() {
        // Codes other than 2 and 3 do nothing.
        when (action) {
            // Code 2 needs a BaseSystemBarFragment target and a View argument, or the casts throw;
            // it adds bottom space, then sets the bar color from the theme attribute.
            2 -> {
                val fragment = target as BaseSystemBarFragment
                val systemBarView = argument as View
                fragment.addBottomSpace(systemBarView)
                fragment.setBarBackgroundColor(
                    ColorResolver.getAttrColor(fragment.mContext, ColorTokens.couiColorBar)
                )
            }

            3 -> {
                val view = target as View
                val string = argument as String
                val progressTitle = view.findViewById<TextView>(ViewIds.progress_tips)
                // The text changes only if the view holds a progress_tips TextView.
                if (progressTitle != null) {
                    progressTitle.text = string
                }
            }

        }
    }
}
