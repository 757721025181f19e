package com.oplus.encryption.common.update

import com.oplus.encryption.common.EncryptionLog

/**
 * 通过添加序号生成新文件名，直到新文件名可用
 * @param name 目标文件名
 * @param isAvailable 判断文件名是否可用的回调
 * @return 最终可用的新文件名,如果10000次尝试失败则返回null
 */
fun generateUniqueName(name: String, isAvailable: (String) -> Boolean): String? {
    for (i in 1..10000) {
        // A number goes before the last extension, e.g. "a.b.jpg" gives "a.b1.jpg", then
        // "a.b2.jpg". A name with no dot gives "abc1.", since the extension defaults to empty.
        val newName = "${name.substringBeforeLast(".")}$i.${name.substringAfterLast('.', "")}"
        if (isAvailable(newName)) {
            return newName
        }
    }
    EncryptionLog.error("RestoreUtils", "[rename] rename failed! try max times")
    return null
}
