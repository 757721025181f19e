/*
 * Exposes a Kotlin (Any?) -> Boolean as a java.util.function.Predicate; every type value calls the
 * same function.
 */
package com.oplus.encryption.main.viewmodel.browser

import java.util.function.Predicate

class PredicateAdapter(private val function: (Any?) -> Boolean, private val type: Int) : Predicate<Any?> {
    override fun test(p0: Any?): Boolean {
        return when (this.type) {
            0 -> this.function(p0)
            else -> this.function(p0)
        }
    }
}
