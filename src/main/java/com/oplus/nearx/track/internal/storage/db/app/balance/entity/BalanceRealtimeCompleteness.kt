/*
 * One row of balance_realtime_completeness, counting created and uploaded events for an event time
 * with a sequence id; it serves as an UploadItem and a SyncRecord.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.entity

import androidx.annotation.Keep
import database.schema.TableEntity
import org.json.JSONObject
import schema.TableColumn
import sync.SyncRecord
import upload.UploadItem

@Keep
@TableEntity(tableName = "balance_realtime_completeness", addedVersion = 1)
data class BalanceRealtimeCompleteness(

    override var _id: Long = 0L,

    @TableColumn(dbColumnName = "event_time")
    override var eventTime: Long = 0L,

    @TableColumn(dbColumnName = "create_num")
    override var createNum: Long = 0L,

    @TableColumn(dbColumnName = "upload_num")
    override var uploadNum: Long = 0L,

    @TableColumn(dbColumnName = "sequence_id")
    override var sequenceId: String = "0"
) : UploadItem, SyncRecord {

    /**
     * Renders all five fields as JSON text; in a default row the counts and _id are 0 and
     * sequenceId is "0".
     */
    override fun toString(): String = JSONObject().put("_id", _id).put("eventTime", eventTime)
        .put("createNum", createNum).put("uploadNum", uploadNum).put("sequenceId", sequenceId).toString()
}
