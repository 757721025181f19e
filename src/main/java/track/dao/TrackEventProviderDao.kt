/*
 * Implements the event store by forwarding each operation to a content provider via
 * ContentResolver.call on TrackEventUris.CONTENT_URI, passing a method name and a Bundle of
 * arguments. An event class is reduced to net-type and upload-type ints through TrackExt. Events
 * travel as JSON strings in both directions. Reply Bundles are read through the encrypt-safe
 * helpers, under the "count" or "queryData" key. Every method catches Throwable, logs it, and
 * returns 0 or null, as does a null reply.
 */
package track.dao

import android.content.Context
import android.os.Bundle
import app.track.provider.TrackEventUris
import com.oplus.nearx.track.internal.utils.LogTags
import com.oplus.nearx.track.internal.utils.TrackExt
import track.entity.TrackEvent
import track.util.getEncryptIntSafely
import track.util.getEncryptSafely

class TrackEventProviderDao(private val context: Context, private val appId: Long) : TrackEventDao {

    /**
     * Sends the ids as a long array together with dataType, the new status and the class's net and
     * upload types. Returns the count read from the reply, or 0 when the reply is null or the call
     * throws.
     */
    override fun updateCacheStatus(
        ids: List<Long>,
        eventCacheStatus: Int,
        dataType: Int,
        clazz: Class<out TrackEvent>
    ): Int {
        return try {
            val result =
                context.contentResolver.call(
                    TrackEventUris.CONTENT_URI, "updateEventCacheStatus", null, Bundle().apply {
                        putLongArray("_id", ids.toLongArray())
                        putInt("dataType", dataType)
                        putInt("eventCacheStatus", eventCacheStatus)
                        putInt("eventNetType", TrackExt.getNetTypeOf(clazz))
                        putInt("uploadType", TrackExt.getUploadTypeOf(clazz))
                    })
            result?.getEncryptIntSafely(0, "count") ?: 0
        } catch (e: Throwable) {
            LogTags.LOGGER.b("TrackEventDaoProviderImpl", "updateEventCacheStatus: error=$e")
            0
        }
    }

    /**
     * The request carries appId, dataType and the class's net and upload types. A null reply or an
     * error yields 0.
     */
    override fun queryEventCount(dataType: Int, clazz: Class<out TrackEvent>): Int {
        return try {
            val result =
                context.contentResolver.call(
                    TrackEventUris.CONTENT_URI, "queryEventCount", null, Bundle().apply {
                        putLong("appId", appId)
                        putInt("dataType", dataType)
                        putInt("eventNetType", TrackExt.getNetTypeOf(clazz))
                        putInt("uploadType", TrackExt.getUploadTypeOf(clazz))
                    })
            result?.getEncryptIntSafely(0, "count") ?: 0
        } catch (e: Throwable) {
            LogTags.LOGGER.b("TrackEventDaoProviderImpl", "queryEventCount: error=$e")
            0
        }
    }

    /**
     * Each event is serialized with TrackExt.eventToJson, and only these strings plus appId are
     * sent, with no class token. The result is the count read from the reply, or 0.
     */
    override fun removeEvents(data: List<TrackEvent>): Int {
        return try {
            val tempData = arrayListOf<String>()
            data.forEach {
                tempData.add(TrackExt.eventToJson(it).toString())
            }
            val result =
                context.contentResolver.call(
                    TrackEventUris.CONTENT_URI, "removeEvent", null, Bundle().apply {
                        putLong("appId", appId)
                        putStringArrayList("eventList", tempData)
                    })
            result?.getEncryptIntSafely(0, "count") ?: 0
        } catch (e: Throwable) {
            LogTags.LOGGER.b("TrackEventDaoProviderImpl", "removeEvent: error=$e")
            0
        }
    }

    /**
     * Uses the same JSON-string packaging as removeEvents under the insertEvent method. An empty
     * list is still sent, and failure yields 0 rather than -1.
     */
    override fun insertEvents(data: ArrayList<TrackEvent>): Int {
        return try {
            val tempData = arrayListOf<String>()
            data.forEach {
                tempData.add(TrackExt.eventToJson(it).toString())
            }
            val result =
                context.contentResolver.call(
                    TrackEventUris.CONTENT_URI, "insertEvent", null, Bundle().apply {
                        putLong("appId", appId)
                        putStringArrayList("eventList", tempData)
                    })
            result?.getEncryptIntSafely(0, "count") ?: 0
        } catch (e: Throwable) {
            LogTags.LOGGER.b("TrackEventDaoProviderImpl", "insertEvent: error=$e")
            0
        }
    }

    /**
     * Asks for up to limit events from startIndex, filtered by dataType, cache status and the
     * class's net and upload types. Returned strings are parsed with jsonToTrackEvent, and any
     * that parse to null are dropped. An absent or empty queryData list yields null, not an empty
     * list.
     */
    override fun queryEvents(
        startId: Long,
        limit: Int,
        dataType: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEvent>
    ): List<TrackEvent>? {
        return try {
            val result =
                context.contentResolver.call(
                    TrackEventUris.CONTENT_URI, "queryEvent", null, Bundle().apply {
                        putLong("appId", appId)
                        putLong("startIndex", startId)
                        putInt("limit", limit)
                        putInt("dataType", dataType)
                        putInt("eventNetType", TrackExt.getNetTypeOf(clazz))
                        putInt("uploadType", TrackExt.getUploadTypeOf(clazz))
                        putInt("eventCacheStatus", eventCacheStatus)
                    })

            if (result != null) {
                val queryData: ArrayList<String>? = result.getEncryptSafely("queryData")
                if (queryData != null && queryData.isNotEmpty()) {
                    val data = ArrayList<TrackEvent>()
                    queryData.forEach {
                        TrackExt.jsonToTrackEvent(it)?.apply { data.add(this) }
                    }
                    return data
                }
            }
            null
        } catch (e: Throwable) {
            LogTags.LOGGER.b("TrackEventDaoProviderImpl", "queryEvent: error=$e")
            null
        }
    }

    override fun queryEventsByStatus(
        startId: Long,
        limit: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEvent>
    ): List<TrackEvent>? {
        // Passes -1 as the data type, mirroring the database DAO's version of this method.
        return queryEvents(startId, limit, -1, eventCacheStatus, clazz)
    }

}
