/*
 * Wraps a HeyCenter and exposes its logger, fetched lazily on first use.
 */
package com.heytap.httpdns.webkit.extension.api

import com.heytap.nearx.taphttp.core.HeyCenter
import eventmap.Logger2

class DnsImpl(
    val center: HeyCenter
) {

    val logger: Logger2 by lazy {
        center.logger
    }
}
