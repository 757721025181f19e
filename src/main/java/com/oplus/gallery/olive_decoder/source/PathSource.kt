/*
 * Describes a readable source as a nullable stream plus its byte size.
 */
package com.oplus.gallery.olive_decoder.source

import java.io.FileInputStream

interface PathSource {
    val openStream: FileInputStream?

    val fileSize: Long
}
