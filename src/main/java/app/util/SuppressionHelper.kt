/*
 * Adds a suppressed exception to a Throwable through reflection. Throwable.addSuppressed is looked
 * up once, when SuppressedMethodHolder's companion is first used.
 */
package app.util

import java.lang.reflect.Method

open class SuppressionHelper {

    class SuppressedMethodHolder {
        companion object {
            val addSuppressedMethod : Method? = reflectAddSuppressed()
            private fun reflectAddSuppressed(): Method? {
                var addSuppressed: Method? = null
                val methods = Throwable::class.java.methods
                for (it in methods) {
                    // Only a public addSuppressed taking exactly one Throwable qualifies. If none
                    // is found, the field stays null and addSuppressed does nothing.
                    if (it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java) {
                        addSuppressed = it
                        break
                    }
                }
                // getSuppressed is looked up as well, its result is not kept
                methods.firstOrNull { it.name == "getSuppressed" }
                return addSuppressed
            }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Errors raised by the target, such as self-suppression, arrive wrapped in
        // InvocationTargetException.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
