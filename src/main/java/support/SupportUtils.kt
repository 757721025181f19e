/*
 * Helpers that read a request's RequestAttachInfo tag, log errors, and return property keys
 * unchanged. The extension function turns a null Int into 0.
 */
package support

import android.util.Log
import net.request.RequestAttachInfo
import okhttp3.Request

object SupportUtils {

    @JvmStatic
    fun getTraceConfig(request: Request): RequestAttachInfo? = request.tag(RequestAttachInfo::class.java)

    @JvmStatic
    fun logError(message: String) {
        Log.e("SupportUtils", message)
    }

    @JvmStatic
    fun resolvePropertyKey(key: String): String = key
}

/** The value, or 0 when it is null. */
fun Int?.intValueOrZero(): Int = this ?: 0
