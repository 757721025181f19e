/*
 * Writes the failure count, time and message of each IP entry back to its stored row inside one
 * transaction. The row is matched by host, carrier, dns type, ip, port and dn-unit set.
 */
package com.heytap.httpdns

import android.content.ContentValues
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.TransactionCallback
import okhttp3.httpdns.IpInfo

internal class IpInfoUpdateTask(
        private val dao: HttpDnsDao,
        list: ArrayList<IpInfo>
) : TransactionCallback {
    private val list: List<IpInfo> = list

    override fun onTransaction(transaction: TapDatabase.Transaction) {
        list.forEach { info ->
            val contentValues = ContentValues().apply {
                put("failCount", info.failCount)
                put("failTime", info.failTime)
                put("failMsg", info.failMsg)
            }

            // Single quotes in text values are doubled to stay inside the SQL literals. A null
            // field is rendered by the string template as the text null, so it matches only a row
            // holding that text.
            transaction.update(
                    contentValues,
                    "host = '${info.host?.replace("'", "''")}' AND carrier = '${info.carrier?.replace("'", "''")}' AND dnsType = '${info.dnsType}' AND " +
                            "ip = '${info.ip?.replace("'", "''")}' AND port = '${info.port}' AND dn_unit_set = '${info.dnUnitSet?.replace("'", "''")}'",
                    IpInfo::class.java
            )
            dao.logger?.warn("HttpDnsDao", "updateIpInfo $info result 0", null)
        }
    }
}
