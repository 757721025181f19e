package com.oplus.encryption.brand.oneplus.safe.transfer

import com.oplus.encryption.common.repository.MediaFileInfo
import com.oplus.encryption.common.utils.file.FileTypeUtils
import java.io.File

/**
 * One old file to move into the safe, described from the file itself. The type follows the file
 * format as MediaFileInfo classifies files without a media type (0 audio, 1 video, 2 image,
 * 3 document, 4 other).
 */
class TransferFileInfo(filePath: String) : MediaFileInfo() {
    init {
        val file = File(filePath)
        mutablePath = filePath
        mutableName = file.name
        size = file.length()
        dateModified = file.lastModified()
        encryptionType = when (FileTypeUtils.getFileFormat(filePath)) {
            -1879048190, -1879048189, -1879048188, 96, 768, 1024, 2304, 4096, 12288, 16384, 20480, 65536, 2097152, 117440512, 134217728, 150994944, 268435456, 536870912, 805306368, 1073741824, 1610612736 -> 3
            4 -> 2
            8, 1536, 24576, 28672 -> 0
            16 -> 1
            else -> 4
        }
    }
}
