/*
 * Replaces stored IP entries in one transaction. For each entry, every row with the same host,
 * carrier and dns type is deleted, and then the whole list is inserted with replace on conflict.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.TransactionCallback
import okhttp3.httpdns.IpInfo

internal class IpInfoReplaceTask(
        private val list: List<IpInfo>
) : TransactionCallback {
    override fun onTransaction(transaction: TapDatabase.Transaction) {
        // Deleting first removes old rows for a key that the new list no longer holds. A key
        // appearing twice in the list just repeats its delete.
        list.forEach { info ->
            transaction.delete(
                    IpInfo::class.java,
                    "host = '${info.host?.replace("'", "''")}' AND carrier = '${info.carrier?.replace("'", "''")}' AND dnsType = '${info.dnsType}'"
            )
        }
        transaction.insert(list, ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
    }
}
