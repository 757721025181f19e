package com.oplus.nearx.track.internal.storage.db.app.balance.entity

import androidx.annotation.Keep
import database.schema.TableEntity
import org.json.JSONObject
import schema.TableColumn
import upload.UploadItem

@Keep
@TableEntity(tableName = "balance_realtime_completeness", addedVersion = 1)
data class BalanceRealtimeCompleteness(

    var _id: Long = 0L,

    @TableColumn(dbColumnName = "event_time")
    var eventTime: Long = 0L,

    @TableColumn(dbColumnName = "create_num")
    var createNum: Long = 0L,

    @TableColumn(dbColumnName = "upload_num")
    var uploadNum: Long = 0L,

    @TableColumn(dbColumnName = "sequence_id")
    var sequenceId: String = "0"
) : UploadItem {

    override fun toString(): String = JSONObject().put("_id", _id).put("eventTime", eventTime)
        .put("createNum", createNum).put("uploadNum", uploadNum).put("sequenceId", sequenceId).toString()
}
