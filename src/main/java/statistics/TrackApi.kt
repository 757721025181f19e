package statistics

import android.content.Context

/**
 * Usage statistics entry of the app: CommonUtils.logEvent and logKvEvent record through here.
 */
object TrackApi {
    @JvmStatic
    fun trackEvent(context: Context, logTag: String, eventId: String, eventMap: Map<String, String?>) {
        val instance = TrackInstance.get(context)
        instance.executor.execute { instance.record(logTag, eventId, eventMap) }
    }
}
