package loader

import java.nio.ByteBuffer

object OwnerLoader {
    /** Four bytes, most significant first. */
    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int = ByteBuffer.wrap(bytes, 0, 4).int

    /** The text after the last '.', or "" when there is none. */
    @JvmStatic
    fun getFileExtension(name: String?): String {
        name ?: return ""
        val index = name.lastIndexOf('.')
        return if (index < 0) "" else name.substring(index + 1)
    }
}
