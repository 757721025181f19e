/*
 * Static helpers used around connection attempts: deciding whether a failed request may retry,
 * building a route to a specific IP, and evicting an address from the pool. shouldRetry keeps the
 * retry count in the request's attach-info state, so repeated calls for the same request advance
 * that count until the limit is reached.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.retry.RetryLogic
import http.NetChain
import heytap.net.api.StatsReporter
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException
import okhttp3.Address
import okhttp3.OkHttpClient
import okhttp3.Route
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.RouteException
import support.intValueOrZero
import app.dbutil.EncryptionUtils

class RetryUtils {

    companion object RetryHelper {

        /**
         * Only failures whose message contains "connect", or that are an UnknownHostException,
         * qualify for a retry; everything else returns false.
         */
        fun shouldRetry(
            center: HeyCenter?,
            conn: RealConnection?,
            chain: NetChain,
            exception: IOException
        ): Boolean {
            val msg = exception.message
            if (msg != null && msg.contains("connect") || exception is UnknownHostException) {
                val request = chain.request
                val logger = center?.logger

                // Retries already made for this request, read from the same state that is updated
                // below.
                val retryCount =
                    EncryptionUtils.getAttachInfo(request)?.state?.count.intValueOrZero()

                // Null when there is no center or no StatsReporter, which leaves the RetryLogic
                // limit to decide alone.
                val retryMaxCountForCloudConfig =
                    center?.getComponent(StatsReporter::class.java)?.getCount(request.url.host)

                // no matching entry: no retry; unparsable count: one retry; otherwise clamped to 0..2
                val retryMaxCountForRetryUrl = center?.getComponent(RetryLogic::class.java)?.run {
                    val key = request.url.host
                    retryEntities?.find {
                        it.retryUrl == key
                    }?.let { entity ->
                        try {
                            entity.retryCount?.toInt()?.let { if (it < 0) 0 else if (it > 2) 2 else it } ?: 1
                        } catch (ex: Exception) {
                            1
                        }
                    } ?: 0
                }


                // Takes the larger limit when both are present. For example, a StatsReporter count
                // of 1 and a RetryUrl entry of 2 give 2: with count 0 the request retries and
                // count becomes 1, and once count reaches 2 the method returns false.
                val retryMaxCount = if (retryMaxCountForCloudConfig != null &&  retryMaxCountForRetryUrl != null) {
                    maxOf(retryMaxCountForCloudConfig, retryMaxCountForRetryUrl)
                } else if (retryMaxCountForCloudConfig != null) {
                    retryMaxCountForCloudConfig
                } else if (retryMaxCountForRetryUrl != null) {
                     retryMaxCountForRetryUrl
                } else {
                    0
                }
                if (retryCount >= retryMaxCount) {
                    return false
                }
                //retry
                val number = retryCount + 1
                // The new count is written back before returning so the next failure of this
                // request sees it; the state is also marked enabled, and l() is called on the
                // failed connection.
                EncryptionUtils.getAttachInfo(request)?.state?.count = number
                logger?.warn(
                    "RetryStub Custom",
                    "enterRetry start ,number $number of retry times , url is ${request.url}"
                )
                EncryptionUtils.getAttachInfo(request)?.state?.enabled = true
                conn?.l()
                return true
            }
            return false
        }

        /**
         * For direct connections, replaces the route's socket address with the given IP while
         * keeping the original port; proxied routes are returned unchanged. An IP that is neither
         * IPv4 nor IPv6 passes a null InetAddress to InetSocketAddress.
         */
        @Throws(UnknownHostException::class)
        fun resolveRoute(route: Route, ip: String): Route {
            val realRoute = if (route.proxy.type() == Proxy.Type.DIRECT) {
                val address: InetAddress? = when {
                    // For IPv4, the URL host becomes the address's host name; IPv6 goes through
                    // getByName with the literal instead.
                    EncryptionUtils.isIpv4Address(ip) -> InetAddress.getByAddress(
                        route.address.url.host,
                        EncryptionUtils.parseIpv4AddressBytes(ip)
                    )
                    EncryptionUtils.isIpv6Address(ip) ->
                        InetAddress.getByName(ip)
                    else -> null
                }
                Route(route.address, route.proxy, InetSocketAddress(address, route.socketAddress.port))
            } else {
                route
            }
            return realRoute
        }

        /**
         * Evicts the address only for a RouteException or IOException with a non-null address;
         * other exceptions are ignored.
         */
        fun evictConnection(e: Exception, okHttpClient: OkHttpClient, address: Address?) {
            if (address != null && (e is RouteException || e is IOException)) {
                okHttpClient.connectionPool.a(address)
            }
        }
    }
}
