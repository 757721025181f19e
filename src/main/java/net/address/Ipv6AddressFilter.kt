/*
 * Keeps only non-loopback IPv6 addresses, in input order, in a new list; IPv4 and loopback entries
 * are dropped, and an empty input gives an empty list.
 */
package net.address

import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

internal class Ipv6AddressFilter : IpAddressFilter {
    override fun filter2(ipList: CopyOnWriteArrayList<InetAddress>): List<InetAddress> {
        val resultList = mutableListOf<InetAddress>()
        ipList.filter {
            it is Inet6Address && !it.isLoopbackAddress
        }.forEach {
            resultList.add(it)
        }
        return resultList
    }
}
