/*
 * Records a context in ContextHolder when the provider starts, so later storage code can obtain
 * one through it.
 */
package com.oplus.nearx.track.internal.storage

import android.content.ContentProvider

import com.oplus.nearx.track.internal.common.content.ContextHolder

/**
 * ContentProvider base that records the application context when it is created.
 */
abstract class BaseStorageProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        val ctx = context
        if (ctx != null) {
            val contextInited = ContextHolder.isContextInitialized()
            // A context that is already set is never replaced, so whichever caller sets it first
            // wins.
            if (!contextInited) {
                if (ctx.applicationContext != null) {
                    ContextHolder.setContext(ctx.applicationContext)
                } else {
                    ContextHolder.setContext(ctx)
                }
            }
        }
        // Returns true even when no context is available, so provider creation never reports
        // failure.
        return true
    }
}
