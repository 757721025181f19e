package com.oplus.encryption.taskmanager.transfer

interface TaskNameProvider {
    val TAG: String
    val PATH: String
    val NAME: String
}
