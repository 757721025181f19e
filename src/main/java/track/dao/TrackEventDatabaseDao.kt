/*
 * Stores track events directly in a TapDatabase, one table per event class, with every read and
 * write serialized on one lock. Inserts are grouped by runtime class. When the database file has
 * reached maxDatabaseSize, up to 100 of the oldest TECH events are deleted first, then BIZ events,
 * across the known event classes. If nothing could be freed, the insert is skipped. Queries build
 * SQL selection strings and page by ascending _id. Update, delete and insert failures are caught
 * and reported as 0 or -1.
 */
package track.dao

import android.content.ContentValues
import android.os.SystemClock
import com.heytap.baselib.database.ITapDatabase.InsertType
import com.heytap.baselib.database.TapDatabase
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import android.util.Log
import track.entity.TrackEvent
import track.query.DatabaseQuery
import java.io.File
import java.util.LinkedHashMap

class TrackEventDatabaseDao(
    val appId: Long,
    val database: TapDatabase,
    val databaseFile: File,
    val maxDatabaseSize: Long
) : TrackEventDao {
    /**
     * Shared monitor for the database calls in this class. JVM monitors are reentrant, so
     * removeEvents can take it again when reached from clearOldEvents inside insertEvents.
     */
    val lock = Any()

    override fun updateCacheStatus(
        ids: List<Long>,
        eventCacheStatus: Int,
        dataType: Int,
        clazz: Class<out TrackEvent>
    ): Int {
        /**这里的dataType没有用上*/
        synchronized(lock) {
            // Joins the ids as "3,7,9," and drops the trailing comma, so ids [3, 7, 9] give "_id
            // in (3,7,9)". Only event_cache_status changes on those rows of clazz's table, and
            // exceptions are swallowed.
            try {
                val idArray = StringBuilder()
                for (id in ids) {
                    idArray.append("$id,")
                }
                val idString = idArray.substring(0, idArray.length - 1)
                val contentValues = ContentValues()
                contentValues.put("event_cache_status", eventCacheStatus)
                database.update(contentValues, "_id in ($idString)", clazz)
            } catch (e: Throwable) {
            }
        }
        return 0
    }

    /**
     * Counts rows of clazz's table whose data_type matches, ignoring cache status. Exceptions are
     * not caught here.
     */
    override fun queryEventCount(dataType: Int, clazz: Class<out TrackEvent>): Int {
        synchronized(lock) {
            return database.count(clazz, "data_type=$dataType")
        }
    }

    /**
     * Deletes by primary key only in the table of the first event's runtime class, so the list is
     * expected to hold a single class. Returns the input size when the delete does not throw, and
     * 0 for an empty list or on failure.
     */
    override fun removeEvents(data: List<TrackEvent>): Int {
        if (data.isEmpty()) {
            Log.d("TrackRecord", "appId=[$appId], delete event data is null or empty.")
            return 0
        }
        synchronized(lock) {
            try {
                val idArray = StringBuilder()
                for (event in data) {
                    idArray.append("${event._id},")
                }
                val idString = idArray.substring(0, idArray.length - 1)
                database.delete(data[0].javaClass, "_id in ($idString)")
                return data.size
            } catch (e: Throwable) {
            }
        }
        return 0
    }

    /**
     * Returns -1 for an empty list. When the database is full, clearOldEvents runs first. If it
     * frees nothing, the batch is dropped with -1; otherwise it is inserted as usual.
     */
    override fun insertEvents(data: ArrayList<TrackEvent>): Int {
        Log.i("Track.TrackEventDaoImpl", "insert ITrackEventList:" + data.size)
        if (data.isEmpty()) {
            return -1
        }
        synchronized(lock) {
            return if (isDatabaseFull()) {
                Log.i(
                    "Track.TrackEventDaoImpl",
                    "There is not enough space left on the device to store events, so will delete 100 oldest events"
                )
                if (clearOldEvents(data) > 0) insertGroupedEvents(data) else -1
            } else {
                insertGroupedEvents(data)
            }
        }
    }

    /**
     * For startId 10, status 0 and dataType 2, the selection is "_id >= 10 AND
     * event_cache_status=0 AND data_type=2". At most limit rows come back in ascending _id, so the
     * next page can start above the last returned id.
     */
    override fun queryEvents(
        startId: Long,
        limit: Int,
        dataType: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEvent>
    ): List<TrackEvent>? {
        Log.d(
            "Track.TrackEventDaoImpl",
            "appId[$appId]  queryTrackMetaBeanList start, clazz=${clazz.simpleName}, eventCacheStatus:$eventCacheStatus , dataType:$dataType"
        )
        synchronized(lock) {
            val queryBuffer = StringBuilder()
            queryBuffer.append("_id >= $startId")
            queryBuffer.append(" AND ").append("event_cache_status=$eventCacheStatus")
            // -1 means no filter on the data type
            if (dataType != -1) {
                queryBuffer.append(" AND ")
                    .append("data_type=$dataType")
            }
            val queryData =
                database.query(
                    DatabaseQuery(
                        selection = queryBuffer.toString(),
                        sortOrder = "_id ASC",
                        limit = limit.toString()
                    ), clazz
                )
            return queryData
        }
    }

    /**
     * Runs the same query with the data-type filter off, matching only _id and cache status.
     */
    override fun queryEventsByStatus(
        startId: Long,
        limit: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEvent>
    ): List<TrackEvent>? {
        return queryEvents(startId, limit, -1, eventCacheStatus, clazz)
    }

    /**
     * Keeps classes in first-seen order and events in input order within each class, so [A1, B1,
     * A2] gives {A: [A1, A2], B: [B1]}.
     */
    fun groupByClass(data: ArrayList<TrackEvent>): LinkedHashMap<Class<out TrackEvent>, MutableList<TrackEvent>> {
        val map = LinkedHashMap<Class<out TrackEvent>, MutableList<TrackEvent>>()
        for (oneEventBean in data) {
            val clazz = oneEventBean.javaClass
            map[clazz]?.let {
                it.add(oneEventBean)
            } ?: run {
                val list = ArrayList<TrackEvent>()
                list.add(oneEventBean)
                map[clazz] = list
            }
        }
        return map
    }

    fun isDatabaseFull(): Boolean {
        // A missing file counts as not full. Otherwise its length in bytes is compared with
        // maxDatabaseSize.
        return if (databaseFile.exists()) {
            // The size is logged in megabytes, so 5,242,880 bytes prints as 5.0M.
            Log.d(
                "Track.TrackEventDaoImpl",
                "database size is:" + databaseFile.length() / (1024 * 1024.0f) + "M"
            )
            /**返回存满了的标志*/
            databaseFile.length() >= maxDatabaseSize
        } else {
            false
        }
    }

    /**
     * Fetches up to limit matching rows of clazz, oldest event_time first, and deletes them
     * through removeEvents. A null result or any exception counts as 0.
     */
    fun deleteOldestEvents(limit: Int, queryBuffer: String, clazz: Class<out TrackEvent>): Int {
        return try {
            database.query(
                DatabaseQuery(
                    selection = queryBuffer,
                    sortOrder = "event_time ASC",
                    limit = limit.toString()
                ), clazz
            )?.let {
                removeEvents(it)
            } ?: 0
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Frees space in two passes sharing a budget of 100 rows: TECH first, then BIZ only if fewer
     * than 100 were removed. Each pass tries the batch's first class, then the other listed
     * classes, each asked only for the remaining quota. For example, 60 TECH rows from the first
     * table leave 40 for the next class. The data list must not be empty.
     */
    fun clearOldEvents(data: ArrayList<TrackEvent>): Int {
        // Classes searched for deletable rows. The batch's own class is skipped in the loops
        // because it was already tried first.
        val hashClassList = listOf(
            TrackEventHashWifi::class.java,
            TrackEventHashAllNet::class.java,
            TrackEventWifi::class.java,
            TrackEventAllNet::class.java,
            TrackEventRealTime::class.java
        )
        var deletedRecords = 0
        val start = SystemClock.elapsedRealtime()
        val techQueryBuffer = "data_type = ${DataType.TECH.value()}"
        /**先查询tech数据*/
        deletedRecords += deleteOldestEvents(100, techQueryBuffer, data[0].javaClass)
        if (deletedRecords < 100) {
            for (oneHashClass in hashClassList) {
                if (deletedRecords >= 100) break
                if (oneHashClass != data.get(0).javaClass) {
                    deletedRecords += deleteOldestEvents(100 - deletedRecords, techQueryBuffer, oneHashClass)
                }
            }
        }
        val duration = SystemClock.elapsedRealtime() - start
        Log.d(
            "TrackRecord",
            "appId=[$appId], deleted [$deletedRecords] TECH oldest events. 耗时:$duration ms"
        )
        /**如果仍在删除的数据没有达到要求，则需要继续删除*/
        if (deletedRecords < 100) {
            val startOfBiz = SystemClock.elapsedRealtime()
            // The BIZ pass continues the same running total, so its quota is whatever the TECH
            // pass left.
            val bizQueryBuffer = "data_type = ${DataType.BIZ.value()}"
            deletedRecords += deleteOldestEvents(100 - deletedRecords, bizQueryBuffer, data[0].javaClass)
            if (deletedRecords < 100) {
                for (oneHashClass in hashClassList) {
                    if (deletedRecords >= 100) break
                    if (oneHashClass != data.get(0).javaClass) {
                        deletedRecords += deleteOldestEvents(100 - deletedRecords, bizQueryBuffer, oneHashClass)
                    }
                }
            }
            val durationOfBiz = SystemClock.elapsedRealtime() - startOfBiz
            Log.d(
                "TrackRecord",
                "appId=[$appId], deleted [$deletedRecords] BIZ oldest events. 耗时:$durationOfBiz ms"
            )
        }
        return deletedRecords
    }

    /**
     * Inserts each class group with ignore-on-conflict. The result comes from the final group's
     * returned array: null or a first entry of -1 gives -1, otherwise the whole input size. Any
     * exception gives -1.
     */
    fun insertGroupedEvents(data: ArrayList<TrackEvent>): Int {
        /**通过数据表，继续进行分类存储*/
        return try {
            val groupedData = groupByClass(data)
            var columns: Array<Long>? = null
            for (column in groupedData.values) {
                columns = database.insert(column, InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                Log.d(
                    "Track.TrackEventDaoImpl",
                    "appId[${appId}] insertTrackMetaBean array=${columns?.get(0)}"
                )
            }
            if (columns == null || columns[0] == -1L) -1 else data.size
        } catch (e: Throwable) {
            return -1
        }
    }

}
