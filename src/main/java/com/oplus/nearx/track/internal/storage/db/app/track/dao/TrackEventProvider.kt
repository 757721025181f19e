/*
 * Exposes the per-app track event store and its upload triggers to other callers through
 * ContentProvider.call only; the row-based query, insert, update, delete and getType methods
 * always return null or 0. Each call reads a non-zero appId from the extras, resolves the matching
 * TrackApi, and dispatches on the method name to a companion function that reads its own
 * parameters from the same bundle. Storage methods answer with a Bundle holding "count" or
 * "queryData", and the flush methods always answer null. Events cross the boundary as JSON
 * strings, made with eventToJson and read back with jsonToTrackEvent.
 */
package com.oplus.nearx.track.internal.storage.db.app.track.dao

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.storage.BaseStorageProvider
import com.oplus.nearx.track.internal.utils.TrackUtils
import com.oplus.nearx.track.internal.utils.eventToJson
import com.oplus.nearx.track.internal.utils.getEventClass
import com.oplus.nearx.track.internal.utils.jsonToTrackEvent
import event.TrackEvent
import extensions.getIntSafely
import extensions.getLongArraySafely
import extensions.getLongSafely
import extensions.getStringArrayListSafely
import extensions.getStringSafely
import org.json.JSONException
import org.json.JSONObject

class TrackEventProvider : BaseStorageProvider() {

    override fun call(method: String, args: String?, extras: Bundle?): Bundle? {
        // A missing bundle, or an appId read as 0, ends the call with null before any TrackApi or
        // storage is looked up.
        extras ?: return null
        val appId = extras.getLongSafely("appId")
        if (appId == 0L) {
            return null
        }
        // runCatching turns any exception from a handler, including the JSONException that
        // queryEvents declares, into a null result instead of throwing back to the caller; an
        // unknown method name also gives null.
        return kotlin.runCatching {
            when (method) {
                "updateEventCacheStatus" -> {
                    updateEventCacheStatus(extras, appId)
                }
                "queryEvent" -> {
                    queryEvents(extras, appId)
                }
                "queryEventCount" -> {
                    queryEventCount(extras, appId)
                }
                "insertEvent" -> {
                    insertEvents(extras, appId)
                }
                "removeEvent" -> {
                    removeEvents(extras, appId)
                }
                "flushCheck" -> {
                    // The three flush branches return null whatever happens, so a caller cannot
                    // tell a started upload from a skipped or failed one.
                    flushByParams(extras, appId)
                    null
                }
                "flushWithTrackBean" -> {
                    flushWithTrackBean(extras, appId)
                    null
                }
                "flush" -> {
                    flushAppEvents(appId)
                    null
                }
                else -> null
            }
        }.getOrNull()
    }

    /**
     * Cursor and ContentValues access is not offered, so every read or write has to go through
     * call.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun getType(uri: Uri): String? = null

    companion object {
        //更新上报状态
        @JvmStatic
        fun updateEventCacheStatus(extras: Bundle, appId: Long): Bundle? {
            // netType and uploadType are only used together: getEventClass maps the pair to the
            // event class whose rows are updated.
            val dataType = extras.getIntSafely("dataType")
            val eventTableProxy = TrackApi.get(appId).storage.eventDao
            val eventCacheStatus = extras.getIntSafely("eventCacheStatus")
            val uploadType = extras.getIntSafely("uploadType")
            val netType = extras.getIntSafely("eventNetType")

            // Without "idList" the DAO is never called and count is 0; an empty array still calls
            // updateCacheStatus with an empty list. The size branches only build a List<Long> and
            // all three give the same elements as the array.
            val count = extras.getLongArraySafely("idList")?.let {
                val idList = when (it.size) {
                    0 -> emptyList<Long>()
                    1 -> listOf(it[0])
                    else -> it.map { e -> e }
                }
                eventTableProxy.updateCacheStatus(
                    idList,
                    eventCacheStatus,
                    dataType,
                    getEventClass(netType, uploadType)
                )
            } ?: 0
            return Bundle().apply {
                this.putInt("count", count)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun queryEvents(extras: Bundle, appId: Long): Bundle? {
            val eventTableProxy = TrackApi.get(appId).storage.eventDao
            // startIndex and limit page through the matching rows; for example startIndex 0 and
            // limit 50 ask for the first 50.
            val startIndex = extras.getLongSafely("startIndex")
            val limit = extras.getIntSafely("limit")
            val eventNetType = extras.getIntSafely("eventNetType")
            val uploadType = extras.getIntSafely("uploadType")
            val dataType = extras.getIntSafely("dataType")
            val eventCacheStatus = extras.getIntSafely("eventCacheStatus")
            //-1表示按状态查找
            return if (dataType == -1) {
                // The status-only query ignores dataType and filters on eventCacheStatus and event
                // class alone.
                eventTableProxy.queryEventsByStatus(
                    startIndex,
                    limit,
                    eventCacheStatus,
                    getEventClass(eventNetType, uploadType)
                )
            } else {
                eventTableProxy.queryEvents(
                    startIndex,
                    limit,
                    dataType,
                    eventCacheStatus,
                    getEventClass(eventNetType, uploadType)
                )
            }?.run {
                // A null DAO result makes the whole method return null, while an empty list still
                // gives a Bundle with an empty "queryData" list.
                val trackEventJsonList = arrayListOf<String>()
                this@run.forEach {
                    trackEventJsonList.add(it.eventToJson().toString())
                }
                Bundle().apply {
                    this.putStringArrayList("queryData", trackEventJsonList)
                }
            }
        }

        @JvmStatic
        fun queryEventCount(extras: Bundle, appId: Long): Bundle? {
            // Counts rows by dataType and event class only; cache status is not part of this
            // filter.
            val eventNetType = extras.getIntSafely("eventNetType")
            val uploadType = extras.getIntSafely("uploadType")
            val dataType = extras.getIntSafely("dataType")

            val count = TrackApi.get(appId).storage.eventDao.queryEventCount(
                dataType,
                getEventClass(eventNetType, uploadType)
            )
            return Bundle().apply {
                this.putInt("count", count)
            }
        }

        @JvmStatic
        fun insertEvents(extras: Bundle, appId: Long): Bundle? {
            // A missing "eventList" gives null. Strings that jsonToTrackEvent cannot turn into an
            // event are dropped silently, so three strings with one unreadable entry pass at most
            // two events to the DAO, and the returned count can be lower than the input size.
            return extras.getStringArrayListSafely("eventList")?.run {
                val eventList = arrayListOf<TrackEvent>()
                this@run.forEach {
                    it.jsonToTrackEvent()?.run {
                        eventList.add(this)
                    }
                }
                val count = TrackApi.get(appId).storage.eventDao.insertEvents(eventList)
                Bundle().apply {
                    this.putInt("count", count)
                }
            }
        }

        @JvmStatic
        fun removeEvents(extras: Bundle, appId: Long): Bundle? {
            // Uses the same parsing and dropping rules as insertEvents, but the parsed events go
            // to removeEvents.
            return extras.getStringArrayListSafely("eventList")?.run {
                val eventList = arrayListOf<TrackEvent>()
                this@run.forEach {
                    it.jsonToTrackEvent()?.run {
                        eventList.add(this)
                    }
                }
                val count = TrackApi.get(appId).storage.eventDao.removeEvents(eventList)
                Bundle().apply {
                    this.putInt("count", count)
                }
            }
        }

        @JvmStatic
        fun flushWithTrackBean(extras: Bundle, appId: Long) {
            // A missing "trackBean" string, text that is not valid JSON, or a failure while
            // building the bean all end quietly with nothing tracked.
            extras.getStringSafely("trackBean")?.run {
                kotlin.runCatching {
                    JSONObject(this)
                }.getOrNull()?.run {
                    kotlin.runCatching {
                        // Keys missing from the JSON fall back to the opt defaults: "" for strings
                        // and 0 for numbers. A missing "$event_info" object becomes the text
                        // "null" through Kotlin's nullable toString. The two nulls and false are
                        // fixed positional arguments and are never read from the JSON.
                        val trackBean = TrackBean(
                            optString("\$event_group"),
                            optString("\$event_id"),
                            optLong("\$event_time"),
                            optJSONObject("\$event_info").toString(),
                            optInt("\$event_time_type"),
                            null,
                            null,
                            optString("\$session_id"),
                            optString("\$sequence_id"),
                            optLong("head_switch"),
                            optInt("track_type"),
                            false,
                            optInt("upload_type"),
                            optInt("data_type")
                        )
                        trackBean
                    }.getOrNull()
                }?.let { bean ->
                    TrackApi.get(appId).trackCore.trackBean(bean)
                }
            }
        }

        @JvmStatic
        fun flushAppEvents(appId: Long) {
            // A disabled TrackApi returns at once, before the remote config is read.
            val trackApi = TrackApi.get(appId)
            if (!trackApi.isEnabled()) {
                return
            }
            val remoteConfigManager = trackApi.remoteConfigManager
            TrackUtils.logger.d(
                "RemoteConfigManager",
                "appId=[${remoteConfigManager.appId}] getEnableFlush: ${remoteConfigManager.appConfigCache.appConfig.enableFlush}"
            )
            val enableFlush = remoteConfigManager.appConfigCache.appConfig.enableFlush
            // Upload starts only when the cached remote app config has enableFlush set; otherwise
            // the call is logged and nothing else happens.
            if (enableFlush) {
                TrackUtils.logger.d(
                    TrackApi.TAG,
                    "appId=[${trackApi.appId}] 主动调用flush api 触发上报"
                )
                trackApi.trackCore.flush()
            } else {
                TrackUtils.logger.d(
                    TrackApi.TAG,
                    "appId=[${trackApi.appId}] flush switch is off"
                )
            }
        }

        @JvmStatic
        fun flushByParams(extras: Bundle, appId: Long) {
            // "num" caps how many events are sent. When absent, uploadType falls back to TIMING
            // and dataType to BIZ before the values go to flushByType.
            val maxSendCount = extras.getIntSafely("num")
            val uploadType =
                extras.getIntSafely("uploadType", UploadType.TIMING.value())
            val dataType = extras.getIntSafely("dataType", DataType.BIZ.value())
            TrackApi.get(appId).trackCore.flushByType(maxSendCount, uploadType, dataType)
        }
    }
}
