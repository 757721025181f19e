/*
 * Backs a PathSource with a file path, yielding a null stream or zero size when the file is
 * absent.
 */
package com.oplus.gallery.olive_decoder.source

import java.io.File
import java.io.FileInputStream

class FilePathSourceImpl(private val path: String) : PathSource {

    private val file = File(path)

    override val openStream: FileInputStream?
        get() {
            if (!file.exists()) {
                return null
            }
            return FileInputStream(path)
        }

    /**
     * Computed once on first read, so later changes to the file are not reflected.
     */
    override val fileSize: Long by lazy {
        if (File(path).exists()) File(path).length() else 0L
    }
}
