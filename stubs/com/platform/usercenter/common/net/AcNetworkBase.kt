// Stand-in for the account SDK's network base: the callback of one request.
package com.platform.usercenter.common.net

import com.platform.usercenter.account.ams.apis.beans.AcApiResponse

object AcNetworkBase {
    interface RequestCallBack {
        fun call(response: AcApiResponse<*>)
    }
}
