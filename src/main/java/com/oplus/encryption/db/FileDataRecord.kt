package com.oplus.encryption.db

// A file row as the cloud sync code names it: its encrypted file path and its deleted flag.
typealias FileDataRecord = DataInfo

val DataInfo.filePath: String get() = encryptionPath ?: ""

val DataInfo.deleteState: Int get() = fileDelete

var DataInfo.fileTime: Long?
    get() = imageDataTaken
    set(value) {
        imageDataTaken = value
    }
