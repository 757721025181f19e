// Stand-in for the account SDK's result callback.
package com.platform.usercenter.account.ams.apis

interface AcCallback<T> {
    fun call(result: T)
}
