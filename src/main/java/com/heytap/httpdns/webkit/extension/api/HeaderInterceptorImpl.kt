/*
 * Holds a HeyCenter and reads its logger lazily, the first time it is used.
 */
package com.heytap.httpdns.webkit.extension.api

import com.heytap.nearx.taphttp.core.HeyCenter
import eventmap.Logger2

class HeaderInterceptorImpl(
    private val center: HeyCenter
) {

    private val logger: Logger2 by lazy {
        center.logger
    }
}
