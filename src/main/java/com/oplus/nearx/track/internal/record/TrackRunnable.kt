/*
 * Runs one event through the recording pipeline on a worker thread. It builds a TrackBean from the
 * JSON and time, then drops the bean or strips its black keys according to the remote blacklist
 * and the SIM operator, and then applies filterTrackEvent. A surviving event may also be inserted
 * into a content provider when its rule's bit map asks for it. The event JSON is then AES/CTR
 * encrypted, wrapped in the entity type for its upload type and net type, and inserted through the
 * recorder's DAO. Every exit reports to callBack with a state code: -100 for filtered, -101 for
 * encryption failure, -200 for a failed insert and 200 for success.
 */
package com.oplus.nearx.track.internal.record

import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import androidx.appcompat.widget.j
import androidx.transition.SharedHelpers
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.EventNetType
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.common.content.ContextHolder
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.common.ntp.NtpHelper
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import com.oplus.nearx.track.internal.storage.sp.SharePreferenceHelper
import com.oplus.nearx.track.internal.utils.AesUtils
import com.oplus.nearx.track.internal.utils.PhoneMsgUtil
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import com.oplus.nearx.track.internal.utils.logger
import com.oplus.nearx.track.internal.utils.stackTraceString
import oplus.track.event.EventBitMapConfig
import entity.TrackEvent2
import filter.filterTrackEvent
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.json.JSONObject

class TrackRunnable(
        private val recordManager: TrackEventRecorder,
        private val json: JSONObject,
        private val eventGroup: String,
        private val eventId: String,
        private val callBack: (TrackBean, id: Int, success: Boolean, isRealTime: Boolean, state: Int) -> Unit
) : Runnable {
    override fun run() {
        var eventTime : Long = 0
        var eventTimeType : Int = 1
        val encryptedFlag : Int
        if (ContextHolder.isInitialized) {
            // The flag comes from the track API when ContextHolder is initialized, and otherwise
            // from the appId's shared preferences.
            encryptedFlag = if (ContextManager.instance.getTrackApi(recordManager.appId).isEncrypted) 1 else 0
        } else {
            encryptedFlag = if (SharePreferenceHelper.getSp(recordManager.appId).isEncrypted()) 1 else 0
        }
        val dataJson = try {
            // An empty JSON object is stored as "" rather than "{}", while a toString failure
            // falls back to "{}".
            if (json.length() == 0) {
                ""
            } else json.toString()
        } catch (e: Exception) {
            logger.e("TrackExt", e.toString())
            "{}"
        }

        // TrackBean receives whatever time and type the callback assigned; if it assigned nothing,
        // the defaults 0 and 1 stay.
        NtpHelper.getTime { time, timeType ->
            eventTime = time
            eventTimeType = timeType
        }

        val track = TrackBean(
                event_group = eventGroup,
                event_id = eventId,
                event_time = eventTime,
                event_info = dataJson,
                event_time_type = eventTimeType,
                encrypted_flag = encryptedFlag
        )

        val appId = recordManager.appId
        logger.i("TrackEvent", "appId=[${appId}], data=[${track}]]")

        val trackApiContext = ContextManager.instance.getTrackApi(appId)
        val blackList = trackApiContext.remoteConfigManager.configState.eventBlackMap

        // The network operator is read once and cached
        if (SharedHelpers.networkOperatorCode.isEmpty()) {
            var networkOperatorCode = ""
            try {
                // If the permission is missing, the service is absent or the operator is null, ""
                // is cached, so the lookup is tried again on the next run.
                if (PhoneMsgUtil.getContext().packageManager.checkPermission(
                                "android.permission.READ_PHONE_STATE", PhoneMsgUtil.getContext().packageName)
                        == PackageManager.PERMISSION_GRANTED) {
                    val manager = PhoneMsgUtil.getContext().getSystemService("phone") as? TelephonyManager
                    if (manager != null) {
                        val networkOperator = manager.networkOperator
                        if (networkOperator != null) {
                            networkOperatorCode = networkOperator
                        }
                    }
                }
            } catch (e: Throwable) {
                logger.e("PhoneMsgUtil", "operation obtain error=[${e.stackTraceString}]")
            }
            SharedHelpers.networkOperatorCode = networkOperatorCode
        }

        // The same group_id key is used for the blacklist here and for the rule map further down.
        val eventKey = "${track.event_group}_${track.event_id}"
        val eventBlackEntity = blackList[eventKey]
        var finalTrackBean : TrackBean? = track
        if (eventBlackEntity != null) {
            val operation = SharedHelpers.networkOperatorCode
            // An event on the blacklist is dropped unless its operator is not listed
            // or it has black keys, which are then removed from the event
            var pass = false
            try {
                var blackKey = eventBlackEntity.blackKey
                blackKey = blackKey.trim()
                // A key list or operator list made only of "[]" counts as absent, the same as an
                // empty string.
                val hasFilterKey = !blackKey.isNullOrEmpty() && !TextUtils.equals(blackKey, "[]")
                val operations = eventBlackEntity.operationBlackList
                val hasFilterOperation = !operations.isNullOrEmpty() && !TextUtils.equals(operations.trim(), "[]")
                if (hasFilterOperation) {
                    logger.d("DataFilterBlackList", "appId=[$appId] EventFilter: is contains operation = [${operations.contains(operation)}]")
                    // The operator check is a substring match on the raw list string. An unknown
                    // ("") operator lets the event pass untouched.
                    if (operation.isEmpty() || !operations.contains(operation)) {
                        pass = true
                    } else if (hasFilterKey) {
                        SharedHelpers.removeBlackKeys(blackKey, track)
                        pass = true
                    }
                } else if (hasFilterKey) {
                    SharedHelpers.removeBlackKeys(blackKey, track)
                    pass = true
                }
            } catch (e: JSONException) {
                logger.e("DataFilterBlackList", "appId=[$appId] EventFilter: generate cacheEventRuleMap error=[${e.stackTraceString}]")
                pass = true
            }

            // The event is dropped when its operator is listed and there are no black keys, or
            // when neither list is set. For example, an entry with an empty operator list and
            // blackKey "[]" drops the event.
            if (!pass) {
                logger.d("DataFilterBlackList", "appId=[$appId] EventFilter: blackList is open , [eventType=${track.event_group}]_[eventId=${track.event_id}] is in the whiteList range,can't upload")
                finalTrackBean = null
            }
        }

        val trackBean = if (finalTrackBean != null) {
            // This runs on track, which may have had its black keys removed. A null result means
            // the event was filtered out here as well.
            filterTrackEvent(appId, track)
        } else {
            logger.i("TrackRecord", "appId=[${appId}], result=[success:false, msg:\"event is filtered by the blacklist\"], data=[${track}]")
            null
        }

        if (trackBean == null) {
            // The unfiltered original bean is reported, with id 0 and state -100, and nothing is
            // stored.
            callBack(track, 0, false, false, -100)
            return
        }

        // This adapts the local (id, isRealTime, success, state) order to callBack's (bean, id,
        // success, isRealTime, state) order. Keep the two in step when changing either one.
        val recordCallBack: (Int, Boolean, Boolean, Int) -> Unit = { id, isRealTime, success, state ->
            callBack(trackBean, id, success, isRealTime, state)
        }
        val isRealtime = trackBean.is_realtime
        val uploadType = trackBean.upload_type
        val dataType = trackBean.data_type
        // This decides between the AllNet and Wifi entity variants below.
        val isAllNet = trackBean.event_net_type.value() == EventNetType.NET_TYPE_ALL_NET.value()
        val eventJson = TrackParseUtil.parseTrackBean(appId, trackBean)

        val remoteConfigManager = trackApiContext.remoteConfigManager
        // With no rule for the event, both flags keep EventBitMapConfig's defaults.
        val eventRule = ContextManager.instance.getTrackApi(remoteConfigManager.appId)
                .remoteConfigManager.configState.eventRuleMap["${trackBean.event_group}_${trackBean.event_id}"]
        // bit 0: hand the event to the provider, bit 1: mark it for AI
        val bitMapConfig = if (eventRule != null) {
            // For example, bitMapConfig 3 sets both flags, while 2 sets only sendToAI. sendToAI is
            // only read inside the provider branch, so 2 alone sends nothing to the provider.
            val sendToProvider = (eventRule.bitMapConfig and 1L) != 0L
            val sendToAI = (eventRule.bitMapConfig shr 1 and 1L) != 0L
            EventBitMapConfig().also {
                it.sendToProvider = sendToProvider
                it.sendToAI = sendToAI
            }
        } else {
            EventBitMapConfig()
        }
        logger.d("TrackRecord", "appId=[$appId] event_group: ${trackBean.event_group}, event_id: ${trackBean.event_id} bitMapConfig= $bitMapConfig")

        if (bitMapConfig.sendToProvider) {
            // The provider is created once and kept on the recorder, so every later event for this
            // appId reuses it.
            if (recordManager.provider == null) {
                val context = ContextHolder.getContext()
                recordManager.provider = j(context, 0)
            }
            val provider = recordManager.provider
            if (provider != null) {
                val values = ContentValues()
                val head = eventJson.optJSONObject("head")
                val body = eventJson.optJSONObject("body")
                // Events missing either head or body are not sent to the provider, but they are
                // still stored.
                if (head != null && body != null) {
                    values.put("head", head.toString())
                    values.put("body", body.toString())
                    values.put("sendToAI", bitMapConfig.sendToAI)
                    var client: ContentProviderClient? = null
                    try {
                        // The client is closed in finally even when insert throws, and any
                        // exception is swallowed so that storage still happens.
                        client = (provider.a_5 as ContentResolver).acquireUnstableContentProviderClient(provider.b as Uri)
                        client?.insert(provider.b as Uri, values)
                    } catch (e: Exception) {
                        // a failed insert into the provider is ignored
                    } finally {
                        client?.close()
                    }
                }
            }
        }

        // The copy is made so that removing $client_id for the log leaves eventJson, which is what
        // gets encrypted, intact.
        val logJson = JSONObject(eventJson.toString())
        logJson.optJSONObject("head")?.remove("\$client_id")
        logger.d("TrackRecord", "appId=[$appId] uploadType[$uploadType], track event unencrypted data=[$logJson]")

        val source = eventJson.toString()
        val key = trackApiContext.appKeyPair.second
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        // AES/CTR with a random IV that is put in front of the cipher text
        val encryptData: String? = if (source.isNotEmpty() && key.isNotEmpty()) {
            val result = runCatching {
                val keyBytes = key.toByteArray(Charsets.UTF_8)
                val secretBytes = ByteArray(16)
                var index = 0
                // Only the first 16 UTF-8 bytes of the key are used; with a shorter key, the
                // remaining bytes of secretBytes stay zero.
                while (index < keyBytes.size && index < 16) {
                    secretBytes[index] = keyBytes[index]
                    index++
                }
                val keySpec = SecretKeySpec(secretBytes, "AES")
                val ivSpec = IvParameterSpec(iv)
                val cipher = Cipher.getInstance("AES/CTR/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                val encrypted = cipher.doFinal(source.toByteArray(AesUtils.CHARSET_UTF_8))
                // CTR needs no padding, so a 100-byte JSON gives 100 cipher bytes, 116 with the
                // IV, and 156 Base64 characters.
                val buffer = ByteBuffer.allocate(16 + encrypted.size)
                buffer.put(iv)
                buffer.put(encrypted)
                Base64.encodeToString(buffer.array(), Base64.NO_WRAP)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                logger.d("AESUtils", "encryptWithBase64: error=" + error.stackTraceString)
            }
            // A failed encryption yields null, which leads to state -101 below.
            result.getOrNull()
        } else {
            source
        }

        // REALTIME goes to the real-time entity, HASH to HashAllNet or HashWifi, and any other
        // upload type to AllNet or Wifi, chosen by net type. id 0 is passed for every entity.
        val trackEvent: TrackEvent2? = if (encryptData == null) {
            logger.i("TrackRecord", "appId=[${appId}], result=[success:false, msg:\"event encrypt failed\"], data=[${eventJson}]")
            null
        } else if (uploadType == UploadType.REALTIME.value()) {
            TrackEventRealTime(id = 0L, data = encryptData, eventTime = trackBean.event_time, encryptType = 1,
                    dataType = dataType, eventCacheStatus = trackBean.event_cache_status)
        } else if (uploadType == UploadType.HASH.value()) {
            if (isAllNet) {
                TrackEventHashAllNet(id = 0L, data = encryptData, eventTime = trackBean.event_time, encryptType = 1,
                        dataType = dataType, eventCacheStatus = trackBean.event_cache_status)
            } else {
                TrackEventHashWifi(id = 0L, data = encryptData, eventTime = trackBean.event_time, encryptType = 1,
                        dataType = dataType, eventCacheStatus = trackBean.event_cache_status)
            }
        } else if (isAllNet) {
            TrackEventAllNet(id = 0L, data = encryptData, eventTime = trackBean.event_time, encryptType = 1,
                    dataType = dataType, eventCacheStatus = trackBean.event_cache_status)
        } else {
            TrackEventWifi(id = 0L, data = encryptData, eventTime = trackBean.event_time, encryptType = 1,
                    dataType = dataType, eventCacheStatus = trackBean.event_cache_status)
        }

        if (trackEvent != null) {
            val trackEventList = arrayListOf(trackEvent)
            val insertResult = recordManager.trackEventDao.insertEvents(trackEventList)

            // The DAO signals a failed insert with -1, and that value is passed on as the callback
            // id.
            val insertIsSuccess = insertResult != -1

            if (!insertIsSuccess) {
                logger.i("TrackRecord", "appId=[${appId}], result=[success:false, msg:\"event save database failed\"], data=[${trackBean}]")
                recordCallBack(insertResult, isRealtime, insertIsSuccess, -200)
            } else {
                val isTech = dataType == DataType.TECH.value()
                // A balance event is reported only for events with cache status 1 whose data type
                // is not TECH.
                if (insertIsSuccess && trackEvent.eventCacheStatus == 1 && !isTech) {
                    recordManager.reportBalanceEvent(uploadType, arrayListOf(trackEvent))
                }
                // On success the callback id is whatever the upload counter returns after counting
                // this insert, not the raw insert result.
                recordCallBack(trackApiContext.getUploadManager().counter.count(dataType, uploadType, insertResult, recordManager.appId),
                        isRealtime, insertIsSuccess, 200)
            }
        } else {
            // Reached only when encryption failed.
            recordCallBack(0, isRealtime, false, -101)
        }
    }
}
