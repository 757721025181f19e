/*
 * Wraps a Kotlin function so it can be passed wherever a java.util.function.Predicate is needed.
 */
package com.oplus.encryption.recycler.bin

import java.util.function.Predicate

class PredicateAdapter(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
