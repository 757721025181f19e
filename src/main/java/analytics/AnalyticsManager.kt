/*
 * Fans analytics calls out to a list of trackers: init adds a new StatisticTrackerImpl and then
 * initialises every tracker in the list, and addEvent2 merges the shared parameters into an
 * event's details, stamps the time and forwards the event to each tracker. Both listeners and
 * commonParams are shared mutable state, so init must run before events can reach the built-in
 * tracker.
 */
package analytics

import android.content.Context
import java.util.HashMap
import java.util.LinkedList
import logging.Logger2

object AnalyticsManager : StatisticTracker {

    @JvmField
    val listeners = LinkedList<StatisticTracker>()
    @JvmField
    val commonParams = HashMap<String, String>()

    override fun init(context: Context, params: HashMap<String, String>) {
        val statisticTracker = StatisticTrackerImpl()
        listeners.add(statisticTracker)

        for (listener in listeners) {
            listener.init(context, params)
        }
    }

    /**
     * Each call to init adds one more StatisticTrackerImpl and runs init again on every tracker
     * already in the list.
     */
    override fun addEvent2(context: Context, eventId: String?, detailMap: MutableMap<String, String>?) {
        // A null map gets a fresh copy of commonParams; otherwise the caller's map is changed in
        // place, and a shared key overwrites the caller's value.
        val details: MutableMap<String, String> = if (detailMap == null) HashMap(commonParams) else {
            detailMap.putAll(commonParams)
            detailMap
        }
        Logger2.log("埋点信息：eventId：${eventId} detailMap：${details}")

        // The time is added after logging, so the log line never shows it, and it replaces any
        // eventTime the caller passed.
        details["eventTime"] = System.currentTimeMillis().toString()
        for (listener in listeners) {
            listener.addEvent2(context, eventId, details)
        }
    }
}
