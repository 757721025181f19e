package com.oplus.gallery.olive_decoder.reader

import com.oplus.gallery.olive_decoder.source.FilePathSourceImpl
import com.oplus.gallery.olive_decoder.source.PathSource
import jpeg.JpegSection

class JpegOLiveReader(source: FilePathSourceImpl) {

    private val source: PathSource = source

    /**
     * Built once on first access; SYNCHRONIZED makes concurrent callers share a single scan.
     */
    private val jpegSections by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val sections: MutableList<JpegSection> = mutableListOf()
        // Throws IllegalArgumentException for a source that is not a JPEG.
        source.openInputStream(handler = {
            val mediaType = identifyImage()
            require(mediaType == ImageMediaType.JPEG) { "${source.displayName} is not a JPEG!" }
            do {
                // skip to next marker prefix (0xFF)
                skipUntil(0xFF)

                // startPos backs up two bytes from the position after the marker byte. For
                // example, position 102 gives startPos 100.
                val marker = read()
                when (marker) {
                    0x00 -> Unit // false 0xFF followed by 0x00, do nothing.
                    0x01 -> Unit // reserved to TEM marker, ignore.
                    0xD8 -> Unit // already skip SOI marker
                    // Scanning stops at EOI, so bytes after it never become sections.
                    0xD9 -> break // reach EOI marker, break loop and stop.
                    in 0xD0..0xD7 -> Unit // Restart marker RST0 ~ RST7, ignore, no length field.
                    else -> sections.add(JpegSection(marker = marker, startPos = position - 2, inputStream = this))
                }
            } while (marker != 0xD9)
        })
        sections
    }

    private var cachedPair: Pair<Any, JpegSection>? = null

}
