/*
 * Returns the first record whose name equals the text after the URI's last slash, or null when
 * none match.
 */
package com.oplus.encryption.service

import com.oplus.encryption.db.AppDataBase
import com.oplus.encryption.db.DataInfo

/** 查找原始文件信息 */
internal fun findOriginalFile(srcFileUri: String): DataInfo? {
    val encryptedFileName = srcFileUri.substringAfterLast('/')
    return AppDataBase.instance.getFolderQueryDao()
        .getByName(encryptedFileName)
        .firstOrNull()
}
