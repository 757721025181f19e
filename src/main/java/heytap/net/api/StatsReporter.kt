/*
 * Defines a stats sink keyed by event name: events can be counted, cleared, or reported either as
 * one value or as a keyed detail, each with a sign flag and a digest.
 */
package heytap.net.api

interface StatsReporter {
    fun clearEvents(eventName: String)

    fun getCount(eventName: String): Int

    fun reportEvent(
        eventName: String,
        id: Int?,
        value: String?,
        sign: Boolean,
        digest: String
    )

    fun reportDetail(
        eventName: String,
        key: String,
        value: Int,
        sign: Boolean,
        immediate: Boolean,
        digest: String
    )
}
