/*
 * Path, label and folder helpers. getRecommendedPath turns an absolute storage path into one
 * relative to the internal or external root, maskPath and maskMiddle hide part of a path before
 * logging, and the remaining functions map integer codes to strings or to lists of media types.
 */
package com.oplus.encryption.main.utils

import android.content.Context
import com.garberex.appcompat.emptyview.COUIEmptyStateView
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.os.OplusUsbEnvironment
import app.res.AppStrings
import java.io.File

private const val TAG = "Utils"

fun getRecommendedPath(path: String?): String? {
    if (path == null) return null
    val context = AppBackgroundState.getContext()
    val internalPath = OplusUsbEnvironment.getInternalPath(context)
    val externalPath = OplusUsbEnvironment.getExternalPath(context)
    // The internal root is tested before the external one. Example: with root /a, the path
    // /a/DCIM/x.jpg becomes DCIM/x.jpg, and a path under neither root is logged and gives null.
    return when {
        internalPath != null && path.startsWith(internalPath) -> {
            path.removePrefix(internalPath + File.separator)
        }

        externalPath != null && path.startsWith(externalPath) -> {
            path.removePrefix(externalPath + File.separator)
        }

        else -> {
            EncryptionLog.debugKeyed(TAG, "[getRecommendedPath] decryption to the original path is not supported! path = ", path)
            null
        }
    }
}

/** Keeps [prefix] and masks the first path segment after it; returns "" if [path] lacks the prefix. */
fun maskPath(path: String, prefix: String): String {
    if (!path.startsWith(prefix)) return ""
    val prefixLen = prefix.length
    val secondSlashIndex = path.indexOf("/", prefixLen)
    val sb = StringBuilder()
    sb.append(path.substring(0, prefixLen))
    if (secondSlashIndex <= prefixLen) {
        sb.append(maskMiddle(path.substring(prefixLen)))
    } else {
        sb.append(maskMiddle(path.substring(prefixLen, secondSlashIndex)))
        sb.append(path.substring(secondSlashIndex))
    }
    return sb.toString()
}

fun maskMiddle(path: String): String {
    // A third of the length stays at the front, the next third turns into stars, and everything
    // from two thirds on stays, so any remainder goes to the tail. Example: media (length 5) keeps
    // m, adds one star and keeps dia, giving m*dia; strings shorter than 3 come back unchanged.
    val prefixKeep = path.length / 3
    val middleRemove = path.length / 3
    val postKeep = path.length / 3 * 2
    val sb = StringBuilder()
    sb.append(path.substring(0, prefixKeep))
    for (i in 0 until middleRemove) {
        sb.append("*")
    }
    sb.append(path.substring(postKeep))
    return sb.toString()
}

fun Context.getSortLabel(sortMode: Int): String {
    // Unknown modes fall back to the name label.
    return getString(when (sortMode) {
        0 -> AppStrings.sort_by_modify_time
        1 -> AppStrings.sort_by_size
        2 -> AppStrings.sort_by_name
        3 -> AppStrings.sort_by_type
        5 -> AppStrings.sort_by_taken_time
        4 -> AppStrings.sort_by_last_open_time
        else -> AppStrings.sort_by_name
    })
}

fun getFolderName(context: Context, type: Int): String {
    return when (type) {
        1 -> context.getString(AppStrings.string_audio)
        2 -> context.getString(AppStrings.string_documents)
        3 -> context.getString(AppStrings.string_other_files)
        0 -> context.getString(AppStrings.string_photos_and_videos)
        else -> ""
    }
}

/** Maps a folder to the media types it lists; the photo and video folders are matched by id first. */
fun getFolderTypes(
    folderAttr: Int,
    folderId: String
): List<Int> {
    if (folderId == "photos") return listOf(2)
    if (folderId == "videos") return listOf(1)

    // Attribute 0 lists both 2 and 1, the same types the photos and videos ids give alone; unknown
    // attributes map to 4, as attribute 3 does.
    return when (folderAttr) {
        1 -> listOf(0)
        2 -> listOf(3)
        3 -> listOf(4)
        0 -> listOf(2, 1)
        else -> listOf(4)
    }
}

fun COUIEmptyStateView?.setEmptyStateAnim(animRes: Int) {
    // A null view is skipped.
    this?.apply {
        setAnimRes(animRes)
        playAnimation()
    }
}
