/*
 * Mutable holder for an embedded image's MIME type, semantic label, byte offset and size.
 */
package media.image

data class EmbeddedImageInfo(var mime: String? = null, var semantic: String? = null, var offset: Long = 0, var size: Long = 0) {
    override fun toString(): String =
        "Image(\n            mime=$mime, semantic=$semantic, offset=$offset, size=$size\n            )"
}
