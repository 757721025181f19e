/*
 * Sends statistics events only to the debug log: report renders the event name and its key-value
 * pairs through the optional logger.
 */
package com.heytap.ipswitcher

import android.content.Context
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import eventmap.Logger2
import java.util.concurrent.Executors

class StatHandler(
    private val context: Context,
    private val statisticCallback: StatisticCallback?,
    private val logger: Logger2?
) {

    private val packageName by lazy { context.packageName }

    private val versionCode: Int by lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (t: Throwable) {
            0
        }
    }

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * The pairs become a map, so a repeated key keeps only its last value; a null logger turns
     * this into a no-op.
     */
    fun report(event: String, vararg value: Pair<String, String>) {
        logger?.d("IPv6 StatHandler", "event $event,value ${value.toMap()}")
    }
}
