/*
 * Builds an XML document in memory, one item element per DataInfo record, under a file_info root
 * tagged with version 2.0. Callers run startCompose, then addRecord for each record, then
 * endCompose, and read the text from stringWriter. Every step catches and logs its own exceptions
 * instead of throwing, so a failed step only leaves the output incomplete. Nullable DataInfo
 * fields are written only when non-null, and the non-nullable numeric fields are always written.
 * Each attribute name written here is one that FileInfoXmlParser maps back onto DataInfo.
 */
package com.oplus.encryption.common.update

import android.util.Xml
import app.log.ErrorLogger
import com.oplus.encryption.db.DataInfo
import java.io.StringWriter
import org.xmlpull.v1.XmlSerializer

class FileInfoXmlComposer {
    /**
     * Created by startCompose; if addRecord or endCompose runs first, the access throws
     * UninitializedPropertyAccessException, which their catch blocks log.
     */
    lateinit var serializer: XmlSerializer
    /**
     * Holds the complete document only after endCompose, because endDocument closes open tags and
     * flushes the serializer into this writer.
     */
    lateinit var stringWriter: StringWriter

    /**
     * Attributes go out in a fixed order, and nullable fields are skipped when null, so the parser
     * leaves those DataInfo properties unset.
     */
    fun addRecord(dataInfo:DataInfo) {

        try {
            serializer.startTag("", "item")

            dataInfo.originPath?.also {
                serializer.attribute("", "orignal_path", it)
            }
            dataInfo.rootPath?.also {
                serializer.attribute("", "root_path", it)
            }
            serializer.attribute("", "orignal_size", dataInfo.originSize.toString())
            serializer.attribute("", "original_type", dataInfo.originType.toString())
            serializer.attribute("", "original_count", dataInfo.originCount.toString())
            serializer.attribute("", "media_type", dataInfo.mediaType.toString())
            dataInfo.encryptionName?.also {
                serializer.attribute("", "encryption_name", it)
            }
            dataInfo.imageMd5?.also {
                serializer.attribute("", "image_md5", it)
            }
            dataInfo.imageGid?.also {
                serializer.attribute("", "image_gid", it)
            }
            serializer.attribute("", "image_deleted", dataInfo.imageIsDeleted.toString())
            dataInfo.imageMimeType?.also {
                serializer.attribute("", "mime_type", it)
            }
            // cshot_id is always present: a positive id is written as is, while a null, zero or
            // negative id becomes "0"; for example -5 is written as "0".
            if ((dataInfo.mutableImageCshotId ?: 0L) > 0) {
                serializer.attribute("", "cshot_id", (dataInfo.mutableImageCshotId ?:0).toString())
            } else {
                serializer.attribute("", "cshot_id", "0")
            }
            dataInfo.imageTagFlags?.also {
                serializer.attribute("", "tagflags", it.toString())
            }
            dataInfo.dateAdded?.also {
                serializer.attribute("", "date_added", it.toString())
            }
            dataInfo.dateModified?.also {
                serializer.attribute("", "date_modified", it.toString())
            }
            serializer.attribute("", "_size", dataInfo.fileSize.toString())
            dataInfo.fileMd5?.also {
                serializer.attribute("", "fileMD5", it)
            }
            dataInfo.imageId?.also {
                serializer.attribute("", "image_id", it.toString())
            }
            dataInfo.imageType?.also {
                serializer.attribute("", "image_type", it.toString())
            }
            dataInfo.imageDataTaken?.also {
                serializer.attribute("", "datetaken", it.toString())
            }
            dataInfo.imageWidth?.also {
                serializer.attribute("", "width", it.toString())
            }
            dataInfo.imageHeight?.also {
                serializer.attribute("", "height", it.toString())
            }
            dataInfo.imageOrientation?.also {
                serializer.attribute("", "orientation", it.toString())
            }
            dataInfo.videoDuration?.also {
                serializer.attribute("", "duration", it.toString())
            }
            dataInfo.imageBucketId?.also {
                serializer.attribute("", "bucket_id", it)
            }
            dataInfo.imageBucketDisplayName?.also {
                serializer.attribute("", "bucket_display_name", it)
            }
            dataInfo.videoResolution?.also {
                serializer.attribute("", "resolution", it)
            }
            dataInfo.displayName?.also {
                serializer.attribute("", "_display_name", it)
            }
            dataInfo.imageData?.also {
                serializer.attribute("", "_data", it)
            }
            dataInfo.imageTitle?.also {
                serializer.attribute("", "title", it)
            }
            dataInfo.relativePath?.also {
                serializer.attribute("", "relative_path", it)
            }
            dataInfo.volumeName?.also {
                serializer.attribute("", "volume_name", it)
            }
            dataInfo.encryptionPath?.also {
                serializer.attribute("", "encryption_path", it)
            }
            dataInfo.folderId?.also {
                serializer.attribute("", "folder_id", it)
            }
            dataInfo.fileRecycleStatus?.also {
                serializer.attribute("", "fileRecycled", it.toString())
            }
            dataInfo.fileEditOriginalPath?.also {
                serializer.attribute("", "encryption_path_original_edit", it)
            }

            serializer.endTag("", "item")
        } catch (e: Exception) {
            ErrorLogger.logError("[addOneFileInfoRecord] e=", e, TAG)
        }
    }

    /**
     * Must follow the last addRecord: it closes the file_info root opened by startCompose and ends
     * the document.
     */
    fun endCompose() {
        try {
            serializer.endTag("", "file_info")
            serializer.endDocument()
        } catch (e: Exception) {
            ErrorLogger.logError("[endCompose] e=", e, TAG)
        }
    }

    /**
     * Replaces the previous serializer and writer, so text from an earlier document is lost unless
     * it was read from stringWriter before this call.
     */
    fun startCompose() {
        serializer = Xml.newSerializer()
        stringWriter = StringWriter()
        try {
            serializer.setOutput(stringWriter)
            serializer.startDocument(null, false)
            serializer.startTag("", "file_info")
            // FileInfoXmlParser stores this value in its version field.
            serializer.attribute("", "version", "2.0")
        } catch (e: Exception) {
            ErrorLogger.logError("[startCompose] e=", e, TAG)
        }
    }

    companion object{
        private const val TAG = "FileInfoXmlComposer"
    }
}
