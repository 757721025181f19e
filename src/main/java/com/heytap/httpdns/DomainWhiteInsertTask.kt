/*
 * Inserts a list of white-list domain entities in one transaction, and a row that conflicts with
 * an existing one replaces it.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.whilteList.DomainWhiteEntity

internal class DomainWhiteInsertTask(private val list: List<DomainWhiteEntity>) : TransactionCallback {
    override fun onTransaction(transaction: TapDatabase.Transaction) {
        transaction.insert(list, ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
    }
}
