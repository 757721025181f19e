/*
 * Tells whether a host is a literal IP address and splits URL strings into UrlInfo parts,
 * returning null if that throws.
 */
package app.net

import android.net.Uri
import heytap.net.api.ResourceProvider
import java.util.regex.Pattern
import net.request.UrlInfo

class UriParser : ResourceProvider {
    private val hostPattern = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")
    override fun contains(host: String): Boolean = hostPattern.matcher(host).matches()

    override fun getResource(url: String): UrlInfo? = try {
        //解析判断url
        Uri.parse(url).run {
            UrlInfo(scheme, userInfo, authority, host, port, pathSegments, query, fragment, toString())
        }
    } catch (e: Exception) {
        null
    }
}
