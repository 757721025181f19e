// Stand-in for the cloud-config SDK's subscription handle.
package com.heytap.nearx.cloudconfig.observable

interface Disposable {
    fun dispose()
}
