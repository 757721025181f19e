/*
 * A do-nothing operation-task callback that Java reaches through a getter, not a field.
 */
package com.oplus.encryption.main.browse.gallery

import com.oplus.encryption.taskmanager.transfer.AbsOperationTask

val DestroyViewTaskNoop: (AbsOperationTask<*>) -> Unit = {}
