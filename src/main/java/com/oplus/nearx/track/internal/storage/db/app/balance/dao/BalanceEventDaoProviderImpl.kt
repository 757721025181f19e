/*
 * Implements the balance DAO on the client side by forwarding each operation to a content provider
 * through ContentResolver.call on BalanceEventUris.CONTENT_URI. The method name goes as a string,
 * and every argument, including the bound appId, is packed into a Bundle. Writes send scalar
 * values, and removeBalance encodes each record as a JSON string. Queries read back a list of JSON
 * strings stored under the method name plus "Data" and parse them with SharedHelpers. Every call
 * is wrapped in runCatching, so a failure is only logged: writes return nothing and queries return
 * null. The method and key strings have to match the ones handled in BalanceEventProvider.call.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import android.content.Context
import android.os.Bundle
import androidx.transition.SharedHelpers
import app.track.provider.BalanceEventUris
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceHashCompleteness
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceRealtimeCompleteness
import com.oplus.nearx.track.internal.utils.logger
import extensions.getStringArrayListSafely
import sync.SyncRecord
import org.json.JSONObject

/**
 * appId goes into every Bundle so the provider can pick that app's database; the provider rejects
 * any call whose appId is 0.
 */
class BalanceEventDaoProviderImpl(
    private val context: Context,
    private val appId: Long
) : BalanceEventDao {

    /**
     * Sends the create count for one eventTime and uploadType. The reply Bundle is discarded, so
     * the caller never learns whether the provider stored the count.
     */
    override fun insertBalanceCreateCount(eventTime: Long, num: Long, uploadType: Int) {
        // Any exception thrown by the cross-process call is caught here and only logged, so the
        // caller never sees a failure.
        runCatching {
            context.contentResolver.call(
                BalanceEventUris.CONTENT_URI, "insertBalanceCreateCount", null, Bundle().apply {
                    putLong("appId", appId)
                    putLong("eventTime", eventTime)
                    putLong("num", num)
                    putInt("uploadType", uploadType)
                }
            )
        }.exceptionOrNull()?.let {
            logger.e(TAG_EVENT, "appId=[$appId] insertBalanceCreateCount: error=$it")
        }
    }

    /**
     * Asks the provider to delete overdue rows for this appId; the DAO on the provider side
     * decides which rows count as overdue.
     */
    override fun cleanOverdueBalance() {
        runCatching {
            context.contentResolver.call(
                BalanceEventUris.CONTENT_URI,
                "cleanOverdueBalance", null, Bundle().apply {
                    putLong("appId", appId)
                }
            )
        }.exceptionOrNull()?.let {
            logger.error(TAG_EVENT, "appId=[$appId] cleanOverdueBalance: error=$it")
        }
    }

    /**
     * Returns null if the reply Bundle is null, if it holds no strings, or if the call throws;
     * otherwise it returns the parsed rows in reply order.
     */
    override fun queryBalanceRealtimeCompleteness(): List<BalanceRealtimeCompleteness>? {
        return runCatching {
            context.contentResolver.call(
                BalanceEventUris.CONTENT_URI, "queryBalanceRCompleteness", null, Bundle().apply {
                    putLong("appId", appId)
                }
            )?.let {
                val balanceList = it.getStringArrayListSafely("queryBalanceRCompletenessData")
                if (balanceList.isNullOrEmpty()) {
                    // This return leaves queryBalanceRealtimeCompleteness itself, not just the let
                    // block. For example, when the provider's DAO finds no rows it still sends an
                    // empty list, and that list ends up here as null.
                    return null
                }
                val completenessList = ArrayList<BalanceRealtimeCompleteness>()
                // Strings for which SharedHelpers.parseBalanceRealtimeCompleteness returns null are skipped. The result can be shorter than
                // the reply, or empty but non-null.
                balanceList.forEach {
                    SharedHelpers.parseBalanceRealtimeCompleteness(it)?.let {
                        completenessList.add(it)
                    }
                }
                completenessList
            }
        }.getOrElse {
            // A failure gives null, the same as an empty result, so callers cannot tell the two
            // apart.
            logger.error(TAG_EVENT, "appId=[$appId] queryBalanceRCompleteness: error=$it")
            null
        }
    }

    override fun queryBalanceCompleteness(): List<BalanceCompleteness>? {
        return runCatching {
            context.contentResolver.call(
                BalanceEventUris.CONTENT_URI, "queryBalanceCompleteness", null, Bundle().apply {
                    putLong("appId", appId)
                }
            )?.let {
                // The key must equal the one written by
                // BalanceEventProvider.buildCompletenessBundle, or every reply reads as empty and
                // the method returns null.
                val balanceList = it.getStringArrayListSafely("queryBalanceCompletenessData")
                if (balanceList.isNullOrEmpty()) {
                    // Non-local return: the function returns null directly, so the runCatching
                    // result is bypassed.
                    return null
                }
                val completenessList = ArrayList<BalanceCompleteness>()
                balanceList.forEach {
                    // Strings for which SharedHelpers.parseBalanceCompleteness returns null are skipped, so the result can be empty
                    // but non-null.
                    SharedHelpers.parseBalanceCompleteness(it)?.let {
                        completenessList.add(it)
                    }
                }
                completenessList
            }
        }.getOrElse {
            logger.error(TAG_EVENT, "appId=[$appId] queryBalanceCompleteness: error=$it")
            null
        }
    }

    override fun queryBalanceHashCompleteness(): List<BalanceHashCompleteness>? {
        return runCatching {
            context.contentResolver.call(
                BalanceEventUris.CONTENT_URI, "queryBalanceHashCompleteness", null, Bundle().apply {
                    putLong("appId", appId)
                }
            )?.let {
                val balanceList =
                    it.getStringArrayListSafely("queryBalanceHashCompletenessData")
                if (balanceList.isNullOrEmpty()) {
                    return null
                }
                val completenessList = ArrayList<BalanceHashCompleteness>()
                balanceList.forEach {
                    // Strings for which SharedHelpers.parseBalanceHashCompleteness returns null are skipped, so the result can be empty
                    // but non-null.
                    SharedHelpers.parseBalanceHashCompleteness(it)?.let {
                        completenessList.add(it)
                    }
                }
                completenessList
            }
        }.getOrElse {
            logger.error(TAG_EVENT, "appId=[$appId] queryBalanceHashCompleteness: error=$it")
            null
        }
    }

    /**
     * The Bundle layout is the same as in insertBalanceCreateCount; only the method string
     * differs, and that string alone routes the provider to the upload-count insert.
     */
    override fun insertBalanceUploadCount(eventTime: Long, num: Long, uploadType: Int) {
        runCatching {
            context.contentResolver.call(
                BalanceEventUris.CONTENT_URI, "insertBalanceUploadCount", null, Bundle().apply {
                    putLong("appId", appId)
                    putLong("eventTime", eventTime)
                    putLong("num", num)
                    putInt("uploadType", uploadType)
                }
            )
        }.exceptionOrNull()?.let {
            logger.error(TAG_EVENT, "appId=[$appId] insertBalanceUploadCount: error=$it")
        }
    }

    override fun removeBalance(balanceList: List<SyncRecord>?) {
        // Null or empty input returns before any IPC, so the provider is never called.
        if (balanceList.isNullOrEmpty()) {
            return
        }

        runCatching {
            val array = ArrayList<String>()
            balanceList.forEach {
                // Each SyncRecord becomes a JSON string with the same five keys that the
                // provider's builders write, because the provider parses these strings back with
                // SharedHelpers.parseBalanceCompleteness.
                JSONObject().apply {
                    put("_id", it._id)
                    put("eventTime", it.eventTime)
                    put("createNum", it.createNum)
                    put("uploadNum", it.uploadNum)
                    put("sequenceId", it.sequenceId)
                }.also {
                    array.add(it.toString())
                }
            }

            // The whole batch goes in one call. If building any JSON string throws, runCatching
            // stops before this line and nothing is sent.
            context.contentResolver.call(
                BalanceEventUris.CONTENT_URI, "removeBalance", null, Bundle().apply {
                    putLong("appId", appId)
                    putStringArrayList("balanceList", array)
                }
            )
        }.exceptionOrNull()?.let {
            logger.error(TAG_EVENT, "appId=[$appId] removeBalance: error=$it")
        }
    }

    companion object {
        private const val TAG_EVENT = "Track.BalanceEventDaoProviderImpl"
    }
}
