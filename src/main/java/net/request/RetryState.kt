/*
 * Holds a mutable retry count starting at 0 and a flag starting false.
 */
package net.request

class RetryState {
    @JvmField
    var count: Int = 0
    @JvmField
    var enabled: Boolean = false
}
