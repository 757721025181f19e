/*
 * Holds one JPEG segment's marker, length, byte offset and payload; toString prints the marker in
 * uppercase hex.
 */
package image.jpeg

class JpegSection {
    var marker = 0
    var length = 0
    var offset = 0
    lateinit var data: ByteArray

    override fun toString(): String {
        return """Section(" 
            marker=${Integer.toHexString(marker).uppercase()}, 
            length=$length, 
            offset=$offset,
            )"""
    }
}
