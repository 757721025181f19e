// Stand-in for the track SDK's app id row (table app_ids): an app id using the SDK and when it was saved.
package com.oplus.nearx.track.internal.storage.db.common.entity

import database.schema.TableEntity
import org.json.JSONObject
import schema.TableColumn

@TableEntity(tableName = "app_ids", addedVersion = 1)
data class AppIds(
    var _id: Long = 0L,
    @TableColumn(dbColumnName = "app_id")
    var appId: Long = 0L,
    @TableColumn(dbColumnName = "create_time")
    var createTime: Long = 0L,
    @TableColumn(dbColumnName = "update_time")
    var updateTime: Long = 0L
) {
    companion object {
        @JvmStatic
        fun toJson(appIds: AppIds): JSONObject = JSONObject().put("_id", appIds._id).put("appId", appIds.appId)
            .put("createTime", appIds.createTime).put("updateTime", appIds.updateTime)
    }
}
