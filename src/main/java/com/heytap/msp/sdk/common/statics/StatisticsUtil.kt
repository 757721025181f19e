/*
 * Sets up the tracking SDK and sends this SDK's events through it. initStatistics picks a region
 * from the device brand, initializes the tracker statically with the application context, and
 * initializes the tracker instance keyed 20158. Off own-brand devices it also stores a guid as the
 * client id. onTrack sends through that same keyed instance, adding a tag prefix and common
 * attributes. Both public methods catch every Exception and only log it.
 */
package com.heytap.msp.sdk.common.statics

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.heytap.msp.sdk.base.common.log.MspLog
import com.heytap.msp.sdk.base.common.util.AppUtils
import com.heytap.msp.sdk.base.common.util.DeviceUtils
import com.heytap.msp.sdk.common.utils.SdkUtil
import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.storage.sp.SharePreferenceHelper

object StatisticsUtil {
    private const val TAG = "StatisticsUtil"
    /**
     * Builds the debug text lazily from the log callback in onTrack, so the string is assembled
     * only when that callback is invoked.
     */
    private fun buildCommonLog(logTag: String?, eventId: String?, stat: String?): String {
        val sb = StringBuilder()
        sb.append("onCommon() ")
            .append("logTag:\n").append(logTag).append(",")
            .append("eventId:").append(eventId)
            .append("\n")
            .append(stat)
        return sb.toString()
    }

    @JvmStatic
    fun initStatistics(context: Context?) {
        try {
            // The brand result drives two things: which region the tracker is configured for, and
            // whether the guid branch below runs.
            val ownBrand = DeviceUtils.isOwnBrand()
            val region: String =
                SdkUtil.getRegion(ownBrand)
            MspLog.d(TAG, "Statistics init ,region = $region")
            val sdkConfigBuilder = TrackApi.SdkConfig.Builder(region)
            sdkConfigBuilder.debug = MspLog.getDebug()
            sdkConfigBuilder.log = true
            // A null context makes this cast throw. The surrounding catch then logs the error, and
            // no tracker setup happens.
            TrackApi.staticInit(context?.applicationContext as Application, TrackApi.SdkConfig(sdkConfigBuilder))
            val appConfigBuilder = TrackApi.ApiConfig.Builder("YOUR_APP_ID", "YOUR_APP_SECRET")
            TrackApi.getInstance(20158L).init(TrackApi.ApiConfig(appConfigBuilder))
            if (!ownBrand) {
                val api = TrackApi.getInstance(20158L)
                val guid: String = SdkUtil.getGuid(context)
                // store the guid as the custom client id of the tracker
                if (api.a()) {
                    api.o = guid
                    SharePreferenceHelper.c(api.q).a("custom_client_id", guid)
                }
            }
        } catch (e: Exception) {
            MspLog.e(e)
        }
    }

    @JvmStatic
    fun onTrack(
        context: Context?,
        logTag: String?,
        eventId: String?,
        stat: String?
    ) {
        try {
            // For example, "login" becomes "MSPSDK_login", while "MSPSDK_login" stays as it is. A
            // null logTag throws here and is caught below.
            val eventTag: String =
                if (logTag!!.startsWith("MSPSDK_")) logTag else "MSPSDK_$logTag"
            val attr = HashMap<String, String>(16)
            attr["pkg"] = AppUtils.getPackageName(context)
            attr["brd"] = SdkUtil.getBrand()
            attr["baseVer"] = "sdk_1.11.13"
            attr["s_t"] = "1"
            // The ssoid is attached only when it is non-empty, so the event never carries a blank
            // ssoid key.
            if (!TextUtils.isEmpty(SdkUtil.getSsoId())) {
                attr["ssoid"] = SdkUtil.getSsoId()
            }
            if (!TextUtils.isEmpty(stat)) {
                attr["stat"] = stat!!
            }
            TrackApi.getInstance(20158L).m(eventTag, eventId!!, attr)
            MspLog.d(TAG, MspLog.LogInfoCallBack { buildCommonLog(logTag, eventId, stat) })
        } catch (e: Exception) {
            // Only the exception class name is logged, not its message.
            MspLog.e(TAG, "onCommon Exception" + e.javaClass.name)
        }
    }
}
