/*
 * Defines two accessors that return a nullable StdId, one of them for a cached value.
 */
package com.oplus.nearx.track.internal.common.content

import com.oplus.nearx.track.StdId

interface BuildInfoProvider {
    /**
     * Get std Id
     */
    fun getStdId(): StdId?

    fun getCachedStdId(): StdId?
}
