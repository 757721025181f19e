package callback

import android.content.Context

/** Work run with a context, e.g. by BackgroundTask on the IO executor. */
fun interface ContextCallback {
    fun execute(context: Context)
}
