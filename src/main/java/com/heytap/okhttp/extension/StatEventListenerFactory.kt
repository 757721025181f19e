/*
 * Wraps each listener from the delegate factory in an HttpStatEventListener, together with the
 * center's dispatcher and HttpStatHelper component. A null center passes null for both.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import okhttp3.Call
import okhttp3.EventListener

class StatEventListenerFactory(
    private val delegate: EventListener.Factory,
    private val center: HeyCenter?
) : EventListener.Factory {
    override fun create(call: Call): EventListener {
        val dispatcher = center?.getComponent(HttpStatHelper::class.java)
        return HttpStatEventListener(
            delegate.create(call),
            center?.dispatcher(),
            dispatcher
        )
    }
}
