/*
 * Update entry holding a name, status, retry count, priority and path. A stored null name or path
 * matches an empty argument, but never a null one.
 */
package com.oplus.encryption.common.update

class UpdateInfo {
    var name: String? = null
    var status: Int? = null
    var retryCount = 0
    var priority = 1000
    @JvmField
    var path: String? = null

    fun matchesName(name: String?): Boolean = name == this.name.orEmpty()

    fun matchesPath(path: String?): Boolean = path == getPath()

    fun isSchedulable(): Boolean = retryCount == 0 && (priority == 0 || priority >= 1000)

    fun getPath(): String = path.orEmpty()
}
