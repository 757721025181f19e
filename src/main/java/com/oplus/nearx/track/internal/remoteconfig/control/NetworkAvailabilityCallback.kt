/*
 * Answers the network library's availability query by reading the shared
 * ContextHolder.isNetAvaliable flag on every call.
 */
package com.oplus.nearx.track.internal.remoteconfig.control

import com.heytap.nearx.net.INetworkCallback
import com.oplus.nearx.track.internal.common.content.ContextHolder

internal class NetworkAvailabilityCallback: INetworkCallback {

    override fun isNetworkAvailable(): Boolean {
        return ContextHolder.isNetAvaliable
    }
}
