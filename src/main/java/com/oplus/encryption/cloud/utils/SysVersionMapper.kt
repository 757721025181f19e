package com.oplus.encryption.cloud.utils

import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import java.util.function.Function

/**
 * Writes a cloud record's sysVersion into a FolderDataInfo, or maps the value through the given function.
 */
class SysVersionMapper(
    @JvmField val mode: Int,
    @JvmField val argument: Any?
) : Function<Any?, Any?> {
    override fun apply(tObject: Any?): Any? {
        return when (mode) {
            // Writes the record's sysVersion onto the given FolderDataInfo in place and returns
            // that same object.
            0 -> {
                // Folder DB
                val recordsValues = argument as CloudMetaDataRecord
                val fileInfo = tObject as FolderDataInfo
                fileInfo.syncVersion=recordsValues.sysVersion
                fileInfo
            }
            else -> {
                // Others
                val dataInfo = tObject

                // Other modes apply argument as a function. Its result must be a DataInfo, or the
                // cast throws.
                @Suppress("UNCHECKED_CAST")
                val transform = argument as (Any?) -> Any?
                val dataInfo1 = transform(dataInfo) as DataInfo
                dataInfo1
            }
        }
    }
}
