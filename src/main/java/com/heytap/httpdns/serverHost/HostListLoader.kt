/*
 * Loads the stored server host rows whose presetHost column matches the given preset host, as a
 * no-argument function that reads through the manager's dao.
 */
package com.heytap.httpdns.serverHost

import app.dbutil.SqlQuery

class HostListLoader(private val manager: ServerHostManager, private val presetHost: String) :
    () -> List<ServerHostInfo> {
    override fun invoke(): List<ServerHostInfo> {
        val dao = manager.dao
        // a database failure is logged and treated as an empty result
        val hostList = try {
            // The preset host goes in as a bound selection argument, not into the SQL text, and
            // each row maps to a ServerHostInfo.
            dao.database.query(
                SqlQuery(selection = "presetHost = ?", selectionArgs = arrayOf(presetHost)),
                ServerHostInfo::class.java
            )
        } catch (e: Exception) {
            dao.logger?.error("HttpDnsDao", "queryServerListByHost sqlite error", null)
            null
        }
        return hostList ?: emptyList()
    }
}
