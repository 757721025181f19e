package com.heytap.okhttp.extension

import net.selrenix.RequestAttachInfo
import okhttp3.Call

class CallTagReader(private val call: Call) {
     /**
      * An absent tag gives null, since cast accepts null.
      */
     val tag: RequestAttachInfo?
        get() = RequestAttachInfo::class.java.cast(call.request().f[RequestAttachInfo::class.java])
}
