/*
 * Implements ResourceProvider. Host lookups are delegated to HostChecker. getResource parses a URL
 * with OkHttp's HttpUrl and copies its parts into a UrlInfo, returning null on any parse failure.
 */
package com.heytap.okhttp.extension.util

import hostcheck.HostChecker
import heytap.net.api.ResourceProvider
import net.request.UrlInfo
import okhttp3.HttpUrl

class UrlParser : ResourceProvider {
    override fun contains(host: String): Boolean {
        return HostChecker.contains(host)
    }

    override fun getResource(url: String): UrlInfo? {
        try {
            var result: UrlInfo? = null
            // There is no base URL, so relative or malformed input throws. The catch below turns
            // that into a null result.
            val httpUrl = HttpUrl.Builder()
                .parse(null, url)
                .build()

            with(httpUrl) {
                result = UrlInfo(
                    scheme,
                    username,
                    password,
                    host,
                    port,
                    pathSegments,
                    queryNamesAndValues?.let {
                        StringBuilder().apply {
                            HttpUrl.toQueryString(it, this)
                        }.toString()
                    },
                    fragment,
                    httpUrl.toString()
                )
            }

            return result
        } catch (e: Exception) {
            return null
        }
    }
}
