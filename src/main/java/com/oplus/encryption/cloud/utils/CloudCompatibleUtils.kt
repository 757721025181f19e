/*
 * Maps file paths between the new encrypted-files directory and an older private directory and
 * package name.
 */
package com.oplus.encryption.cloud.utils

import android.content.Context
import com.oplus.encryption.R
import java.io.File
import com.oplus.encryption.common.utils.AppBackgroundState

/**
 * Read on first use from a string resource, reversed and with every "#" removed, so the app
 * context must be ready by then.
 */
private val oldPkg by lazy {
    AppBackgroundState.getContext().getString(R.string.old_pkg).reversed().replace(SYMBOL, "")
}

private const val SYMBOL = "#"

/**
 * Null stays null and a bare name with no separator is returned as is; otherwise only the last
 * segment is kept, so "/a/b/c.jpg" becomes ".../encrypted/files/c.jpg".
 */
fun String?.exchangeToNewPath(): String? {
    return this?.let { it1 ->
        val path = if (!it1.contains(File.separator)) {
            it1
        } else null
        return@let path ?: it1.substring(it1.lastIndexOf(File.separator) + 1)
            .let { name -> "/data/data/com.oplus.encryption/files/encrypted/files" + File.separator + name }
    }
}

/**
 * Rewrites the encrypted-files directory to the private directory first, then swaps the current
 * package name for the old one in the result.
 */
fun exchangeToOldPath(context: Context, path: String?): String? {
    return path?.let { it1 ->
        val s1: String? = if (!it1.contains("/data/data/com.oplus.encryption/files/encrypted/files")) it1 else null
        s1 ?: it1.replace(
            "/data/data/com.oplus.encryption/files/encrypted/files",
            "/data/data/com.oplus.encryption/private"
        )
    }?.let { it1 ->
        val newPath = if (!it1.contains(context.packageName)) {
            it1
        } else null
        return@let newPath ?: it1.replace(context.packageName, getOldPkg())
    }
}

@JvmName("readOldPkg")
private fun getOldPkg(): String {
    return oldPkg
}
