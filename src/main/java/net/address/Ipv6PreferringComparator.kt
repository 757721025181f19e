package net.address

import java.net.Inet6Address
import java.net.InetAddress

/**
 * Ranks non-loopback IPv6 addresses first. It returns 0 when both inputs rank the same.
 */
object Ipv6PreferringComparator : Comparator<InetAddress> {
    override fun compare(o1: InetAddress?, o2: InetAddress?): Int {
        val isIpv6 = o1 is Inet6Address && !o1.isLoopbackAddress
        val isOtherIpv6 = o2 is Inet6Address && !o2.isLoopbackAddress
        return if (isOtherIpv6 == isIpv6) {
            0
        } else if (isOtherIpv6) {
            1
        } else {
            -1
        }
    }
}
