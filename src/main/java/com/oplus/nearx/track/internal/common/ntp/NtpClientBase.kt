/*
 * Holds the UDP socket, connected flag and timeout that NTP clients share. close drops the socket
 * and clears the flag, so the next request opens a new socket.
 */
package com.oplus.nearx.track.internal.common.ntp

import java.net.DatagramSocket

internal abstract class NtpClientBase {
    /**
     * 判断当前是否已连接
     */
    protected var connected = false

    /**
     * 超时时间，毫秒
     */
    protected var timeoutMillis = 10000

    /**
     * socket实例
     */
    protected var socket: DatagramSocket? = null

    /**
     * 关闭网络连接
     */
    fun close() {
        socket?.close()
        socket = null
        connected = false
    }
}
