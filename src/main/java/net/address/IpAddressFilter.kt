/*
 * Contract for narrowing a concurrent list of resolved addresses to a plain list.
 */
package net.address

import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

internal interface IpAddressFilter {
    fun filter2(ipList: CopyOnWriteArrayList<InetAddress>): List<InetAddress>
}
