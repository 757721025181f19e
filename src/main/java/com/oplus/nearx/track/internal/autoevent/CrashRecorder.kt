/*
 * Reports each crash entity passed to c as a preset app-crash event. It uses the track API of the
 * entity's module, with the entity's annotated fields packed into JSON properties, then logs the
 * exception.
 */
package com.oplus.nearx.track.internal.autoevent

import com.google.crypto.tink.shaded.protobuf.m_2
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.utils.LogHolder
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import crash.CrashEntity
import org.json.JSONObject

/**
 * 崩溃记录器
 *
 */
class CrashRecorder : m_2() {


    override fun c(entity: CrashEntity): Boolean {
        ContextManager.getTrackApi(entity.moduleId)
                .track(
                        "\$preset_event",
                        "\$app_crash",
                        JSONObject().apply { TrackParseUtil.packAnnotatedFields(entity, this) }
                )
        LogHolder.logger.log("TrackCrash", "recordException----->${entity.exception}")
        // Returns true whenever tracking and logging finish without throwing.
        return true
    }
}
