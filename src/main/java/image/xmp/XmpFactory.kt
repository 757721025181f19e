package image.xmp

import com.adobe.internal.xmp.XMPMetaFactory
import com.adobe.internal.xmp.XMPSchemaRegistry
import image.xmp.model.XmpDocument

/**
 * Entry to the XMP library: the namespace registry and parsing of XMP packets.
 */
object XmpFactory {
    val namespaces: XMPSchemaRegistry
        get() = XMPMetaFactory.getSchemaRegistry()

    fun parse(bytes: ByteArray): XmpDocument = XmpDocument(XMPMetaFactory.parseFromBuffer(bytes))
}
