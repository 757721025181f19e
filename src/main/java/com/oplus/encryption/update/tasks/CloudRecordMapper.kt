/*
 * Adapts either a Kotlin function or a cloud metadata record to java.util.function.Function, with
 * the behaviour picked by the opcode fixed at construction.
 */
package com.oplus.encryption.update.tasks

import com.heytap.cloudkit.libsync.netrequest.metadata.CloudMetaDataRecord
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import java.util.function.Function

internal class CloudRecordMapper(private val opcode: Int, private val target: Any) : Function<Any?, Any?> {
   override fun apply(input: Any?): Any? {
      when(opcode) {
         0 -> return ((target as Function1<Any?, DataInfo>)).invoke(input)
         1 -> return ((target as Function1<Any?, DataInfo>)).invoke(input)
         else -> {
            // Other opcodes need a CloudMetaDataRecord target and a FolderDataInfo input, or the
            // casts throw; the folder is updated in place and then returned.
            val record: CloudMetaDataRecord = target as CloudMetaDataRecord
            val folder = input as FolderDataInfo
            folder.syncVersion = record.getSysVersion()
            return folder
         }
      }
   }
}
