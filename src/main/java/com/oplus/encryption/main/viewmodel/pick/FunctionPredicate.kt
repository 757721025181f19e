/*
 * Wraps a Kotlin (Any?) -> Boolean function as a java Predicate; test returns that function's
 * result in either mode.
 */
package com.oplus.encryption.main.viewmodel.pick

import com.oplus.encryption.taskmanager.transfer.TransferTaskManager
import java.util.function.Predicate

class FunctionPredicate(val function: (Any?) -> Boolean, val mode: Int) : Predicate<Any?> {
    override fun test(info: Any?): Boolean =
        if (mode == 0) function(info) else TransferTaskManager.let { function(info) }

}
