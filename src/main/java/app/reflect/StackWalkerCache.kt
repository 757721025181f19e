/*
 * Holds three reflected Method handles in one shared, mutable slot; DEFAULT has all three null,
 * and cachedMethods stays null until assigned.
 */
package app.reflect

import java.lang.reflect.Method

class StackWalkerCache {

    class MethodHolder(
        val callerClassMethod: Method?,
        val stackTraceMethod: Method?,
        val fillMethod: Method?,
    )

    companion object {

        val DEFAULT = MethodHolder(null, null, null)

        var cachedMethods: MethodHolder? = null

    }

}
