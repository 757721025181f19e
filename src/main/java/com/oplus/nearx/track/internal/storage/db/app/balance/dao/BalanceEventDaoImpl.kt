/*
 * Keeps per-app counts of created and uploaded tracking events, grouped by event_time, in three
 * tables: balance_realtime_completeness, balance_hash_completeness and balance_completeness. The
 * table is chosen by comparing uploadType with UploadType values. The insert methods add to the
 * row whose sequence_id is 0 for that event time, or build a new entity when no such row matches.
 * The query methods first give each open row (sequence_id 0 or NULL) a random UUID, then return
 * only rows that have a sequence id. removeBalance deletes rows by event_time and sequence id, and
 * cleanOverdueBalance deletes rows more than seven days older than the NTP time.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import android.content.ContentValues
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.c_2
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceHashCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceRealtimeCompleteness
import com.oplus.nearx.track.internal.utils.TrackUtils
import app.dbutil.EncryptionUtils
import kotlin.jvm.internal.Ref
import sync.SyncRecord
import query.QueryParam
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class BalanceEventDaoImpl(private val appId: Long, private val database: TapDatabase) : BalanceEventDao {

    /**
     * Adds uploadNum to the upload_num of the open counter row for eventTime. For example, with an
     * existing open row holding upload_num 3, a call with uploadNum 5 leaves 8.
     */
    override fun insertBalanceUploadCount(eventTime: Long, uploadNum: Long, uploadType: Int) {
        database.c(c_2 { transaction ->
            try {
                val query = QueryParam(selection = "event_time=$eventTime AND sequence_id=0")
                // Only REALTIME and HASH have their own entity. Any other uploadType value,
                // including unknown ones, falls through to BalanceCompleteness.
                val clazz = when {
                    uploadType == UploadType.REALTIME.value() -> {
                        BalanceRealtimeCompleteness::class.java
                    }
                    uploadType == UploadType.HASH.value() -> {
                        BalanceHashCompleteness::class.java
                    }
                    else -> {
                        BalanceCompleteness::class.java
                    }
                }
                val list = EncryptionUtils.queryEntities(transaction.b, clazz, transaction.a, query)
                // A null result is treated like an empty one, so the code takes the insert branch
                // rather than failing.
                if (!list.isNullOrEmpty()) {
                    // This branch must pick the same table as clazz above. Otherwise the existence
                    // check and the UPDATE would look at different tables.
                    if (uploadType == UploadType.REALTIME.value()) {
                        transaction.b("UPDATE balance_realtime_completeness SET upload_num=upload_num+$uploadNum WHERE event_time=$eventTime AND sequence_id=0")
                    } else if (uploadType == UploadType.HASH.value()) {
                        transaction.b("UPDATE balance_hash_completeness SET upload_num=upload_num+$uploadNum WHERE event_time=$eventTime AND sequence_id=0")
                    } else {
                        transaction.b("UPDATE balance_completeness SET upload_num=upload_num+$uploadNum WHERE event_time=$eventTime AND sequence_id=0")
                    }
                    TrackUtils.logger.info(
                        "TrackBalance",
                        "appId=[$appId] uploadType=$uploadType update [eventTime:$eventTime, uploadNum:$uploadNum]"
                    )
                } else {
                    // The new entity sets only eventTime and uploadNum. Any other field keeps the
                    // entity's default value.
                    val finalBean = if (uploadType == UploadType.REALTIME.value()) {
                        BalanceRealtimeCompleteness(
                            eventTime = eventTime,
                            uploadNum = uploadNum
                        )
                    } else if (uploadType == UploadType.HASH.value()) {
                        BalanceHashCompleteness(
                            eventTime = eventTime,
                            uploadNum = uploadNum
                        )
                    } else {
                        BalanceCompleteness(
                            eventTime = eventTime,
                            uploadNum = uploadNum
                        )
                    }
                    transaction.c(
                        listOf(finalBean),
                        ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT
                    )
                    TrackUtils.logger.info(
                        "TrackBalance",
                        "appId=[$appId] uploadType=$uploadType insert [eventTime:$eventTime, uploadNum:$uploadNum]"
                    )
                }
            } catch (throwable: Throwable) {
                // All failures are caught here and only logged. The caller gets no signal that the
                // count was not stored.
                TrackUtils.logger.error(
                    "TrackBalance",
                    "appId=[$appId] uploadType=$uploadType insertUploadCompletenessBeanList exception:$throwable"
                )
            }
        })
    }

    /**
     * Freezes the open realtime counter rows by giving them a sequence id, then collects every row
     * that has one. It stores the list in the shared holder because a() returns nothing.
     */
    private class BalanceRealtimeCompletenessQuery(
        private val result: Ref.ObjectRef<List<BalanceRealtimeCompleteness>?>
    ) : c_2 {

        override fun a(transaction: TapDatabase.b_2) {
            //若出现sequenceId=0或sequenceId的类型为 null 的情况,需要修改sequenceId
            val query = QueryParam(selection = "sequence_id=0 OR sequence_id IS NULL")
            val list = EncryptionUtils.queryEntities(transaction.b, BalanceRealtimeCompleteness::class.java, transaction.a, query)
            // The UPDATE matches by event_time and open sequence id rather than by row identity.
            // If several open rows share one event_time, the first pass gives all of them the same
            // UUID, and later passes for that time match nothing.
            list?.forEach {
                val contentValues = ContentValues()
                contentValues.put("sequence_id", UUID.randomUUID().toString())
                transaction.d(contentValues, "event_time=" + it.eventTime + " AND (sequence_id=0 OR sequence_id IS NULL)", BalanceRealtimeCompleteness::class.java)
            }

            // This returns rows stamped just now as well as rows stamped by earlier calls that
            // removeBalance has not yet deleted.
            val realQuery = QueryParam(selection = "sequence_id!=0 AND sequence_id IS NOT NULL")
            val realtimeBalanceBeanList = EncryptionUtils.queryEntities(transaction.b, BalanceRealtimeCompleteness::class.java, transaction.a,  realQuery)
            result.element = realtimeBalanceBeanList
        }
    }

    private class BalanceCompletenessQuery(
        private val result: Ref.ObjectRef<List<BalanceCompleteness>?>
    ) : c_2 {

        /**
         * Runs the same stamp-then-collect steps as the realtime query, but against the
         * BalanceCompleteness entity.
         */
        override fun a(transaction: TapDatabase.b_2) {
            val query = QueryParam(selection = "sequence_id=0 OR sequence_id IS NULL")
            val list = EncryptionUtils.queryEntities(transaction.b, BalanceCompleteness::class.java, transaction.a, query)
            list?.forEach {
                val contentValues = ContentValues()
                contentValues.put("sequence_id", UUID.randomUUID().toString())
                transaction.d(contentValues, "event_time=" + it.eventTime + " AND (sequence_id=0 OR sequence_id IS NULL)", BalanceCompleteness::class.java)
            }

            val realQuery = QueryParam(selection = "sequence_id!=0 AND sequence_id IS NOT NULL")
            val realtimeBalanceBeanList = EncryptionUtils.queryEntities(transaction.b, BalanceCompleteness::class.java, transaction.a, realQuery)
            result.element = realtimeBalanceBeanList
        }
    }

    private class BalanceHashCompletenessQuery(
        private val result: Ref.ObjectRef<List<BalanceHashCompleteness>?>
    ) : c_2 {

        /**
         * Runs the same stamp-then-collect steps, but against the BalanceHashCompleteness entity.
         */
        override fun a(transaction: TapDatabase.b_2) {
            val query = QueryParam(selection = "sequence_id=0 OR sequence_id IS NULL")
            val list = EncryptionUtils.queryEntities(transaction.b, BalanceHashCompleteness::class.java, transaction.a, query)
            list?.forEach {
                val contentValues = ContentValues()
                contentValues.put("sequence_id", UUID.randomUUID().toString())
                transaction.d(contentValues, "event_time=" + it.eventTime + " AND (sequence_id=0 OR sequence_id IS NULL)", BalanceHashCompleteness::class.java)
            }

            val realQuery = QueryParam(selection = "sequence_id!=0 AND sequence_id IS NOT NULL")
            val realtimeBalanceBeanList = EncryptionUtils.queryEntities(transaction.b, BalanceHashCompleteness::class.java, transaction.a, realQuery)
            result.element = realtimeBalanceBeanList
        }
    }

    /**
     * Returns whatever the query object stored in result.element. It stays null if a() never
     * assigned it.
     */
    override fun queryBalanceRealtimeCompleteness(): List<BalanceRealtimeCompleteness>? {
        val result = Ref.ObjectRef<List<BalanceRealtimeCompleteness>?>().apply { element = null }
        database.c(BalanceRealtimeCompletenessQuery(result))
        return result.element
    }

    override fun queryBalanceCompleteness(): List<BalanceCompleteness>? {
        val result = Ref.ObjectRef<List<BalanceCompleteness>?>().apply { element = null }
        database.c(BalanceCompletenessQuery(result))
        return result.element
    }

    override fun queryBalanceHashCompleteness(): List<BalanceHashCompleteness>? {
        val result = Ref.ObjectRef<List<BalanceHashCompleteness>?>().apply { element = null }
        database.c(BalanceHashCompletenessQuery(result))
        return result.element
    }

    /**
     * Each record's runtime class is passed along with a filter on event_time and the quoted
     * sequenceId. A record can therefore only match a row that a query method has already stamped.
     */
    override fun removeBalance(list: List<SyncRecord>?) {
        list?.forEach {
            // Each delete has its own try, so one failing record does not stop the rest of the
            // list.
            try {
                database.b(it.javaClass, "event_time=" + it.eventTime + " AND sequence_id='" + it.sequenceId + "'")
            } catch (throwable: Throwable) {
                TrackUtils.logger.error("TrackBalance", "appId=[$appId] remove exception:$throwable")
            }
        }
        // This line is logged after the loop whatever happened inside it, including when list is
        // null.
        TrackUtils.logger.info("TrackBalance", "appId=[$appId] remove success")
    }

    /**
     * Works like insertBalanceUploadCount but adds to create_num. For example, an open row with
     * create_num 10 and createNum 2 ends at 12. If no open row exists for eventTime, a new entity
     * is built with only eventTime and createNum.
     */
    override fun insertBalanceCreateCount(eventTime: Long, createNum: Long, uploadType: Int) {
        database.c(c_2 { transaction ->
            try {
                val query = QueryParam(selection = "event_time=$eventTime AND sequence_id=0")
                // The fallback rule matches the upload path: any uploadType other than REALTIME or
                // HASH uses balance_completeness.
                val clazz = when {
                    uploadType == UploadType.REALTIME.value() -> {
                        BalanceRealtimeCompleteness::class.java
                    }
                    uploadType == UploadType.HASH.value() -> {
                        BalanceHashCompleteness::class.java
                    }
                    else -> {
                        BalanceCompleteness::class.java
                    }
                }
                val list = EncryptionUtils.queryEntities(transaction.b, clazz, transaction.a, query)
                // As in the upload path, a null list counts as no matching row.
                if (!list.isNullOrEmpty()) {
                    if (uploadType == UploadType.REALTIME.value()) {
                        transaction.b("UPDATE balance_realtime_completeness SET create_num=create_num+$createNum WHERE event_time=$eventTime AND sequence_id=0")
                    } else if (uploadType == UploadType.HASH.value()) {
                        transaction.b("UPDATE balance_hash_completeness SET create_num=create_num+$createNum WHERE event_time=$eventTime AND sequence_id=0")
                    } else {
                        transaction.b("UPDATE balance_completeness SET create_num=create_num+$createNum WHERE event_time=$eventTime AND sequence_id=0")
                    }
                    TrackUtils.logger.info("TrackBalance", "appId=[$appId] uploadType=$uploadType update [eventTime:$eventTime, createNum:$createNum]")
                } else {
                    val finalBean = if (uploadType == UploadType.REALTIME.value()) {
                        BalanceRealtimeCompleteness(
                            eventTime = eventTime,
                            createNum = createNum
                        )
                    } else if (uploadType == UploadType.HASH.value()) {
                        BalanceHashCompleteness(
                            eventTime = eventTime,
                            createNum = createNum
                        )
                    } else {
                        BalanceCompleteness(
                            eventTime = eventTime,
                            createNum = createNum
                        )
                    }
                    // The new entity goes through the same insert call and conflict type as in the
                    // upload path.
                    transaction.c(listOf(finalBean), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                    TrackUtils.logger.info("TrackBalance", "appId=[$appId] uploadType=$uploadType insert [eventTime:$eventTime, createNum:$createNum]")
                }
            } catch (throwable: Throwable) {
                TrackUtils.logger.error("TrackBalance", "appId=[$appId] uploadType=$uploadType insertCreateCompletenessBeanList exception:$throwable")
            }
        })
    }

    /**
     * The deletes run inside the NTP callback, using the time it supplies rather than the device
     * clock.
     */
    override fun cleanOverdueBalance() {
        NtpHelper.Companion.getNtpTime { realTime, _ ->
            TrackUtils.logger.info("TrackBalance", "appId=[$appId] start clean overdue balance data...")
            try {
                // The cutoff is realTime minus 604,800,000 ms, which is seven days. For example, a
                // realTime of 1,000,000,000,000 deletes every row with event_time below
                // 999,395,200,000.
                database.d("DELETE FROM balance_completeness WHERE event_time<${realTime - TimeUnit.DAYS.toMillis(7)}")
                // The three deletes share one try block. If an earlier one throws, the later
                // tables are not cleaned on that call.
                database.d("DELETE FROM balance_realtime_completeness WHERE event_time<${realTime - TimeUnit.DAYS.toMillis(7)}")
                database.d("DELETE FROM balance_hash_completeness WHERE event_time<${realTime - TimeUnit.DAYS.toMillis(7)}")
                TrackUtils.logger.info("TrackBalance", "appId=[$appId] clean overdue balance data success")
            } catch (throwable: Throwable) {
                TrackUtils.logger.error("TrackBalance", "appId=[$appId] clean overdue balance data exception:$throwable")
            }
        }
    }
}
