/*
 * Keeps a HeyCenter reference and takes its logger lazily, on first access.
 */
package com.heytap.httpdns.webkit.extension.api

import com.heytap.nearx.taphttp.core.HeyCenter
import eventmap.Logger2

class RedirectFollowUpHandlerImpl(
    private val center: HeyCenter
) {

    private val logger: Logger2 by lazy {
        center.logger
    }
}
