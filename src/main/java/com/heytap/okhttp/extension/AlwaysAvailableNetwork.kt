package com.heytap.okhttp.extension

import com.heytap.nearx.net.INetworkCallback

/**
 * Connectivity checks through this callback always pass.
 */
class AlwaysAvailableNetwork : INetworkCallback {
    override fun isNetworkAvailable(): Boolean {
        // always reports the network as available
        return true
    }
}
