package com.oplus.encryption.taskmanager.transfer

/**
 * Texts of the result dialog shown after the task: title, message and button.
 */
interface TaskNameProvider {
    val fileTag: String
    val filePath: String
    val fileName: String
}
