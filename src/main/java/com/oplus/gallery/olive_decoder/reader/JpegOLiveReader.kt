/*
 * Holds a file-path image source and parses its JPEG sections on first access. It also keeps a
 * slot for the XMP metadata and container parsed last.
 */
package com.oplus.gallery.olive_decoder.reader

import com.oplus.gallery.olive_decoder.source.FilePathSourceImpl
import com.oplus.gallery.olive_decoder.source.PathSource
import container.JpegContainer
import image.jpeg.JpegSection
import image.jpeg.JpegSectionReader
import com.adobe.internal.xmp.XMPMeta

class JpegOLiveReader(source: FilePathSourceImpl) {

    val source: PathSource = source

    /**
     * Parsed once under a lock, and the stream is closed after reading. A null stream makes
     * requireNotNull throw, and a failed attempt is retried on the next access.
     */
    private val jpegSections: List<JpegSection> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val sections = source.openStream?.use { JpegSectionReader.readSections(it, false, true) }
        requireNotNull(sections) { "$source is not a JPEG!" }
    }

    /** The XMP document and container last parsed from this source. */
    var cachedPair: Pair<XMPMeta, JpegContainer>? = null
}
