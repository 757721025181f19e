/*
 * Supplies every server host the dao holds, turning a null result into an empty list.
 */
package com.heytap.httpdns.serverHost

class InitHostListLoader(private val manager: ServerHostManager) : () -> List<ServerHostInfo> {
    override fun invoke(): List<ServerHostInfo> {
        return manager.dao.loadAllServerHosts() ?: emptyList()
    }
}
