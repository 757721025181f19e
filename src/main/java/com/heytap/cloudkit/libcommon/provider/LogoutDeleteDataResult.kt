package com.heytap.cloudkit.libcommon.provider

/**
 * What the app answers when asked to clear its cloud data on logout: a code (0 done) and a message.
 */
data class LogoutDeleteDataResult(val code: Int, val msg: String)
