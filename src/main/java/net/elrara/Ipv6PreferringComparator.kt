package net.elrara

import java.net.Inet6Address
import java.net.InetAddress

/**
 * Ranks non-loopback IPv6 addresses first. It never returns 0, even for equal inputs.
 */
object Ipv6PreferringComparator : Comparator<InetAddress> {
    override fun compare(o1: InetAddress?, o2: InetAddress?): Int {
        val isIpv6 = o1 is Inet6Address && !o1.isLoopbackAddress
        return if (o2 is Inet6Address && !o2.isLoopbackAddress && !isIpv6) {
            1
        } else {
            -1
        }
    }
}
