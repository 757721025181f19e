// Stand-in for the account SDK's backup manager: hands a request's result to the caller's callback.
package com.platform.usercenter.movehome.ams.api

import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse

object AcAccountBackupManager {
    @JvmStatic
    fun deliverResult(callback: AcCallback<AcApiResponse<*>>?, response: AcApiResponse<*>) {
        callback?.call(response)
    }
}
