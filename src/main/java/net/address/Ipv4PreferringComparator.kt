package net.address

import java.net.Inet4Address
import java.net.InetAddress

/**
 * Ranks non-loopback IPv4 addresses first. It returns 0 when both inputs fall in the same group.
 */
object Ipv4PreferringComparator : Comparator<InetAddress> {
    override fun compare(o1: InetAddress?, o2: InetAddress?): Int {
        val isIpv4 = o1 is Inet4Address && !o1.isLoopbackAddress
        return if (o2 is Inet4Address && !o2.isLoopbackAddress && !isIpv4) {
            1
        } else {
            if (isIpv4 && !(o2 is Inet4Address && !o2.isLoopbackAddress)) -1 else 0
        }
    }
}
