/*
 * Wraps a Kotlin function as a java.util.function.Function; every opcode takes the same path and
 * passes the input straight to the function.
 */
package com.oplus.encryption.update.tasks

import com.oplus.encryption.db.DataInfo
import java.util.function.Function

internal class DataInfoMapper(private val mapper: Function1<Any?, DataInfo>, private val opcode: Int) : Function<Any?, Any?> {
   override fun apply(input: Any?): Any? {
      when(opcode) {
         0 -> return (mapper).invoke(input)
         else -> return (mapper).invoke(input)
      }
   }
}
