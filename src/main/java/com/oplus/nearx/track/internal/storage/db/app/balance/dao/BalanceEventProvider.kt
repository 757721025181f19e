/*
 * Serves the balance requests sent by BalanceEventDaoProviderImpl. It is a ContentProvider whose
 * standard entry points do nothing, and its call method dispatches on the method name. For each
 * request it reads appId from the extras, gets that app's database manager through ContextManager,
 * and runs the matching balance DAO operation. Writes reply with null, and queries reply with a
 * Bundle that holds one JSON string per row under the key the client reads. Any exception becomes
 * a null reply.
 */
package com.oplus.nearx.track.internal.storage.db.app.balance.dao

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.transition.SharedHelpers
import com.oplus.nearx.track.internal.common.content.ContextManager
import com.oplus.nearx.track.internal.storage.BaseStorageProvider
import com.oplus.nearx.track.internal.storage.db.app.balance.entity.BalanceCompleteness
import extensions.getIntSafely
import extensions.getLongSafely
import extensions.getStringArrayListSafely
import org.json.JSONObject

class BalanceEventProvider : BaseStorageProvider() {

    /**
     * insert, query, update, delete and getType are stubs that return null or 0; only call carries
     * data.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    // Runs the balance DAO operation named by method for the app whose id is in extras;
    // any failure yields a null result.
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Without extras there is no appId, so the request is answered with null.
        val bundle = extras ?: return null
        val appId = bundle.getLongSafely("appId")
        // An appId of 0 counts as absent: no DAO is touched and the reply is null.
        if (appId != 0L) {
            // getOrNull turns any exception, from the ContextManager lookup or from the DAO, into
            // a null reply, which the client handles the same as no data.
            return runCatching {
                when (method) {
                    "insertBalanceCreateCount" -> {
                        val eventTime = bundle.getLongSafely("eventTime")
                        val num = bundle.getLongSafely("num")
                        bundle.getIntSafely(0, "uploadType")
                            .let {
                                ContextManager.getAppContext(appId).getDbManager().getBalanceEventDao()
                                    .insertBalanceCreateCount(eventTime, num, it)
                            }
                        // Write methods reply with null, and the client discards the reply anyway.
                        null
                    }
                    "insertBalanceUploadCount" -> {
                        val eventTime = bundle.getLongSafely("eventTime")
                        val num = bundle.getLongSafely("num")
                        bundle.getIntSafely(0, "uploadType")
                            .let {
                                ContextManager.getAppContext(appId).getDbManager().getBalanceEventDao()
                                    .insertBalanceUploadCount(eventTime, num, it)
                            }
                        null
                    }
                    "cleanOverdueBalance" -> {
                        ContextManager.getAppContext(appId).getDbManager().getBalanceEventDao()
                            .cleanOverdueBalance()
                        null
                    }
                    "removeBalance" -> {
                        // The client sends records as JSON strings, so removeBalance parses them
                        // before calling the DAO.
                        removeBalance(bundle, appId)
                        null
                    }
                    "queryBalanceCompleteness" -> buildCompletenessBundle(appId)
                    "queryBalanceHashCompleteness" -> buildHashCompletenessBundle(appId)
                    "queryBalanceRCompleteness" -> buildRealtimeCompletenessBundle(appId)
                    else -> null
                }
            }.getOrNull()
        }
        return null
    }

    /**
     * Entries for which SharedHelpers.parseBalanceCompleteness returns null are dropped without notice. With no balanceList the DAO
     * is never called. An empty list is still passed on to removeBalance.
     */
    fun removeBalance(bundle: Bundle, appId: Long) {
        bundle.getStringArrayListSafely("balanceList")?.let { it ->
            val balanceList = ArrayList<BalanceCompleteness>()
            it.forEach {
                SharedHelpers.parseBalanceCompleteness(it)?.let {
                    balanceList.add(it)
                }
            }
            ContextManager.getAppContext(appId).getDbManager().getBalanceEventDao()
                .removeBalance(balanceList)
        }
    }

    companion object {
        /**
         * If the DAO returns null, the Bundle is null too. An empty list still gives a Bundle with
         * an empty array, and the client turns that into null. With two rows, the array holds two
         * JSON strings in DAO order.
         */
        fun buildRealtimeCompletenessBundle(appId: Long): Bundle? {
            return ContextManager.getAppContext(appId).getDbManager().getBalanceEventDao()
                .queryBalanceRealtimeCompleteness()?.let {
                val array = ArrayList<String>()
                it.forEach {
                    val obj = JSONObject()
                    // All three builders and the client's removeBalance write these same five
                    // keys, so a single JSON shape is used in both directions.
                    obj.put("_id", it._id)
                    obj.put("eventTime", it.eventTime)
                    obj.put("createNum", it.createNum)
                    obj.put("uploadNum", it.uploadNum)
                    obj.put("sequenceId", it.sequenceId)
                    array.add(obj.toString())
                }
                Bundle().apply {
                    // The key holds the short "R" form to match the method name
                    // "queryBalanceRCompleteness", which is the key the client reads.
                    putStringArrayList("queryBalanceRCompletenessData", array)
                }
            }
        }

        /**
         * Works like buildRealtimeCompletenessBundle but takes its rows from the hash-completeness
         * query and stores them under that query's own key.
         */
        fun buildHashCompletenessBundle(appId: Long): Bundle? {
            return ContextManager.getAppContext(appId).getDbManager().getBalanceEventDao()
                .queryBalanceHashCompleteness()?.let {
                val array = ArrayList<String>()
                it.forEach {
                    val obj = JSONObject()
                    obj.put("_id", it._id)
                    obj.put("eventTime", it.eventTime)
                    obj.put("createNum", it.createNum)
                    obj.put("uploadNum", it.uploadNum)
                    obj.put("sequenceId", it.sequenceId)
                    array.add(obj.toString())
                }
                Bundle().apply {
                    putStringArrayList("queryBalanceHashCompletenessData", array)
                }
            }
        }

        /**
         * Works like the other two builders; its key "queryBalanceCompletenessData" is the one
         * queryBalanceCompleteness reads on the client side.
         */
        fun buildCompletenessBundle(appId: Long): Bundle? {
            return ContextManager.getAppContext(appId).getDbManager().getBalanceEventDao()
                .queryBalanceCompleteness()?.let {
                val array = ArrayList<String>()
                it.forEach {
                    val obj = JSONObject()
                    obj.put("_id", it._id)
                    obj.put("eventTime", it.eventTime)
                    obj.put("createNum", it.createNum)
                    obj.put("uploadNum", it.uploadNum)
                    obj.put("sequenceId", it.sequenceId)
                    array.add(obj.toString())
                }
                Bundle().apply {
                    putStringArrayList("queryBalanceCompletenessData", array)
                }
            }
        }

    }
}
