// Stand-in for the account SDK's JSON helper, on Gson (transient fields are skipped).
package com.platform.usercenter.common.util

import com.google.gson.Gson

object AcJsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
