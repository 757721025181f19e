/*
 * A data class holding the parts of a URL, so equality, hashing and copy cover all nine fields.
 */
package net.request

data class UrlInfo
constructor(
    @JvmField val scheme: String?,
    @JvmField val username: String?,
    @JvmField val password: String?,
    @JvmField val host: String?,
    @JvmField val port: Int,
    @JvmField val pathSegments: List<String>?,
    @JvmField val query: String?,
    @JvmField val fragment: String?,
    @JvmField val url: String?
) {
    // Every reference field is null and port is 0.
    constructor() : this(null, null, null, null, 0, null, null, null, null)
}
