package com.oplus.encryption.taskmanager.transfer

/**
 * Texts of the confirm dialog shown before the task runs: title, message, positive and negative
 * button.
 */
interface TaskInfoProvider {
    val taskClass: String
    val taskKey: String
    val taskLabel: String
    val taskTag: String
}
