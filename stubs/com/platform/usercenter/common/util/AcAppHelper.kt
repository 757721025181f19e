// Stand-in for the account SDK's app helper: the SDK's own version name.
package com.platform.usercenter.common.util

object AcAppHelper {
    @JvmStatic
    fun getSdkVersionName(): String = "1.0.0"
}
