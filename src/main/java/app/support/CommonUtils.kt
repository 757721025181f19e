package app.support

import android.content.Context
import android.widget.Toast

object CommonUtils {
    /**
     * Shows message as a toast of the given duration; nothing is shown without a context.
     */
    @JvmStatic
    fun showToastMessage(context: Context?, duration: Int, message: String?) {
        context ?: return
        Toast.makeText(context, message, duration).show()
    }

    /**
     * Height of the window's display area in pixels.
     */
    @JvmStatic
    fun getWindowHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
