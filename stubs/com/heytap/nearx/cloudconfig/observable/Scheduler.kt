// Stand-in for the cloud-config SDK's schedulers: io runs deliveries on one background thread.
package com.heytap.nearx.cloudconfig.observable

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class Scheduler(val executor: Executor) {
    companion object {
        private val IO = Scheduler(Executors.newSingleThreadExecutor { Thread(it, "cloudconfig_io").apply { isDaemon = true } })

        @JvmStatic
        fun io(): Scheduler = IO
    }
}
