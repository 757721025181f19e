/*
 * One stored event in the event_wifi table, indexed on event_time, whose data column holds the
 * event text. The net type, real-time flag and upload type have no @TableColumn and are fixed per
 * class at WLAN (1), not real-time, and TIMING upload (1).
 */
package com.oplus.nearx.track.internal.storage.db.app.track.entity

import androidx.annotation.Keep
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.EventNetType
import com.oplus.nearx.track.internal.common.UploadType
import track.entity.TrackEvent
import schema.TableColumn
import database.schema.TableEntity
import database.schema.TableIndex

/**
 * Table created at schema version 1. Columns added later carry their own addedVersion so upgrades
 * can add them.
 */
@Keep
@TableEntity(
    tableName = "event_wifi",
    addedVersion = 1,
    indices = [TableIndex(["event_time"])]
)
/**
 * event_cache_status has a column default of 1 but a bean default of 0, so rows from before
 * version 5 read as 1 while newly written beans store 0 unless it is set.
 */
data class TrackEventWifi(

    override var _id: Long = 0L,

    @TableColumn
    override var data: String = "",

    @TableColumn(dbColumnName = "event_time")
    override var eventTime: Long = 0L,

    override val netType: Int = EventNetType.NET_TYPE_WIFI.value(),

    override val isRealTime: Boolean = false,

    override val uploadType: Int = UploadType.TIMING.value(),

    @TableColumn(addedVersion = 3)
    override val encryptType: Int = 0,

    @TableColumn(
        dbColumnName = "data_type",
        defaultValue = "0",
        addedVersion = 4
    )
    override val dataType: Int = DataType.BIZ.value(),

    @TableColumn(
        dbColumnName = "event_cache_status",
        defaultValue = "1",
        addedVersion = 5
    )
    override val eventCacheStatus: Int = 0
) : TrackEvent
