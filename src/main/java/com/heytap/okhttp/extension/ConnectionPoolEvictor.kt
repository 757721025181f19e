/*
 * Listens for DNS host updates and calls connectionPool.b on the given OkHttpClient for each
 * updated host. It registers itself in init through a WeakReference, so the registry does not keep
 * the evictor alive.
 */
package com.heytap.okhttp.extension

import com.heytap.httpdns.DnsListenerRegistry
import heytap.net.api.TaskListener
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference

class ConnectionPoolEvictor(val client: OkHttpClient) : TaskListener {
    init {
        // register to be notified of host updates
        DnsListenerRegistry.listeners.add(WeakReference(this))
    }
    override fun onDataReady(host: String, ips: ArrayList<*>) {
        client.connectionPool.b(host)
    }

    override fun onListReady(hosts: ArrayList<*>) {
        hosts.forEach { client.connectionPool.b(it as String) }
    }
}
