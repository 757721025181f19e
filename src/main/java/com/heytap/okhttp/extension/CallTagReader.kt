/*
 * Looks up the RequestAttachInfo tag on the call's current request on every access, caching
 * nothing.
 */
package com.heytap.okhttp.extension

import net.request.RequestAttachInfo
import okhttp3.Call

class CallTagReader(private val call: Call) {
     /**
      * An absent tag gives null.
      */
     val tag: RequestAttachInfo?
        get() = call.request().tag(RequestAttachInfo::class.java)
}
