/*
 * Works out which track-type bits are on, where each type is one bit of an int mask taken from a
 * fixed table. Types that have a settings key are read from Settings.Global, then Settings.System,
 * and combined by getSystemTrackTypeDecimal. Types without a key form the default for two values
 * read from the system config preferences. padToMaxFigures renders a mask's binary string at the
 * width of the widest table entry, a width the companion's init computes once the table exists.
 */
package com.oplus.nearx.track.internal.utils

import android.provider.Settings
import android.text.TextUtils
import com.oplus.nearx.track.TrackTypeBean
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.storage.sp.SharePreferenceHelper
import com.oplus.nearx.track.internal.utils.TrackUtils.logger
import java.util.concurrent.atomic.AtomicBoolean

class TrackTypeHelper {

    companion object {

        private const val TAG = "TrackTypeHelper"

        /**
         * Left-pads with '0' up to maxFigures and leaves longer strings as they are; with the
         * three table entries maxFigures is 3, so "1" becomes "001".
         */
        fun padToMaxFigures(trackTypes: String): String {
            if (trackTypes.length >= maxFigures) return trackTypes
            val sb = StringBuffer(trackTypes)
            while (sb.length < maxFigures) {
                sb.insert(0, "0")
            }
            logger.debug(TAG, "appendTrackTypeToMaxFigures : $sb")
            return sb.toString()
        }


        fun getSystemTrackTypeDecimal(): Int {
            var trackTypeDecimal = 0
            // The entry with an empty settings key is skipped here, so this method never sets its
            // bit.
            for (item in trackTypes) {
                if (item.systemProperty.isNotEmpty()) {
                    val systemProperty = item.systemProperty
                    // -3 means the setting is not present
                    var property = -3
                    if (!TextUtils.isEmpty(systemProperty)) {
                        try {
                            // Global is checked first, and System only when Global has no such
                            // setting; an exception leaves property at -3.
                            property = Settings.Global.getInt(
                                ContextHolder.getContext().contentResolver,
                                systemProperty,
                                -3
                            )
                            if (property == -3) {
                                property = Settings.System.getInt(
                                    ContextHolder.getContext().contentResolver,
                                    systemProperty,
                                    -3
                                )
                            }
                        } catch (e: Exception) {
                            logger.error(TAG, e.toString())
                        }
                    }
                    logger.debug(TAG, "getSystemTrackTypeDecimalRealTime systemProperty=[$systemProperty] trackType=[${item.trackType}] property=[$property]")
                    // An absent setting (-3) or 1 sets the bit and 0 clears it. Any other value
                    // resets the whole mask to 0, though later entries can set bits again. E.g.
                    // the key for 0x2 at 1 and the key for 0x4 at 0 give 2.
                    if (property == -3 || property == 1) {
                        trackTypeDecimal = trackTypeDecimal or item.trackType
                    } else if (property == 0) {
                        trackTypeDecimal = trackTypeDecimal and item.trackType.inv()
                    } else {
                        trackTypeDecimal = 0
                    }
                }
                logger.debug(TAG, "getSystemTrackTypeDecimalRealTime trackTypeDecimal=[$trackTypeDecimal]")
            }
            logger.debug(TAG, "getSystemTrackTypeDecimalRealTime trackTypeDecimal is $trackTypeDecimal")
            return trackTypeDecimal
        }

        fun getUserInitTrackTypes(): Int {
            // -1 means not yet read: the first call reads the preference, and later calls return
            // the cached value even if the preference has since changed.
            if (userInitTrackTypes == -1) {
                var trackTypeDecimal = 0
                // The default is the OR of the entries without a settings key, which with this
                // table is 1.
                for (item in trackTypes) {
                    if (item.systemProperty.isEmpty()) {
                        trackTypeDecimal = trackTypeDecimal or
                                item.trackType
                    }
                }

                userInitTrackTypes = SharePreferenceHelper.getSystemConfigPreference().getInt(
                    "TRACK_TYPES_USER_HAS_INIT",
                    trackTypeDecimal.toInt()
                )
            }

            return userInitTrackTypes
        }


        fun getUserTrackTypeDecimal(): Int {
            var trackTypeDecimal = 0
            for (item in trackTypes) {
                if (item.systemProperty.isEmpty()) {
                    trackTypeDecimal = trackTypeDecimal or
                            item.trackType
                }
            }

            // Unlike getUserInitTrackTypes, this reads the preference on every call, with the same
            // default.
            val userTrackTypeDecimal = SharePreferenceHelper.getSystemConfigPreference().getInt(
                "TRACK_TYPES_USER_DECIMAL",
                trackTypeDecimal
            )

            return userTrackTypeDecimal
        }

        private val isEnabled: AtomicBoolean = AtomicBoolean(true)


        /**
         * track type 的最大位数
         */
        private var maxFigures: Int = 0

        /**
         * track type 的数量
         */
        private var trackTypeCount: Int = 0


        /**
         * 默认配置的 Track Type
         */

        private val trackTypes: Array<TrackTypeBean> = arrayOf(
            TrackTypeBean(0x00000001, ""),
            TrackTypeBean(0x00000002, "oplus_customize_cta_user_experience"),
            TrackTypeBean(0x00000004, "oplus_customize_system_stable_plan_switch")
        )

        /**
         * This runs after trackTypes is assigned because companion properties initialise in source
         * order; placed above the table, it would read the array before assignment. 1 or 2 or 4
         * gives "111", so maxFigures is 3.
         */
        init {
            maxFigures = Integer.toBinaryString(trackTypes.fold(0) { acc, item -> acc or item.trackType }).length
        }

        @JvmStatic
        public var trackTypeKey: String = ""

        private var cachedSystemTrackType: Int = -1

        private var userInitTrackTypes = -1


        /**
         * 当前 OS 版本是否是OS 11.3以上的版本
         */
        private val isOsVersion11_3: Boolean by lazy {
            // Evaluated once on first access; a missing class, field or method, or a non-Int
            // value, makes the result false.
            try {
                val oplusBuildClass = Class.forName("com.oplus.os.OplusBuild")
                val oplusOS11_3Field = oplusBuildClass.getField("OplusOS_11_3")
                val targetVersion = oplusOS11_3Field.get(null) as Int
                val oplusOSVERSIONMethod = oplusBuildClass.getMethod("getOplusOSVERSION")
                val currentVersion = oplusOSVERSIONMethod.invoke(null) as Int
                currentVersion >= targetVersion
            } catch (ignore: Throwable) {
                false
            }
        }
    }
}
