package image.jpeg

import java.io.DataInputStream
import java.io.EOFException
import java.io.InputStream

/**
 * Reads the marker segments of a JPEG stream up to the start of the image data.
 */
object JpegSectionReader {
    private const val MARKER_SOI = 0xD8
    private const val MARKER_SOS = 0xDA
    private const val MARKER_EOI = 0xD9
    private const val MARKER_APP1 = 0xE1

    /**
     * Returns the segments in file order, or null when the stream is not a JPEG. With xmpOnly
     * only APP1 segments holding XMP are kept; readData loads the data of every kept segment,
     * otherwise only XMP segments get their data.
     */
    fun readSections(input: InputStream, xmpOnly: Boolean, readData: Boolean): List<JpegSection>? {
        val stream = DataInputStream(input)
        if (stream.readUnsignedByte() != 0xFF || stream.readUnsignedByte() != MARKER_SOI) {
            return null
        }
        val sections = mutableListOf<JpegSection>()
        var offset = 2
        try {
            while (true) {
                var marker = stream.readUnsignedByte()
                offset++
                if (marker != 0xFF) return sections
                while (marker == 0xFF) {
                    marker = stream.readUnsignedByte()
                    offset++
                }
                if (marker == MARKER_SOS || marker == MARKER_EOI) return sections
                val length = stream.readUnsignedShort()
                if (length < 2) return sections
                val data = ByteArray(length - 2)
                stream.readFully(data)
                val isXmp = marker == MARKER_APP1 && JpegXmpParser.hasXmpHeader(data)
                if (!xmpOnly || isXmp) {
                    sections.add(JpegSection().also {
                        it.marker = marker
                        it.length = length
                        it.offset = offset + 2
                        it.data = if (readData || isXmp) data else ByteArray(0)
                    })
                }
                offset += length
            }
        } catch (e: EOFException) {
            return sections
        }
    }
}
