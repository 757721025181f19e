/*
 * Returns the response header stored under the exact, case-sensitive name, or null when the map
 * has no such key.
 */
package com.heytap.httpdns.webkit.extension.api

class ResponseHeaderLambda(
    private val url: String,
    private val rspHeader: Map<String, String>
) : (String) -> String? {
    override fun invoke(name: String): String? {
        return rspHeader[name]
    }
}
