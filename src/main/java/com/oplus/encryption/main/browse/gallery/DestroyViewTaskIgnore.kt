/*
 * A task callback that accepts any operation task and does nothing.
 */
package com.oplus.encryption.main.browse.gallery

import com.oplus.encryption.taskmanager.transfer.AbsOperationTask

@JvmField
val DestroyViewTaskIgnore: (AbsOperationTask<*>) -> Unit = {}
