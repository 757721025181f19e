// Stand-in for the cloud-config SDK's controller of one product: it serves only the global domain (BIZ and TECH hosts
// from the System property "track.host", none when unset); every other config keeps its default value.
package com.heytap.nearx.cloudconfig

import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Observable
import java.util.concurrent.CopyOnWriteArrayList

class CloudConfigCtrl(private val productId: String, configParser: ConfigParser) {
    @Volatile
    private var version = 0
    private val observables = CopyOnWriteArrayList<Observable<*>>()

    fun productVersion(): Pair<String, Int> = Pair(productId, version)

    /** Reads the configs again and hands them to the subscribers. */
    fun checkUpdate(): Boolean {
        observables.forEach { it.emit() }
        return true
    }

    fun notifyProductUpdated(version: Int) {
        this.version = version
        checkUpdate()
    }

    fun destroy() = observables.clear()

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>, key: String, version: Int): T {
        require(service == AreaHostService::class.java) { "no config service $service" }
        return object : AreaHostService {
            override fun observeHosts() = Observable { hosts() }.also { observables.add(it) }
        } as T
    }

    fun from(key: String) = Query()

    inner class Query {
        private var default: Any? = null

        fun defaultValue(value: Any) = apply { default = value }

        fun defaultValue(value: List<Any?>) = apply { default = value }

        @Suppress("UNCHECKED_CAST")
        fun <T> observable(type: Class<T>): Observable<T> = Observable { default as T }.also { observables.add(it) }

        @Suppress("UNCHECKED_CAST")
        fun <T> observableList(type: Class<T>): Observable<List<T>> =
            Observable { default as List<T> }.also { observables.add(it) }
    }

    private fun hosts(): List<AreaHostEntity> {
        val host = System.getProperty(HOST_PROPERTY)
        return if (host.isNullOrBlank()) emptyList() else listOf(AreaHostEntity("BIZ", host), AreaHostEntity("TECH", host))
    }

    companion object {
        const val HOST_PROPERTY = "track.host"
    }
}
