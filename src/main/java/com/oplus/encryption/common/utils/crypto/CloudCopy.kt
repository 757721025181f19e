package com.oplus.encryption.common.utils.crypto

import java.nio.channels.FileChannel

/** Plain copy of a whole channel (no cipher), for files recovered from the cloud. */
fun copyChannels(source: FileChannel, target: FileChannel, isStopped: () -> Boolean, onProgress: ((Long) -> Unit)?): Boolean =
    copyRemaining(source, target, isStopped, onProgress, 0L)
