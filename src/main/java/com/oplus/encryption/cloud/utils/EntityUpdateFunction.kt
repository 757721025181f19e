package com.oplus.encryption.cloud.utils

import android.content.ContentValues
import com.oplus.encryption.db.DataInfo
import app.dbutil.EncryptionUtils
import java.util.function.Function

/**
 * Copies the given ContentValues into a DataInfo, or maps the value through the given function.
 */
class EntityUpdateFunction(
    @JvmField val mode: Int,
    @JvmField val argument: Any?
) : Function<Any?, Any?> {
    /**
     * Modes 0, 1 and 2 all expect a ContentValues argument and a DataInfo input. They copy the
     * values into that same DataInfo and return it. Any other types throw ClassCastException.
     */
    override fun apply(tObject: Any?): Any? {
        return when (mode) {
            0 -> {
                val contentValues = argument as ContentValues
                val fileInfo = tObject as DataInfo
                EncryptionUtils.copyMediaValues(contentValues, fileInfo)
                fileInfo
            }
            1 -> {
                val contentValues = argument as ContentValues
                val fileInfo = tObject as DataInfo
                EncryptionUtils.copyMediaValues(contentValues, fileInfo)
                fileInfo
            }
            2 -> {
                val contentValues = argument as ContentValues
                val fileInfo = tObject as DataInfo
                EncryptionUtils.copyMediaValues(contentValues, fileInfo)
                fileInfo
            }
            else -> {
                // Others
                val dataInfo = tObject

                // Any other mode treats argument as a one-argument function. Its result must be a
                // DataInfo, or the cast throws.
                @Suppress("UNCHECKED_CAST")
                val transform = argument as (Any?) -> Any?
                val dataInfo1 = transform(dataInfo) as DataInfo
                dataInfo1
            }
        }
    }
}
