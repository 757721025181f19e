// Stand-in for the account SDK's API result: a code, a message and the data.
package com.platform.usercenter.account.ams.apis.beans

class AcApiResponse<T>(val code: Int, val msg: String? = null, val data: T? = null) {
    fun isSuccess(): Boolean = code == 0
}
