/*
 * A task filter that rejects every operation task by returning false.
 */
package com.oplus.encryption.main.browse.gallery

import com.oplus.encryption.taskmanager.transfer.AbsOperationTask

@JvmField
val DestroyViewFalseFilter: (AbsOperationTask<*>) -> Boolean = { false }
