/*
 * Appends query parameters to a base URL: the caller fills params, then build sorts them by key
 * and joins them as key=value pairs with &.
 */
package app.url

import android.util.Pair
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections

class UrlBuilder(
    val mUrl: String
) {

    val params: ArrayList<Pair<String, String?>> = ArrayList()

    fun build(): String {
        val url = mUrl
        val params = params
        // With no parameters the URL comes back untouched, with no ? added.
        if (params.isEmpty()) {
            return url
        }

        // sort
        Collections.sort(params, KeyComparator.comparator)

        // build params string
        val paramsBuilder = StringBuilder()

        // params is sorted in place and the sort is stable, so duplicate keys keep their insertion
        // order. Only values are encoded, so (b, "1 2") becomes b=1+2, and a null or empty value
        // gives b=.
        params.forEach {
            try {
                if (paramsBuilder.isNotEmpty()) {
                    paramsBuilder.append("&")
                }
                val value = it.second
                if (value != null && value.isNotEmpty()) {
                    paramsBuilder.append(it.first).append("=").append(URLEncoder.encode(it.second, "UTF-8"))
                } else {
                    paramsBuilder.append(it.first).append("=")
                }
            } catch (e: UnsupportedEncodingException) {
                throw IllegalArgumentException(e.message)
            }

        }
        val paramsStr: String = paramsBuilder.toString()
        return if (url.contains("?")) {
            if (url.endsWith("&")) {
                url + paramsStr
            } else {
                "$url&$paramsStr"
            }
        } else {
            "$url?$paramsStr"
        }
    }

    private class KeyComparator : Comparator<Pair<String, String?>> {

        override fun compare(o1: Pair<String, String?>, o2: Pair<String, String?>): Int {
            return o1.first.compareTo(o2.first)
        }

        companion object {
            val comparator = KeyComparator()
        }

    }

}
