package net.elrara

import java.net.Inet4Address
import java.net.InetAddress

/**
 * Ranks non-loopback IPv4 addresses first. It never returns 0, even for equal inputs.
 */
object Ipv4PreferringComparator : Comparator<InetAddress> {
    override fun compare(o1: InetAddress?, o2: InetAddress?): Int {
        val isIpv4 = o1 is Inet4Address && !o1.isLoopbackAddress
        return if (o2 is Inet4Address && !o2.isLoopbackAddress && !isIpv4) {
            1
        } else {
            -1
        }
    }
}
