// Stand-in for the track SDK's content cache: the app's package info, loaded once for the upload requests.
package com.oplus.nearx.track.internal.common.content

import android.content.pm.PackageInfo

class ContentCache private constructor() {
    @Volatile
    private var content: PackageInfo? = null

    fun getContent(): PackageInfo? = content

    fun loadContent() {
        val context = ContextHolder.getContext()
        content = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
    }

    companion object {
        private val INSTANCE = ContentCache()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
