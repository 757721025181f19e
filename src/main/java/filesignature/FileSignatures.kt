/*
 * Holds constant byte sequences for matching file data: a four-byte "MPF" identifier ending in
 * zero, the little-endian "II" and big-endian "MM" TIFF headers with 42 in their byte order, and
 * five two-byte prefixes.
 */
package filesignature

object FileSignatures {
    val mpfHeader = byteArrayOf('M'.code.toByte(), 'P'.code.toByte(), 'F'.code.toByte(), 0)
    val tiffLittleEndianHeader = byteArrayOf('I'.code.toByte(), 'I'.code.toByte(), 0x2A, 0)
    val tiffBigEndianHeader = byteArrayOf('M'.code.toByte(), 'M'.code.toByte(), 0, 0x2A)

    // Two-byte prefixes starting with 0xB0
    val appMarker0 = byteArrayOf(-80, 0)
    val appMarker1 = byteArrayOf(-80, 1)
    val appMarker2 = byteArrayOf(-80, 2)
    val appMarker3 = byteArrayOf(-80, 3)
    val appMarker4 = byteArrayOf(-80, 4)
}
