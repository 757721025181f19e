/*
 * Logs prefix with code appended, e.g. "fail:" and 3 give "fail:3".
 */
package log

import com.oplus.encryption.common.EncryptionLog

fun logWithCode(prefix: String, code: Int, tag: String) = EncryptionLog.debug(tag, StringBuilder(prefix).append(code).toString())
