/*
 * Looks up the UrlInfo for a host, which is null when none is known, and tests whether a string is
 * contained.
 */
package heytap.net.api

import net.request.UrlInfo

interface ResourceProvider {
    fun getResource(host: String): UrlInfo?
    fun contains(deCredence: String): Boolean
}
