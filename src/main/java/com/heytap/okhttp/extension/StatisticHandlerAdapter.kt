/*
 * Passes cloud-config custom events on to the statisticCaller of the HttpStatConfig, keeping every
 * argument unchanged. When no caller is set, the event is dropped.
 */
package com.heytap.okhttp.extension

import android.content.Context
import com.heytap.nearx.cloudconfig.api.StatisticHandler
import com.heytap.nearx.taphttp.statitics.HttpStatConfig

class StatisticHandlerAdapter(val statConfig: HttpStatConfig) : StatisticHandler {
    override fun recordCustomEvent(
        context: Context,
        eventCode: Int,
        categoryId: String,
        eventId: String,
        map: Map<String, String>
    ) {
        statConfig.statisticCaller?.recordCustomEvent(context, eventCode, categoryId, eventId, map)
    }
}
