/*
 * Sends one NTP request over UDP and wraps the reply, together with the local receive time, in an
 * NtpResult. The socket is opened on first use and reused until close in the base class clears it.
 */
package com.oplus.nearx.track.internal.common.ntp

import java.net.DatagramSocket
import java.net.InetAddress

internal class NtpClient : NtpClientBase() {

    fun requestTime(address: InetAddress): NtpResult {

        if (!connected) {
            socket = DatagramSocket().apply {
                soTimeout = timeoutMillis
            }
            connected = true
        }

        val requestPacket = NtpPacket().apply {
            //配置请求参数
            initRequest()
            //配置版本和头标
            setVersionAndMode()
        }

        val sendPacket = requestPacket.toDatagramPacket()?.apply {
            this.address = address
        }
        // Port 123 is the standard NTP port.
        sendPacket?.port = 123

        val responsePacket = NtpPacket()
        val receivePacket = responsePacket.toDatagramPacket()

        val requestTime = System.currentTimeMillis()
        var offset = requestTime
        // NTP seconds count from 1900. Times before the 2036 rollover get the 1900 to 1970 offset
        // added, and later times are measured from the rollover instant.
        val isNegative = offset < 2085978496000L
        if (isNegative) {
            offset = requestTime + 2208988800000L
        } else {
            offset = requestTime - 2085978496000L //大于2036-2-7 6:28:16
        }

        var seconds = offset / 1000
        // Converts the leftover milliseconds to units of 1/2^32 second. For example, 500 ms gives
        // 2147483648.
        var fraction = offset % 1000 * 4294967296L / 1000

        if (isNegative) {
            seconds = seconds or (1L shl 31)// Set the highest bit before setting the seconds.
        }
        // Seconds fill the upper 32 bits and the fraction fills the lower 32 bits of the 64-bit
        // NTP timestamp.
        val transmitTime = fraction or (seconds shl 32)
        requestPacket.setTransmitTime(TimeStamp(transmitTime))

        socket!!.send(sendPacket)
        // Blocks for at most the socket timeout, and throws SocketTimeoutException when no reply
        // arrives in time.
        socket!!.receive(receivePacket)

        val responseTime = System.currentTimeMillis()

        val result = NtpResult(responsePacket, responseTime)
        return result
    }
}
