/*
 * Registers a fixed user-agent string with a HeyCenter by wrapping it in a UserAgentProvider
 * component keyed by that interface's class.
 */
package heytap.net.api

import com.heytap.nearx.taphttp.core.HeyCenter

object UserAgentComponents {

    fun registerUserAgent(heyCenter: HeyCenter, userAgent: String) {
        // The anonymous provider returns the same captured string on every call.
        val userAgentProvider = object : UserAgentProvider {
            override fun getUserAgent(): String {
                return userAgent
            }
        }
        heyCenter.regComponent(
            UserAgentProvider::class.java,
            userAgentProvider
        )
    }
}
