/*
 * Forwards unexpected cloud-config exceptions to the ExceptionCallback component registered on the
 * HeyCenter, if one exists; the message and throwable are not passed on.
 */
package com.heytap.okhttp.extension

import com.heytap.nearx.cloudconfig.api.ExceptionHandler
import com.heytap.nearx.taphttp.core.HeyCenter
import iinterface.ExceptionCallback

class CenterExceptionHandler(val center: HeyCenter) : ExceptionHandler {
    override fun onUnexpectedException(msg: String, throwable: Throwable) {
        val eventHandler: ExceptionCallback? = center.getComponent(ExceptionCallback::class.java)
        eventHandler?.onException()
    }
}
