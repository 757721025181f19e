/*
 * Lets an object report an integer weight that callers can compare.
 */
package heytap.net.api

interface Weighted {
    fun weight(): Int
}
