/*
 * Supplies the header map to attach for a given URL, which may be null.
 */
package heytap.net.api

interface HeaderProvider {
    fun getHeaders(url: String?): Map<String, String>
}
