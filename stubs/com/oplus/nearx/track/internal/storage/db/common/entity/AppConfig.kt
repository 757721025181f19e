// Stand-in for the track SDK's app config row (table app_config): an app's custom head and channel.
package com.oplus.nearx.track.internal.storage.db.common.entity

import database.schema.TableEntity
import org.json.JSONObject
import schema.TableColumn

@TableEntity(tableName = "app_config", addedVersion = 1)
data class AppConfig(
    var _id: Long = 0L,
    @TableColumn(dbColumnName = "app_id")
    var appId: Long = 0L,
    @TableColumn(dbColumnName = "custom_head")
    var customHead: String = "",
    @TableColumn
    var channel: String = ""
) {
    companion object {
        @JvmStatic
        fun toJson(config: AppConfig): JSONObject = JSONObject().put("_id", config._id).put("appId", config.appId)
            .put("customHead", config.customHead).put("channel", config.channel)

        @JvmStatic
        fun fromJson(json: String): AppConfig? = runCatching {
            JSONObject(json).run { AppConfig(optLong("_id"), optLong("appId"), optString("customHead"), optString("channel")) }
        }.getOrNull()
    }
}
