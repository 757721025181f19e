/*
 * Builds the JSON head and body fields that tracking events carry, driven by a per-event
 * head_switch bitmask in which a set bit suppresses one field. The init block fills
 * defaultHeadParams with device, app and carrier values. packBalanceHead and buildTrackEventJson
 * each start from a copy of that map and then blank, remove or overwrite fields bit by bit, while
 * packBalanceBody writes identity fields straight into an existing event. The three builders
 * number their bits differently: packBalanceHead and packBalanceBody use their own literals and
 * buildTrackEventJson uses the HEAD_SWITCH constants, so the same bit can mean different fields in
 * each. packAnnotatedFields separately copies FieldName-annotated fields of any object into a body
 * by reflection.
 */
package com.oplus.nearx.track.internal.utils

import android.os.Build
import android.telephony.TelephonyManager
import com.oplus.nearx.track.internal.common.BrandConstants
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.storage.db.common.entity.AppConfig
import annotation.FieldName
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object, all members share one instance. The init block at the end runs on first
 * access, after the property initializer, so defaultHeadParams is filled before any builder copies
 * it.
 */
public object TrackParseUtil {
    @JvmField
    val defaultHeadParams: HashMap<String, Any?> = hashMapOf<String, Any?>()

    /**
     * Shifts the chosen bit down to position 0 and masks it. For example, head_switch 10 (binary
     * 1010) gives true for bits 1 and 3 and false for bits 0 and 2. For a Long, Kotlin uses only
     * the low six bits of the shift count, so bit 64 reads bit 0.
     */
    fun isSwitchBitSet(bit: Int, head_switch: Long): Boolean {
        return ((head_switch shr bit) and 1L) != 0L
    }

    // a set bit in head_switch means the field is dropped and valAbandon is used instead
    fun chooseByBit(head_switch: Long, bit: Int, valNormal: Any?, valAbandon: Any?): Any? {
        // Same test as isSwitchBitSet: head_switch 4 (binary 100) with bit 2 gives 1, so
        // valAbandon is returned, while bit 0 gives 0 and valNormal is returned.
        if (((head_switch shr bit) and 1L) != 0L) {
            return valAbandon
        } else {
            return valNormal
        }
    }

    /**
     * Writes identity and context fields into track_event in place, and chooseByBit makes a set
     * bit store the empty string (or 0 for post_time) instead of the live value. The bits read
     * here are 0 to 4, 15, 16, 20 and 25. A JSONException from put reaches the caller, and any
     * fields already written stay in track_event.
     */
    @Throws(JSONException::class)
    fun packBalanceBody(
        appId: Long,
        track_event: JSONObject,
        time: Long,
        head_switch: Long
    ) {
        // client_id and client_type are written only when both device identifiers are blank, so a
        // device with either value keeps whatever those keys already hold in track_event.
        if (PhoneMsgUtil.getAppUuid2()
                .isBlank() && PhoneMsgUtil.getMultiDeviceSn2().isBlank()
        ) {
            track_event.put(
                "\$client_id",
                (chooseByBit(head_switch, 0, ContextManager.getTrackApi(appId).deviceId, ""))
            )
            // With bit 1 clear the client type is the literal 2; with bit 1 set it is the empty
            // string.
            track_event.put("\$client_type", chooseByBit(head_switch, 1, 2, ""))
        }

        track_event.put(
            "\$custom_client_id",
            chooseByBit(head_switch, 2, ContextManager.getTrackApi(appId).customlDeviceId, "")
        )

        track_event.put(
            "\$ouid",
            chooseByBit(head_switch, 3, PhoneMsgUtil.getMultiDeviceSn2(), "")
        )
        track_event.put(
            "\$duid",
            chooseByBit(head_switch, 4, PhoneMsgUtil.getAppUuid2(), "")
        )
        track_event.put(
            "\$access",
            chooseByBit(head_switch, 15, NetworkUtil.getNetworkType(ContextHolder.getContext()), "")
        )
        track_event.put("\$region", chooseByBit(head_switch, 16, ContextHolder.getRegion(), ""))
        // chooseByBit returns Any?, so the cast back to Number is needed. Both branches are Long,
        // so the cast holds, and the abandon case stores 0.
        track_event.put("\$post_time", (chooseByBit(head_switch, 20, time, 0L) as Number).toLong())
        track_event.put(
            "\$user_id",
            chooseByBit(head_switch, 25, ContextManager.getTrackApi(appId).userId, "")
        )
    }

    /**
     * Returns a copy of defaultHeadParams adjusted by head_switch. Here a set bit passes null to
     * put, which in org.json removes the key, so suppressed fields are absent from the head rather
     * than empty. Only custom_client_id, app_id, post_time, channel, access, app_name, user_id and
     * cloud_config_product_version get fresh values when their bit is clear; every other key keeps
     * its default.
     */
    fun packBalanceHead(appId: Long, head_switch: Long): JSONObject {
        val json = JSONObject(defaultHeadParams)
        // Every change happens inside this callback, so the returned object reflects head_switch
        // only if the callback has run before the return below. Otherwise the result is the plain
        // copy of the defaults.
        ContextManager.getTrackApiConfig(appId) { headConfig ->
            var ntp = 0L
            // ntp is set only from this callback; if the callback has not run by the time
            // post_time is written, post_time is 0.
            NtpHelper.getNtpWithCache { onTime, _ -> ntp = onTime }
            val context = ContextHolder.getContext()
            if (isSwitchBitSet(0, head_switch)) {
                json.put("\$client_id", null)
            }

            if (isSwitchBitSet(1, head_switch)) {
                json.put("\$client_type", null)
            }

            if (isSwitchBitSet(2, head_switch)) {
                json.put("\$custom_client_id", null)
            } else {
                json.put(
                    "\$custom_client_id",
                    ContextManager.getTrackApi(appId).customlDeviceId
                )
            }
            if (isSwitchBitSet(3, head_switch)) {
                json.put("\$duid", null)
            }

            if (isSwitchBitSet(4, head_switch)) {
                json.put("\$brand", null)
            }

            if (isSwitchBitSet(5, head_switch)) {
                json.put("\$model", null)
            }

            if (isSwitchBitSet(6, head_switch)) {
                json.put("\$platform", null)
            }

            if (isSwitchBitSet(7, head_switch)) {
                json.put("\$os_version", null)
            }

            if (isSwitchBitSet(8, head_switch)) {
                json.put("\$rom_version", null)
            }

            if (isSwitchBitSet(9, head_switch)) {
                json.put("\$android_version", null)
            }

            if (isSwitchBitSet(10, head_switch)) {
                json.put("\$sdk_version", null)
            }

            if (isSwitchBitSet(11, head_switch)) {
                json.put("\$app_id", null)
            } else {
                json.put("\$app_id", appId.toString())
            }

            if (isSwitchBitSet(12, head_switch)) {
                json.put("\$post_time", null)
            } else {
                json.put("\$post_time", ntp)
            }

            if (isSwitchBitSet(13, head_switch)) {
                json.put("\$app_package", null)
            }

            if (isSwitchBitSet(14, head_switch)) {
                json.put("\$app_version", null)
            }

            if (isSwitchBitSet(15, head_switch)) {
                json.put("\$region_code", null)
            }

            if (isSwitchBitSet(16, head_switch)) {
                json.put("\$ouid", null)
            }

            if (isSwitchBitSet(17, head_switch)) {
                json.put("\$sdk_package_name", null)
            }

            if (isSwitchBitSet(18, head_switch)) {
                json.put("\$channel", null)
            } else {
                // A null channel, for example when the callback receives no config, also removes
                // the key.
                json.put("\$channel", headConfig?.channel)
            }

            if (isSwitchBitSet(19, head_switch)) {
                json.put("\$carrier", null)
            }

            // access and app_name are not in defaultHeadParams, so they appear only when their bit
            // is clear and the looked-up value is non-null.
            if (isSwitchBitSet(20, head_switch)) {
                json.put("\$access", null)
            } else {
                json.put("\$access", (NetworkUtil.getNetworkType(context)))
            }
            if (isSwitchBitSet(21, head_switch)) {
                json.put("\$region", null)
            }

            if (isSwitchBitSet(22, head_switch)) {
                json.put("\$region_mark", null)
            }

            if (isSwitchBitSet(23, head_switch)) {
                json.put("\$multi_user_id", null)
            }

            if (isSwitchBitSet(24, head_switch)) {
                json.put("\$app_uuid", null)
            }

            if (isSwitchBitSet(25, head_switch)) {
                json.put("\$app_name", null)
            } else {
                json.put("\$app_name", PhoneMsgUtil.appLabel)
            }

            if (isSwitchBitSet(26, head_switch)) {
                json.put("\$user_id", null)
            } else {
                json.put("\$user_id", ContextManager.getTrackApi(appId).userId)
            }

            if (isSwitchBitSet(27, head_switch)) {
                json.put("\$cloud_config_product_version", null)
            } else {
                json.put(
                    "\$cloud_config_product_version",
                    ContextManager.getTrackApi(appId).remoteConfigManager.appConfigControl?.productVersion
                )
            }
            if (isSwitchBitSet(28, head_switch)) {
                json.put("\$app_version_code", null)
            }
        }
        return json
    }

    /**
     * Copies every FieldName-marked field of clzInstance and its superclasses into body, keyed by
     * the annotation value or, when that is empty, by the field name; a null instance adds
     * nothing. The walk goes from the runtime class upward and stops before java.lang.Object.
     * Because put replaces existing keys, a superclass field overwrites a subclass field that has
     * the same key.
     */
    fun packAnnotatedFields(clzInstance: Any?, body: JSONObject) {
        clzInstance?.apply {
            var base: Class<*> = clzInstance.javaClass;
            do {
                base.declaredFields.forEach {
                    val ann = it.getAnnotation(FieldName::class.java)
                    if (ann != null) {
                        var key: String = if (ann.value.isEmpty()) it.name else ann.value
                        // Makes private fields readable; without this, get throws
                        // IllegalAccessException for them.
                        it.isAccessible = true
                        // A null field value removes the key from body instead of storing null.
                        body.put(key, it.get(clzInstance))
                    }
                }
                base = base.superclass as Class<*>
            } while (base != Any::class.java)
        }
    }

    /**
     * Builds a head and body object for one TrackBean, blanking each head field whose HEAD_SWITCH
     * bit is set. Unlike packBalanceHead, suppressed fields stay in the head as empty strings, or
     * as an empty object for custom_head. Any exception is only logged and the partly filled json
     * is returned. The body is built before either put, so a failure there returns an empty
     * object.
     */
    fun buildTrackEventJson(appId: Long, trackBean: TrackBean): JSONObject {
        val json = JSONObject()
        var headConfig: AppConfig? = null
        // headConfig is captured from the callback. If the callback has not run before the code
        // below, it stays null, so channel is removed and custom_head becomes an empty object.
        ContextManager.getTrackApiConfig(appId) { headConfig = it }
        val head_switch = trackBean.head_switch

        try {
            val head = JSONObject(defaultHeadParams)
            // client_id is blanked for every track_type other than 1, whatever bit 0 says. For
            // type 1 it keeps the default unless bit 0 is set.
            if (trackBean.track_type != 1 || isSwitchBitSet(HEAD_SWITCH_CLIENT_ID, head_switch)) {
                head.put("\$client_id", "")
            }
            if (isSwitchBitSet(HEAD_SWITCH_CLIENT_TYPE, head_switch)) {
                head.put("\$client_type", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_CUSTOM_CLIENT_ID, head_switch)) {
                head.put("\$custom_client_id", "")
            } else {
                head.put(
                    "\$custom_client_id",
                    ContextManager.getTrackApi(appId).customlDeviceId
                )
            }

            if (isSwitchBitSet(HEAD_SWITCH_OUID, head_switch)) {
                head.put("\$ouid", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_DUID, head_switch)) {
                head.put("\$duid", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_BRAND, head_switch)) {
                head.put("\$brand", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_MODEL, head_switch)) {
                head.put("\$model", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_PLATFORM, head_switch)) {
                head.put("\$platform", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_OS_VERSION, head_switch)) {
                head.put("\$os_version", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_ROM_VERSION, head_switch)) {
                head.put("\$rom_version", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_ANDROID_VERSION, head_switch)) {
                head.put("\$android_version", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_SDK_PACKAGE_NAME, head_switch)) {
                head.put("\$sdk_package_name", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_SDK_VERSION, head_switch)) {
                head.put("\$sdk_version", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_CHANNEL, head_switch)) {
                head.put("\$channel", "")
            } else {
                head.put("\$channel", headConfig?.channel)
            }

            if (isSwitchBitSet(HEAD_SWITCH_CARRIER, head_switch)) {
                head.put("\$carrier", "")
            }
            if (isSwitchBitSet(HEAD_SWITCH_REGION, head_switch)) {
                head.put("\$region", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_REGION_MARK, head_switch)) {
                head.put("\$region_mark", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_MULTI_USER_ID, head_switch)) {
                head.put("\$multi_user_id", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_APP_ID, head_switch)) {
                head.put("\$app_id", "")
            } else {
                head.put("\$app_id", appId.toString())
            }

            if (isSwitchBitSet(HEAD_SWITCH_APP_UUID, head_switch)) {
                head.put("\$app_uuid", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_APP_PACKAGE, head_switch)) {
                head.put("\$app_package", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_APP_VERSION, head_switch)) {
                head.put("\$app_version", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_USER_ID, head_switch)) {
                head.put("\$user_id", "")
            } else {
                head.put("\$user_id", ContextManager.getTrackApi(appId).userId)
            }

            if (isSwitchBitSet(HEAD_SWITCH_CLOUD_CONFIG_PRODUCT_VERSION, head_switch)) {
                head.put("\$cloud_config_product_version", "")
            } else {
                head.put(
                    "\$cloud_config_product_version",
                    ContextManager.getTrackApi(appId).remoteConfigManager.appConfigControl?.productVersion
                )
            }

            if (isSwitchBitSet(HEAD_SWITCH_CUSTOM_HEAD, head_switch)) {
                head.put("\$custom_head", JSONObject())
            } else {
                // a custom head that cannot be parsed is sent as an empty object
                val customHead = try {
                    // The !! is needed because headConfig is a captured var, which Kotlin cannot
                    // smart-cast. A customHead string that is not a JSON object ends in the catch
                    // and yields an empty object.
                    if (headConfig != null) JSONObject(headConfig!!.customHead) else JSONObject()
                } catch (e: Exception) {
                    JSONObject()
                }
                head.put(
                    "\$custom_head",
                    customHead
                )
            }

            if (isSwitchBitSet(HEAD_SWITCH_REGION_CODE, head_switch)) {
                head.put("\$region_code", "")
            }

            if (isSwitchBitSet(HEAD_SWITCH_APP_VERSION_CODE, head_switch)) {
                head.put("\$app_version_code", "")
            }

            // A set bit forces track_type to 1 rather than blanking it; otherwise the bean's own
            // type is sent. For example, track_type 2 with bit 30 set is sent as 1, yet client_id
            // is still blanked above, because that check uses the bean's real type.
            if (isSwitchBitSet(HEAD_SWITCH_TRACK_TYPE, head_switch)) {
                head.put(
                    "\$track_type",
                    1
                )
            } else {
                head.put(
                    "\$track_type",
                    trackBean.track_type
                )
            }

            if (isSwitchBitSet(HEAD_SWITCH_EVENT_ACCESS, head_switch)) {
                head.put("\$event_access", "")
            } else {
                head.put(
                    "\$event_access",
                    trackBean.event_access
                )
            }

            // body
            val body = TrackBean.toJsonObject(trackBean)
            json.put("head", head)
            json.put("body", body)
        } catch (e: Exception) {
            // Errors are only logged, so callers must handle a result that lacks head, body or
            // both.
            logger.error("TrackParseUtil", getStackMsg(e))
        }
        return json
    }

    /**
     * These are the bit positions read by buildTrackEventJson, and they do not match the literals
     * in packBalanceHead. For example, duid is bit 4 here but bit 3 there, so the same head_switch
     * means different things to the two methods.
     */
    private const val HEAD_SWITCH_CLIENT_ID = 0

    private const val HEAD_SWITCH_CLIENT_TYPE = 1

    private const val HEAD_SWITCH_CUSTOM_CLIENT_ID = 2

    private const val HEAD_SWITCH_OUID = 3

    private const val HEAD_SWITCH_USER_ID = 25

    private const val HEAD_SWITCH_DUID = 4

    private const val HEAD_SWITCH_BRAND = 5

    private const val HEAD_SWITCH_MODEL = 6

    private const val HEAD_SWITCH_PLATFORM = 7

    private const val HEAD_SWITCH_OS_VERSION = 8
    private const val HEAD_SWITCH_ROM_VERSION = 9

    private const val HEAD_SWITCH_ANDROID_VERSION = 10

    private const val HEAD_SWITCH_SDK_PACKAGE_NAME = 11


    private const val HEAD_SWITCH_SDK_VERSION = 12

    private const val HEAD_SWITCH_CHANNEL = 13

    private const val HEAD_SWITCH_CARRIER = 14

    private const val HEAD_SWITCH_REGION = 16

    private const val HEAD_SWITCH_REGION_MARK = 17

    private const val HEAD_SWITCH_MULTI_USER_ID = 18

    private const val HEAD_SWITCH_APP_ID = 19


    private const val HEAD_SWITCH_APP_VERSION = 24

    private const val HEAD_SWITCH_APP_PACKAGE = 23

    private const val HEAD_SWITCH_APP_UUID = 21

    private const val HEAD_SWITCH_CLOUD_CONFIG_PRODUCT_VERSION = 26

    private const val HEAD_SWITCH_REGION_CODE = 28

    private const val HEAD_SWITCH_APP_VERSION_CODE = 29

    private const val HEAD_SWITCH_TRACK_TYPE = 30

    private const val HEAD_SWITCH_EVENT_ACCESS = 31

    private const val HEAD_SWITCH_CUSTOM_HEAD = 27

    /**
     * Runs once, on first access to the object, and reads device, app and telephony state at that
     * moment. Nothing in this object refreshes the defaults afterwards.
     */
    init {
        val context = ContextHolder.getContext()
        ContextHolder.getApplication()
        defaultHeadParams["\$client_id"] =
            ""
        val clientId =
            PhoneMsgUtil.clientId
        // A null or empty client id gives client_type 1.
        if ((clientId == null) || (clientId.isEmpty())) {
            defaultHeadParams["\$client_type"] = 1
        } else {
            ContextHolder.getApplication()
            if (clientId == "") {
                defaultHeadParams["\$client_type"] = 0
            } else {
                defaultHeadParams["\$client_type"] = 1
            }
        }
        defaultHeadParams["\$ouid"] =
            PhoneMsgUtil.getMultiDeviceSn2()
        defaultHeadParams["\$duid"] =
            PhoneMsgUtil.getAppUuid2()
        // BrandUtils.brand codes 1 to 3 map to fixed brand constants, and any other value falls
        // back to the device's Build.BRAND.
        val brand = when (BrandUtils.brand) {
            1 -> {
                BrandConstants.ONEPLUS
            }
            2 -> {
                BrandConstants.REALME
            }
            3 -> {
                BrandConstants.OPPO
            }
            else -> Build.BRAND
        }
        defaultHeadParams["\$brand"] = brand
        defaultHeadParams["\$model"] = PhoneMsgUtil.model
        defaultHeadParams["\$platform"] =
            PhoneMsgUtil.platformType
        defaultHeadParams["\$os_version"] =
            PhoneMsgUtil.osDisplayVersion
        defaultHeadParams["\$rom_version"] =
            PhoneMsgUtil.displayId
        defaultHeadParams["\$android_version"] = PhoneMsgUtil.osVersion
        defaultHeadParams["\$sdk_package_name"] =
            "track"
        defaultHeadParams["\$sdk_version"] =
            30420

        // carrier: 0 mobile, 1 unicom, 2 telecom, 99 others; the operator name is tried first, then the SIM code
        val operatorName: String = try {
            // 0 is PackageManager.PERMISSION_GRANTED and "phone" is Context.TELEPHONY_SERVICE.
            // Without READ_PHONE_STATE the lookup is skipped and the name stays empty, which maps
            // to 99 below.
            if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                val telephonyManager = context.getSystemService("phone") as TelephonyManager?
                telephonyManager?.networkOperatorName ?: ""
            } else {
                ""
            }
        } catch (e: Exception) {
            logger.error("PhoneMsgUtil", getStackMsg(e))
            ""
        }
        logger.i("PhoneMsgUtil", "getOperatorId operator=$operatorName")
        // The name is lowercased before matching, so "CMCC" gives 0. Anything unmatched, including
        // the empty string, gives 99 and triggers the SIM lookup.
        var carrier = when (operatorName.toLowerCase()) {
            "chn-ct", "china net", "chinanet", "\u4e2d\u56fd\u7535\u4fe1" -> 2
            "cmcc", "chinamobile", "china mobile", "\u4e2d\u56fd\u79fb\u52a8" -> 0
            "chinaunicom", "china unicom", "\u4e2d\u56fd\u8054\u901a" -> 1
            else -> 99
        }
        if (carrier == 99) {
            val simOperator: String = try {
                if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                    val telephonyManager = context.getSystemService("phone") as TelephonyManager?
                    telephonyManager?.simOperator ?: ""
                } else {
                    ""
                }
            } catch (e: Exception) {
                logger.error("PhoneMsgUtil", getStackMsg(e))
                ""
            }
            logger.i("PhoneMsgUtil", "getOperatorIdBySim operator=$simOperator")
            // The SIM code is matched exactly, without lowercasing. If it is also empty or
            // unknown, carrier stays 99.
            carrier = when (simOperator) {
                "46000", "46002", "46004", "46007", "46008" -> 0
                "46001", "46006", "46009" -> 1
                "46003", "46005", "46011" -> 2
                else -> 99
            }
        }
        defaultHeadParams["\$carrier"] = carrier
        defaultHeadParams["\$region"] =
            ContextHolder.getRegion()
        defaultHeadParams["\$region_mark"] =
            PhoneMsgUtil.deviceIdentifier
        defaultHeadParams["\$multi_user_id"] = PhoneMsgUtil.multiUserId
        defaultHeadParams["\$app_uuid"] = PhoneMsgUtil.appUuid
        defaultHeadParams["\$app_package"] =
            context.packageName
        defaultHeadParams["\$app_version"] =
            PhoneMsgUtil.versionName
        defaultHeadParams["\$region_code"] =
            PhoneMsgUtil.romVersion
        // versionCode is stored as a string, while sdk_version above is stored as a number.
        defaultHeadParams["\$app_version_code"] =
            PhoneMsgUtil.versionCode.toString()
    }
}
