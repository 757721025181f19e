/*
 * Sets the client TLS session cache on SSL contexts to 800 entries and 604800 seconds, which is
 * seven days. The Conscrypt variant also picks a session strategy from the config and, if a cache
 * directory is configured, attaches a file-backed persistent session cache.
 */
package com.heytap.okhttp.extension.util

import android.net.SSLSessionCache
import com.heytap.conscrypt.Strategy
import com.heytap.okhttp.extension.HeyConfig
import java.io.File
import java.io.IOException
import javax.net.ssl.SSLContext
import org.conscrypt.ClientSessionContext
import org.conscrypt.FileClientSessionCache
import org.conscrypt.OpenSSLContextImpl

object SslSessionConfigurer {

    fun applyDefaultSessionCache(cache: SSLSessionCache?, context: SSLContext) {
        // `!!` throws a NullPointerException if the context has no client session context.
        context.clientSessionContext!!.apply {
            sessionCacheSize = 800
            sessionTimeout = 7 * 24 * 60 * 60
        }
    }

    fun applyFileSessionCache(file: File?, context: SSLContext) {
        // A null file leaves the context unchanged.
        if (file == null) return

        context.clientSessionContext!!.apply {
            sessionCacheSize = 800
            sessionTimeout = 7 * 24 * 60 * 60
        }
    }

    fun applyConscryptConfig(config: HeyConfig?, impl: OpenSSLContextImpl) {
        // A null config leaves the context completely unchanged, including its cache size and
        // timeout.
        config?.apply {
            val strategy = config.sslStrategy
            // If the directory cannot be used, the IOException yields null. Size and timeout are
            // still applied, but no persistent cache is set.
            val cache = config.sslSessionCachePath?.let {
                try {
                    FileClientSessionCache.usingDirectory(it)
                } catch (io: IOException) {
                    null
                }
            }
            impl.engineGetClientSessionContext()?.run {
                sessionCacheSize = 800
                sessionTimeout = 7 * 24 * 60 * 60
                // 动态化策略设置
                if (this is ClientSessionContext) {
                    try {
                        // Strategy 1 selects OPEN, and any other value selects GOOGLE_RECOMMEND.
                        // Any Throwable from setStrategy is swallowed, so the persistent cache is
                        // still attached afterwards.
                        if (strategy == 1) {
                            setStrategy(Strategy.OPEN)
                        } else {
                            setStrategy(Strategy.GOOGLE_RECOMMEND)
                        }
                    } catch (t: Throwable) {
                    }
                    cache?.let {
                        setPersistentCache(it)
                    }
                }
            }
        }
    }
}
