package image.xmp.model

import com.adobe.internal.xmp.XMPMeta
import com.adobe.internal.xmp.properties.XMPProperty

/**
 * A parsed XMP packet. Property names are prefixed ("GCamera:MotionPhoto").
 */
class XmpDocument(val meta: XMPMeta) {

    fun getProperty(namespace: String, name: String): XMPProperty? = meta.getProperty(namespace, name)

    /** A field of the struct at itemPath, e.g. "Container:Directory[1]/Container:Item". */
    fun getItemProperty(itemPath: String, name: String): XMPProperty? =
        meta.getStructField(CONTAINER_NS, itemPath, ITEM_NS, name)

    fun arrayItemCount(): Int =
        if (meta.doesPropertyExist(CONTAINER_NS, DIRECTORY)) meta.countArrayItems(CONTAINER_NS, DIRECTORY) else 0

    companion object {
        const val CONTAINER_NS = "http://ns.google.com/photos/1.0/container/"
        const val ITEM_NS = "http://ns.google.com/photos/1.0/container/item/"
        const val DIRECTORY = "Container:Directory"
    }
}
