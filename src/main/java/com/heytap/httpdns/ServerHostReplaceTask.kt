/*
 * Replaces every stored server host row for one preset host in one transaction. Rows with that
 * presetHost are deleted, each new entry is stamped with the given carrier, and then the list is
 * inserted with replace on conflict.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.serverHost.ServerHostInfo

internal class ServerHostReplaceTask(
        private val presetHost: String,
        private val carrier: String?,
        list: ArrayList<ServerHostInfo>
) : TransactionCallback {
    private val list: List<ServerHostInfo> = list

    override fun onTransaction(transaction: TapDatabase.Transaction) {
        transaction.delete(
                ServerHostInfo::class.java,
                "presetHost = '${presetHost.replace("'", "''")}'"
        )
        list.forEach { info ->
            info.apply {
                // A null carrier is stored as an empty string. The entries passed in are changed
                // in place, so the caller's objects carry the new carrier too.
                this.carrier = this@ServerHostReplaceTask.carrier ?: ""
            }
        }
        transaction.insert(list, ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
    }
}
