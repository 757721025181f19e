package com.oplus.encryption.common.utils.crypto

import java.nio.channels.FileChannel

/** A file recovered from the cloud is encrypted into the safe as it is copied (encryptChannels). */
fun copyChannels(source: FileChannel, target: FileChannel, isStopped: () -> Boolean, onProgress: ((Long) -> Unit)?): Boolean =
    encryptChannels(source, target, isStopped, onProgress)
