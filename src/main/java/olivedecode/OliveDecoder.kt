package olivedecode

/**
 * Reads the parts of a live photo file.
 */
interface OliveDecoder {
    /** Null when the file is not a live photo or cannot be read. */
    fun decode(): OliveInfo?
}

/**
 * The video of a live photo lies inside the file: length bytes starting at microOffset.
 */
class OliveVideoInfo(val microOffset: Long, val length: Long)

class OliveInfo(val container: container.JpegContainer, val videoInfo: OliveVideoInfo?)
