/*
 * Classifies the device's active connection as WIFI, 2G, 3G, 4G, 5G or UNKNOWN for upload
 * tracking, and declares a broadcast receiver and a network callback that forward connectivity
 * changes to a NetworkChangeListener. getNetworkType first checks isNetworkConnected and only then
 * asks convertDbmToLevel for a level, whose int it maps to the label string. Both lookups read
 * ConnectivityManager.activeNetworkInfo and catch exceptions, so a failed lookup ends as "UNKNOWN"
 * rather than an error.
 */
package com.oplus.nearx.track.internal.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.oplus.nearx.track.internal.utils.TrackUtils.stackMsg

/**
 * 网络工具类
 */
internal object NetworkUtil {

    /**
     * LEVEL_WIFI shares a variable with raw TelephonyManager subtype codes inside
     * convertDbmToLevel, so it must differ from every such code or Wi-Fi would be read as a mobile
     * type.
     */
    private const val LEVEL_UNKNOWN = 0
    private const val LEVEL_WIFI = -101
    private const val LEVEL_2G = 1
    private const val LEVEL_3G = 2
    private const val LEVEL_4G = 3
    private const val LEVEL_5G = 4

    private var networkStateReceiver: NetworkStateReceiver? = null

    /**
     * 网络变化回调
     */
    private var networkCallback: NetworkChangeCallback? = null

    /**
     * Only onAvailable notifies the listener; capability changes and losses are just logged.
     */
    private class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
        var listener: NetworkChangeListener? = null


        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            TrackUtils.logger.debug("TrackUpload", "onAvailable is calling, The network status changes, upload data.")
            listener?.onNetworkChanged()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            TrackUtils.logger.debug("TrackUpload", "onCapabilitiesChanged is calling.")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            TrackUtils.logger.debug("TrackUpload", "onLost is calling.")

        }
    }


    interface NetworkChangeListener {
        fun onNetworkChanged()
    }


    /**
     * Forwards CONNECTIVITY_ACTION broadcasts to the listener; other actions and a null context
     * are ignored.
     */
    private class NetworkStateReceiver : BroadcastReceiver() {

        var listener: NetworkChangeListener? = null

        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) {
                return
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
                // isNetworkConnected here only feeds the log line; the listener is told of every
                // connectivity broadcast, whether connected or not.
                TrackUtils.logger.debug("TrackUpload", "The network status changes, upload data. NetworkConnectedStatus = " + isNetworkConnected(context))
                listener?.onNetworkChanged()
            }
        }
    }


    /**
     * 网络是否连接
     */
    private fun isNetworkConnected(context: Context): Boolean {
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.let {
                val networkInfo = it.activeNetworkInfo
                if (null != networkInfo) {
                    // Either isAvailable or isConnected counts as connected; no active network, a
                    // missing service or an exception all give false.
                    return (networkInfo.isAvailable || networkInfo.isConnected)
                }
            }
        } catch (t: Exception) {
            TrackUtils.logger.error("NetworkUtil", "isNetworkConnected exception")
        }
        return false
    }

    /**
     * 获取网络类型
     */
    fun getNetworkType(context: Context): String {
        // A disconnected device skips the type lookup and is reported as "UNKNOWN" directly.
        val netWorkType = if (isNetworkConnected(context)) {
            convertDbmToLevel(context)
        } else {
            LEVEL_UNKNOWN
        }
        return when (netWorkType) {
            LEVEL_WIFI -> "WIFI"
            LEVEL_2G -> "2G"
            LEVEL_3G -> "3G"
            LEVEL_4G -> "4G"
            LEVEL_5G -> "5G"
            else -> "UNKNOWN"
        }
    }

    /**
     * 获取网络类型对应的等级
     * @param context Context
     * @return Int
     */
    private fun convertDbmToLevel(context: Context): Int {
        // Holds either LEVEL_WIFI or a raw mobile subtype code until the final when converts it to
        // a level.
        var netWorkType = LEVEL_UNKNOWN

        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
                val networkInfo = activeNetworkInfo
                TrackUtils.logger.debug("NetworkUtil", "getNetworkType type=[${networkInfo?.type}], subtype=[${networkInfo?.subtype}], =[${networkInfo?.subtypeName}]")
                netWorkType = when (networkInfo?.type) {

                    ConnectivityManager.TYPE_WIFI -> LEVEL_WIFI

                    // For mobile the TelephonyManager subtype code is kept as is; e.g. an LTE
                    // subtype becomes LEVEL_4G below and getNetworkType then returns "4G".
                    ConnectivityManager.TYPE_MOBILE -> networkInfo?.subtype ?: LEVEL_UNKNOWN

                    else -> LEVEL_UNKNOWN
                }
            }
        } catch (t: Exception) {
            TrackUtils.logger.error("NetworkUtil", "getNetworkType error=[${t.stackMsg()}]")
        }
        // Subtype codes outside these groups, like the LEVEL_UNKNOWN set for other connection
        // types, end as LEVEL_UNKNOWN.
        return when (netWorkType) {

            LEVEL_WIFI -> LEVEL_WIFI

            TelephonyManager.NETWORK_TYPE_1xRTT,

            TelephonyManager.NETWORK_TYPE_CDMA,

            TelephonyManager.NETWORK_TYPE_EDGE,

            TelephonyManager.NETWORK_TYPE_GPRS,

            TelephonyManager.NETWORK_TYPE_IDEN -> LEVEL_2G

            TelephonyManager.NETWORK_TYPE_HSPAP,

            TelephonyManager.NETWORK_TYPE_UMTS,

            TelephonyManager.NETWORK_TYPE_HSPA,

            TelephonyManager.NETWORK_TYPE_HSUPA,

            TelephonyManager.NETWORK_TYPE_EVDO_A,

            TelephonyManager.NETWORK_TYPE_HSDPA,

            TelephonyManager.NETWORK_TYPE_EVDO_B,

            TelephonyManager.NETWORK_TYPE_EHRPD,

            TelephonyManager.NETWORK_TYPE_EVDO_0 -> LEVEL_3G

            TelephonyManager.NETWORK_TYPE_LTE -> LEVEL_4G

            TelephonyManager.NETWORK_TYPE_NR -> LEVEL_5G

            else -> LEVEL_UNKNOWN
        }
    }

}
