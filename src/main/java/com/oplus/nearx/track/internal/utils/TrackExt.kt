/*
 * Converts track events to and from JSON and maps between the five concrete event classes and
 * their pair of upload type and network type. jsonToTrackEvent and getEventClass pick a class
 * first from uploadType and then from whether netType is all-net. getNetTypeOf and getUploadTypeOf
 * invert that choice for the same five classes. hashToBucket folds a string's hash into a bucket
 * number from 0 to 99999.
 */
package com.oplus.nearx.track.internal.utils

import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.EventNetType
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import com.oplus.nearx.track.internal.utils.TrackUtils.logger
import track.entity.TrackEvent
import org.json.JSONObject
import kotlin.math.abs

private const val TAG = "TrackExt"

/**
 * netType, uploadType and isRealTime are all written here, but on reading back only netType and
 * uploadType pick the class; jsonToTrackEvent ignores isRealTime.
 */
fun toJson(event: TrackEvent): JSONObject {
    return JSONObject().apply {
        put("_id", event._id)
        put("data", event.data)
        put("eventTime", event.eventTime)
        put("netType", event.netType)
        put("isRealTime", event.isRealTime)
        put("uploadType", event.uploadType)
        put("encryptType", event.encryptType)
        put("dataType", event.dataType)
        put("eventCacheStatus", event.eventCacheStatus)
    }
}

fun jsonToTrackEvent(jsonString: String): TrackEvent? {
    // Malformed JSON makes the JSONObject constructor throw, and runCatching turns that into null.
    return kotlin.runCatching {
        val jsonObject = JSONObject(jsonString)
        val _id = jsonObject.optLong("_id")
        val data = jsonObject.optString("data")
        val eventTime = jsonObject.optLong("eventTime")
        // An absent netType defaults to all-net and an absent uploadType to TIMING, so JSON with
        // neither field becomes a TrackEventAllNet.
        val netType = jsonObject.optInt("netType", EventNetType.NET_TYPE_ALL_NET.value())
        val uploadType = jsonObject.optInt("uploadType", UploadType.TIMING.value())
        val encryptType = jsonObject.optInt("encryptType")
        val dataType = jsonObject.optInt("dataType", DataType.BIZ.value())
        val eventCacheStatus = jsonObject.optInt("eventCacheStatus", 0)

        // Any netType other than all-net counts as Wi-Fi. The network type is not passed to the
        // constructors; only the chosen class carries it.
        val isAllNet = netType == EventNetType.NET_TYPE_ALL_NET.value()
        when (uploadType) {
            // Realtime events get a single class, whatever netType says.
            UploadType.REALTIME.value() -> {
                TrackEventRealTime(
                        _id = _id,
                        data = data,
                        eventTime = eventTime,
                        encryptType = encryptType,
                        dataType = dataType,
                        eventCacheStatus = eventCacheStatus
                )
            }
            UploadType.TIMING.value() -> {
                if (isAllNet) {
                    TrackEventAllNet(
                            _id = _id,
                            data = data,
                            eventTime = eventTime,
                            encryptType = encryptType,
                            dataType = dataType,
                            eventCacheStatus = eventCacheStatus
                    )
                } else {
                    TrackEventWifi(
                            _id = _id,
                            data = data,
                            eventTime = eventTime,
                            encryptType = encryptType,
                            dataType = dataType,
                            eventCacheStatus = eventCacheStatus
                    )
                }
            }
            UploadType.HASH.value() -> {
                if (isAllNet) {
                    TrackEventHashAllNet(
                            _id = _id,
                            data = data,
                            eventTime = eventTime,
                            encryptType = encryptType,
                            dataType = dataType,
                            eventCacheStatus = eventCacheStatus
                    )
                } else {
                    TrackEventHashWifi(
                            _id = _id,
                            data = data,
                            eventTime = eventTime,
                            encryptType = encryptType,
                            dataType = dataType,
                            eventCacheStatus = eventCacheStatus
                    )
                }
            }
            else -> {
                // An unknown upload type gives null after a warning, whereas getEventClass falls
                // back to a default class.
                logger.warn(TAG, "return null uploadType=[$uploadType] is wrong")
                null
            }
        }
    }.getOrNull()
}

/**
 * Makes the same class choice as jsonToTrackEvent, but an unknown uploadType falls back to the
 * TIMING classes, so a class is always returned.
 */
fun getEventClass(netType: Int, uploadType: Int): Class<*> {
    val isAllNet = netType == EventNetType.NET_TYPE_ALL_NET.value()
    return when (uploadType) {
        UploadType.REALTIME.value() -> {
            TrackEventRealTime::class.java
        }
        UploadType.TIMING.value() -> {
            if (isAllNet) {
                TrackEventAllNet::class.java
            } else {
                TrackEventWifi::class.java
            }
        }
        UploadType.HASH.value() -> {
            if (isAllNet) {
                TrackEventHashAllNet::class.java
            } else {
                TrackEventHashWifi::class.java
            }
        }
        else -> {
            logger.warn(TAG, "return TrackEventAllNet or TrackEventWifi when uploadType=[$uploadType] is wrong")
            if (isAllNet) {
                TrackEventAllNet::class.java
            } else {
                TrackEventWifi::class.java
            }
        }

    }
}

/**
 * Inverts getEventClass for netType: TrackEventRealTime reports all-net, and any other class logs
 * a warning and also reports all-net.
 */
fun getNetTypeOf(clazz: Class<*>): Int {
    return when (clazz) {
        TrackEventRealTime::class.java -> {
            EventNetType.NET_TYPE_ALL_NET.value()
        }
        TrackEventWifi::class.java ->{
            EventNetType.NET_TYPE_WIFI.value()
        }
        TrackEventAllNet::class.java ->{
            EventNetType.NET_TYPE_ALL_NET.value()
        }
        TrackEventHashWifi::class.java ->{
            EventNetType.NET_TYPE_WIFI.value()
        }
        TrackEventHashAllNet::class.java ->{
            EventNetType.NET_TYPE_ALL_NET.value()
        }
        else -> {
            logger.warn(TAG, "return all_net when clazz=[$clazz] is wrong")
            EventNetType.NET_TYPE_ALL_NET.value()
        }
    }
}
/**
 * Inverts getEventClass for uploadType; an unknown class logs a warning and reports TIMING. For
 * each of the five known classes, passing both results back into getEventClass returns the same
 * class.
 */
fun getUploadTypeOf(clazz: Class<*>): Int {
    return when (clazz) {
        TrackEventRealTime::class.java -> {
            UploadType.REALTIME.value()
        }
        TrackEventWifi::class.java ->{
            UploadType.TIMING.value()
        }
        TrackEventAllNet::class.java ->{
            UploadType.TIMING.value()
        }
        TrackEventHashWifi::class.java ->{
            UploadType.HASH.value()
        }
        TrackEventHashAllNet::class.java ->{
            UploadType.HASH.value()
        }
        else -> {
            logger.warn(TAG, "return TIMING when clazz=[$clazz] is wrong")
            UploadType.TIMING.value()
        }
    }
}


/**
 * The bucket comes from the string's hashCode, so equal strings always land in the same bucket.
 */
fun String.hashToBucket(): Int {
    var bucket = 0
    try {
        // 32-bit MurmurHash3 of the string's hashCode()
        var hash = (Integer.rotateLeft(Integer.rotateLeft(hashCode() * -862048943, 15) * 461845907, 13) * 5
                - 430675100) xor 4
        // Each xor-shift followed by a multiply spreads high bits into the low ones before the
        // remainder is taken.
        hash = (hash xor (hash ushr 16)) * -2048144789
        hash = (hash xor (hash ushr 13)) * -1028477387
        // Kotlin's % keeps the sign of the dividend, so this value lies between -99999 and 99999,
        // and abs below folds it into 0..99999; if the block threw, bucket would stay 0.
        bucket = (hash xor (hash ushr 16)) % 100000
    } catch (e: Exception) {
    }
    return abs(bucket)
}
