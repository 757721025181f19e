/*
 * Resolves a StdId through StdIdSdk and caches it on the instance, using a double-checked lock so
 * that callers share one result once it exists. getCachedStdId only reads the field and never
 * starts resolution.
 */
package com.oplus.nearx.track.internal.common.content

import android.content.Context
import android.os.SystemClock
import androidx.transition.SharedHelpers
import com.oplus.nearx.track.StdId
import com.oplus.nearx.track.internal.common.TrackEnv
import com.oplus.nearx.track.internal.utils.tag
import stdid.StdIdSdk

internal class DefaultBuildInfo(private val context: Context) : BuildInfoProvider {
    /**
     * Stays null until the SDK reports support, so while it is null every getStdId call takes the
     * lock and runs StdIdSdk.init again.
     */
    private var stdId: StdId?=null

    override fun getCachedStdId(): StdId? {
        return stdId
    }

    override fun getStdId(): StdId? {
        if(stdId != null){
            return stdId
        }
        synchronized(this) {
            // Another thread may have filled the field while this one waited for the lock, so the
            // SDK is not queried a second time.
            if(stdId != null){
                tag.b("DefaultApkBuildInfo","StdIDSDK buildStdId but stdId is not null")
            }
            else {
                val start = SystemClock.elapsedRealtime()
                val buildStdId: StdId

                StdIdSdk.init(context)

                if (StdIdSdk.isSupported()) {
                    val galId = StdIdSdk.getGalId()
                    var ouidStatus = ""
                    // When the OUID status is false, the OUID part stays empty and only the galId
                    // carries a value.
                    if (StdIdSdk.getOuidStatus()) {
                        ouidStatus = SharedHelpers.getId(8, "OUID")
                    } else {
                        tag.b("DefaultApkBuildInfo","getOUIDStatus is [" + StdIdSdk.getOuidStatus() + "]")
                    }
                    buildStdId = StdId(galId, ouidStatus)
                    stdId = buildStdId
                    if (trackEnv == TrackEnv.TEST) {
                        tag.b("DefaultApkBuildInfo","stdId=[$stdId]")
                    }
                } else {
                    tag.d("DefaultApkBuildInfo","StdIDSDK isSupported[" + StdIdSdk.isSupported() + "]")
                }

                // Elapsed time comes from the monotonic clock and is logged whether or not a StdId
                // was built.
                val time = SystemClock.elapsedRealtime() - start
                tag.b("DefaultApkBuildInfo","StdIDSDK get time=[$time]")
            }
        }

        return stdId
    }
}
