package com.oplus.encryption.common.repository

/**
 * What every listed file offers the lists and thumbnail loaders, whether a local media item or an
 * encrypted one.
 */
abstract class BaseFileInfo {
    abstract fun getEncryptionType(): Int

    abstract fun getMimeType(): String?

    abstract fun getName(): String

    abstract fun getPath(): String

    abstract fun getSize(): Long
}
