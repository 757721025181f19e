package com.oplus.encryption.taskmanager.transfer

interface TaskInfoProvider {
    fun getTaskName(): String
    fun getTaskKey(): String
    fun getTaskClass(): String
    fun getTaskTag(): String
}
