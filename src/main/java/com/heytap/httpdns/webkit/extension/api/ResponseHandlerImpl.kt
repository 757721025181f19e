/*
 * Stores a HeyCenter and obtains its logger lazily when first needed.
 */
package com.heytap.httpdns.webkit.extension.api

import com.heytap.nearx.taphttp.core.HeyCenter
import eventmap.Logger2

class ResponseHandlerImpl(
    private val center: HeyCenter
){

    private val logger: Logger2 by lazy {
        center.logger
    }
}
