package app.file

import java.io.File

object FileNameUtils {
    /**
     * The part after the last slash or backslash, e.g. "a/b.jpg" gives "b.jpg".
     */
    fun getName(path: String?): String? =
        path?.substring(maxOf(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1)

    /**
     * The extension with its dot, e.g. ".jpg", or "" when the name has none.
     */
    fun getExtensionWithDot(path: String?): String {
        val extension = File(getName(path).orEmpty()).extension
        return if (extension.isEmpty()) "" else ".$extension"
    }
}
