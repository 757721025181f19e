package olivedecode

import com.oplus.gallery.olive_decoder.source.PathSource
import image.jpeg.JpegSectionReader
import image.jpeg.JpegXmpParser

/**
 * Finds the video appended to a live photo JPEG from its XMP: the video item's length, or the
 * VideoLength the camera wrote, counted back from the end of the file.
 */
class OliveDecoderImpl(private val source: PathSource) : OliveDecoder {

    override fun decode(): OliveInfo? {
        val section = source.openStream?.use { JpegSectionReader.readSections(it, true, false) }?.firstOrNull()
            ?: return null
        val container = JpegXmpParser.parseXmp(section)?.second ?: return null
        if (container.oliveFlag != 1) {
            return OliveInfo(container, null)
        }
        val videoItem = container.items?.lastOrNull { it.mime.startsWith("video/") }
        val length = videoItem?.length?.toLong()?.takeIf { it > 0 } ?: container.videoLength
        val fileSize = source.fileSize
        if (length <= 0L || length > fileSize) {
            return OliveInfo(container, null)
        }
        return OliveInfo(container, OliveVideoInfo(fileSize - length, length))
    }
}
