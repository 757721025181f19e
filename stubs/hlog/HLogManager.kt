// Stand-in for the track SDK's HLog holder: the shared HLog logger and its switches (no HLog upload is served here).
package hlog

import com.oplus.log.Logger

class HLogManager private constructor() {
    @Volatile
    var isInitialized = false
    var tracePkg = ""
    lateinit var logger: Logger
    @Volatile
    var enableHLog = false

    companion object {
        /** Whether HLog may run at all. */
        @JvmStatic
        var isEnabled = false

        private val INSTANCE = HLogManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
