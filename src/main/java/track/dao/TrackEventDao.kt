/*
 * Declares the storage contract for tracked events: insert, remove, count, page through rows by id
 * and cache status, and set a new cache status on ids, with the event class choosing the table or
 * category.
 */
package track.dao

import track.entity.TrackEvent

interface TrackEventDao {
    fun updateCacheStatus(ids: List<Long>, eventCacheStatus: Int, dataType: Int, clazz: Class<out TrackEvent>): Int
    fun queryEventCount(dataType: Int, clazz: Class<out TrackEvent>): Int
    fun removeEvents(data: List<TrackEvent>): Int
    fun insertEvents(data: ArrayList<TrackEvent>): Int
    fun queryEvents(
        startId: Long,
        limit: Int,
        dataType: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEvent>
    ): List<TrackEvent>?

    fun queryEventsByStatus(
        startId: Long,
        limit: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEvent>
    ): List<TrackEvent>?
}
