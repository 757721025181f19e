/*
 * Deletes the stored domain-unit rows for one host inside a database transaction, and logs how
 * many rows were removed.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.domainUnit.DomainUnitEntity

internal class DnUnitDeleteTask(
        private val dao: HttpDnsDao,
        private val aug: String?,
        private val host: String
) : TransactionCallback {
    override fun onTransaction(transaction: TapDatabase.Transaction) {
        // A null or empty aug deletes every row for the host, and any other aug deletes only rows
        // matching both host and aug. Single quotes are doubled so each value stays inside its SQL
        // string literal.
        val delNum = transaction.delete(
                DomainUnitEntity::class.java,
                if (aug?.isEmpty() != false) {
                    "host = '${host.replace("'", "''")}'"
                } else {
                    "host='${host.replace("'", "''")}' and aug='${aug?.replace("'", "''")}'"
                }
        )
        dao.logger?.debug("HttpDnsDao", "updateDnUnitSet del $host: $delNum")
    }
}
