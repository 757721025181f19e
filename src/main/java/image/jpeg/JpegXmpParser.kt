/*
 * Parses the XMP packet stored in a JPEG segment into an XMP metadata tree and a JpegContainer
 * describing embedded items and motion-photo fields. The companion's init registers the namespace
 * prefixes before any parse runs, and no other shared state is kept. parseXmp checks the header
 * with hasXmpHeader, trims and parses the packet, then returns null, a container with only
 * directory items, or a type 2 container with camera properties; both container kinds get their
 * items from parseItem.
 */
package image.jpeg

import com.adobe.internal.xmp.XMPException
import com.adobe.internal.xmp.XMPMeta
import com.adobe.internal.xmp.XMPMetaFactory
import com.adobe.internal.xmp.XMPPathFactory
import container.JpegContainer
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.logging.Logger

class JpegXmpParser {
    companion object {
        private val logger = Logger.getLogger("JpegXmpParser")

        /**
         * Registers the prefixes used in the property paths below so the XMP library can resolve
         * "GCamera:", "OpCamera:", "Container:", "Item:" and "hdrgm:". A failure is only logged,
         * and the class still loads.
         */
        init {
            try {
                XMPMetaFactory.getSchemaRegistry().run {
                    registerNamespace("http://ns.google.com/photos/1.0/camera/", "GCamera")
                    registerNamespace("http://ns.oplus.com/photos/1.0/camera/", "OpCamera")
                    registerNamespace("http://ns.google.com/photos/1.0/container/", "Container")
                    registerNamespace("http://ns.google.com/photos/1.0/container/item/", "Item")
                    registerNamespace("http://ns.adobe.com/hdr-gain-map/1.0/", "hdrgm")
                }
            } catch (e: XMPException) {
                logger.warning("JpegXmpParser, [init] failed xmp registerNamespace")
            }
        }

        /**
         * Reads the Mime, Semantic, Length and Padding fields of one Container:Directory entry.
         * The index is zero-based, but XMP array paths are one-based, so index 0 maps to
         * "Container:Directory[1]/Container:Item". Missing text fields become "" and missing
         * numbers become 0.
         */
        fun parseItem(meta: XMPMeta, index: Int): JpegContainer.Item {
            return JpegContainer.Item().apply {
                mime = meta.getStructField("http://ns.google.com/photos/1.0/container/", XMPPathFactory.composeArrayItemPath("Container:Directory", index + 1) + "/Container:Item", "http://ns.google.com/photos/1.0/container/item/", "Item:Mime")?.value ?: ""
                semantic = meta.getStructField("http://ns.google.com/photos/1.0/container/", XMPPathFactory.composeArrayItemPath("Container:Directory", index + 1) + "/Container:Item", "http://ns.google.com/photos/1.0/container/item/", "Item:Semantic")?.value ?: ""
                length = meta.getStructField("http://ns.google.com/photos/1.0/container/", XMPPathFactory.composeArrayItemPath("Container:Directory", index + 1) + "/Container:Item", "http://ns.google.com/photos/1.0/container/item/", "Item:Length")?.value?.toInt() ?: 0
                padding = meta.getStructField("http://ns.google.com/photos/1.0/container/", XMPPathFactory.composeArrayItemPath("Container:Directory", index + 1) + "/Container:Item", "http://ns.google.com/photos/1.0/container/item/", "Item:Padding")?.value?.toInt() ?: 0
            }
        }

        /**
         * Returns true only when the first 29 bytes equal the XMP namespace identifier followed by
         * a NUL byte, which is 28 characters plus one zero byte. Input shorter than 29 bytes is
         * rejected before any copy.
         */
        fun hasXmpHeader(bytes: ByteArray): Boolean {
            if (bytes.size < 29) {
                return false
            }
            return try {
                ByteArray(29).let {
                    System.arraycopy(bytes, 0, it, 0, 29)
                    "http://ns.adobe.com/xap/1.0/\u0000" == String(
                        it,
                        Charset.forName("UTF-8")
                    )
                }
            } catch (e: UnsupportedEncodingException) {
                logger.warning("isXmpSection error, $e")
                false
            }
        }

        /**
         * Returns null when the section lacks the XMP header, when the packet fails to parse, or
         * when the camera namespace has MicroVideoVersion set. Without a MotionPhoto property the
         * result holds only directory items; otherwise the container gets type 2 and the
         * motion-photo fields.
         */
        @Suppress("LocalVariableName")
        fun parseXmp(jpegSection: JpegSection): Pair<XMPMeta, JpegContainer>? {
            // Skips the 29-byte header and keeps the packet up to the last '>' not preceded by
            // '?', which drops a trailing processing instruction and any padding. For example,
            // with data ending "</x:xmpmeta><?xpacket end=\"w\"?>", the backwards scan passes the
            // "?>" and stops at the '>' of "</x:xmpmeta>".
            val meta = if (hasXmpHeader(jpegSection.data)) runCatching {
                val index = jpegSection.data.size - 1
                // If no qualifying '>' is found, offset stays at the data size and everything
                // after the header is parsed.
                var offset = jpegSection.data.size

                // Find the last '>' that does not close a processing instruction ("?>")
                for (i in index downTo 1) {
                    if (jpegSection.data[i] == '>'.code.toByte() && jpegSection.data[i - 1] != '?'.code.toByte()) {
                        offset = i + 1
                        break
                    }
                }
                // If the chosen '>' lies inside the header, length is negative, so the array
                // allocation throws and runCatching turns the failure into a null meta.
                val length = offset - 29
                ByteArray(length).let {
                    System.arraycopy(jpegSection.data, 29, it, 0, length)
                    XMPMetaFactory.parseFromBuffer(it)
                }
            }.onFailure {
                if (null != it) {
                    logger.warning("JpegXmpParser, [getXmpMeta] failed:" + it.message)
                }
            }.getOrNull() else null

            if (null == meta) return null

            // Any MicroVideoVersion value, whatever its content, makes the section yield no
            // result.
            if (null != meta.getProperty(
                    "http://ns.google.com/photos/1.0/camera/", "GCamera:MicroVideoVersion"
                )
            ) return null

            // Without a MotionPhoto property the container keeps its default fields. Its items are
            // set only when the directory has at least one entry.
            if (null == meta.getProperty(
                    "http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhoto"
                )
            ) {
                return JpegContainer().let { container ->
                    meta.countArrayItems("http://ns.google.com/photos/1.0/container/", "Container:Directory").let { count ->
                        if (count > 0) {
                            container.items = mutableListOf()
                            for (i in 0 until count) {
                                container.items?.add(
                                    parseItem(
                                        meta,
                                        i
                                    )
                                )
                            }
                        }
                    }
                    meta to container
                }
            }

            // From here on a MotionPhoto property is present, and this branch's container is given
            // type 2.
            @Suppress("LocalVariableName")
            val jpegContainer = JpegContainer().apply { type = 2 }

            // Absent properties fall back to 0, "" or 0L, and to -1L for the primary timestamp.
            // The owner, enable flag and video start and end stay null when missing.
            val motionPhoto = meta.getProperty(
                "http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhoto"
            )?.value?.toInt() ?: 0

            val motionPhotoVersion = meta.getProperty(
                "http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhotoVersion"
            )?.value ?: ""

            val presentationTs = meta.getProperty(
                "http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhotoPresentationTimestampUs"
            )?.value?.toLong() ?: 0L

            val primaryPresentationTs = meta.getProperty(
                "http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoPrimaryPresentationTimestampUs"
            )?.value?.toLong() ?: -1L

            @Suppress("UNUSED_VARIABLE")
            val hdrgmVersion = meta.getProperty(
                "http://ns.adobe.com/hdr-gain-map/1.0/", "hdrgm:Version"
            )?.value

            val ownnerOpcamera = meta.getProperty(
                "http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoOwner"
            )?.value

            val oLivePhotoVersion = meta.getProperty(
                "http://ns.oplus.com/photos/1.0/camera/", "OpCamera:OLivePhotoVersion"
            )?.value?.toInt() ?: 0

            val videoLengh = meta.getProperty(
                "http://ns.oplus.com/photos/1.0/camera/", "OpCamera:VideoLength"
            )?.value?.toLong() ?: 0L

            // toBoolean yields true only for "true" in any letter case; any other text gives
            // false.
            val opMotionPhotoEnable = meta.getProperty(
                "http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoEnable"
            )?.value?.toBoolean()

            val opMotionPhotoVideoStart = meta.getProperty(
                "http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoVideoStart"
            )?.value?.toLong()

            val opMotionPhotoVideoEnd = meta.getProperty(
                "http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoVideoEnd"
            )?.value?.toLong()

            jpegContainer.run {
                motionPhotoOwner = ownnerOpcamera
                motionPhotoEnable = opMotionPhotoEnable
                motionPhotoVideoStart = opMotionPhotoVideoStart
                motionPhotoVideoEnd = opMotionPhotoVideoEnd
                this.motionPhoto = motionPhoto
                this.motionPhotoVersion = motionPhotoVersion
                this.presentationTimestampUs = presentationTs
                this.primaryPresentationTimestampUs = primaryPresentationTs
                this.oLivePhotoVersion = oLivePhotoVersion
                this.videoLength = videoLengh
            }

            // Fills directory items the same way as the plain branch, with one parseItem call per
            // entry in array order.
            jpegContainer.apply {
                meta.countArrayItems("http://ns.google.com/photos/1.0/container/", "Container:Directory").let {
                    if (it > 0) {
                        this.items = mutableListOf()
                        for (i in 0 until it) {
                            this.items?.add(parseItem(meta, i))
                        }
                    }
                }
            }

            return meta to jpegContainer
        }
    }
}
