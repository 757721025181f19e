/*
 * Invoking it sets this SSLContext's socket factory as the process-wide default for
 * HttpsURLConnection.
 */
package com.oplus.nearx.track.internal.upload.net.control

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

internal class HttpsUrlConnectionSslSetter(private val sslContext: SSLContext) : () -> Unit {
    override fun invoke() {
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
    }

}
