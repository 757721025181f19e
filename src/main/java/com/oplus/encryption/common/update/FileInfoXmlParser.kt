/*
 * Reads the XML format written by FileInfoXmlComposer, plus folder_item, default_folder_item and
 * edit_original_item elements, back into DataInfo and FolderDataInfo objects. parseFile loads the
 * whole file as UTF-8 text through readContentFromFile and passes it to parseContent. parseContent
 * walks the pull-parser events: a start tag builds an object from that element's attributes, and
 * the matching end tag appends it to one of four public lists; the file_info root sets version.
 * Nothing in this class clears the lists, so results from repeated calls accumulate. Any
 * exception, including a bad number, is logged and stops the walk, keeping what was already added.
 */
package com.oplus.encryption.common.update

import app.log.ErrorLogger
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.closeSafely
import com.oplus.encryption.db.DataInfo
import com.oplus.encryption.db.FolderDataInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class FileInfoXmlParser {
    /**
     * Set from the file_info root's version attribute, or to empty when that attribute is absent;
     * stays as it was if no file_info tag appears.
     */
    var version:String = ""
    /**
     * These four lists get one entry per closing tag of item, folder_item, default_folder_item and
     * edit_original_item respectively, in document order.
     */
    val items: ArrayList<DataInfo> = ArrayList()
    val folderItems:ArrayList<FolderDataInfo> = ArrayList()
    val defaultFolderItems:ArrayList<FolderDataInfo> = ArrayList()
    val editOriginalItems:ArrayList<DataInfo> = ArrayList()

    companion object{
        private const val TAG = "FileInfoXmlParser"

        // Unknown attribute names are ignored. Numeric values go through toInt or toLong, which
        // throw NumberFormatException on text such as "abc" or on a value too large for an Int;
        // that ends parseContent. For example, cshot_id="0" sets mutableImageCshotId to 0.
        private fun setItemField(item: DataInfo,attributeName:String,attributeValue:String){
            when(attributeName){
                "orignal_path" ->{ item.originPath = attributeValue }
                "orignal_size" ->{ item.originSize = attributeValue.toLong() }
                "original_count" ->{ item.originCount = attributeValue.toInt() }
                "original_type" ->{ item.originType = attributeValue.toInt() }
                "media_type" ->{ item.mediaType = attributeValue.toInt() }
                "encryption_name" ->{ item.encryptionName = attributeValue }
                "encryption_path" ->{ item.encryptionPath = attributeValue }
                "image_md5" ->{ item.imageMd5 = attributeValue }
                "image_gid" ->{ item.imageGid = attributeValue }
                "image_deleted" ->{ item.imageIsDeleted = attributeValue.toInt() }
                "mime_type" ->{ item.imageMimeType = attributeValue }
                "cshot_id" ->{ item.mutableImageCshotId = attributeValue.toLong() }
                "tagflags" ->{ item.imageTagFlags = attributeValue.toInt() }
                "date_added" ->{ item.dateAdded = attributeValue.toLong() }
                "date_modified" ->{ item.dateModified = attributeValue.toLong() }
                "_size" ->{ item.mutableFileSize = attributeValue.toLong() }
                "fileMD5" ->{ item.fileMd5 = attributeValue }
                "image_id" ->{ item.imageId = attributeValue.toInt() }
                "image_type" ->{ item.imageType = attributeValue.toInt() }
                "datetaken" ->{ item.imageDataTaken = attributeValue.toLong() }
                "width" ->{ item.imageWidth = attributeValue.toInt() }
                "height" ->{ item.imageHeight = attributeValue.toInt() }
                "orientation" ->{ item.imageOrientation = attributeValue.toInt() }
                "duration" ->{ item.videoDuration = attributeValue.toLong() }
                "bucket_id" ->{ item.imageBucketId = attributeValue }
                "bucket_display_name" ->{ item.imageBucketDisplayName = attributeValue }
                "resolution" ->{ item.videoResolution = attributeValue }
                "_display_name" ->{ item.displayName = attributeValue }
                "_data" ->{ item.imageData = attributeValue }
                "title" ->{ item.imageTitle = attributeValue }
                "relative_path" ->{ item.relativePath = attributeValue }
                "volume_name" ->{ item.volumeName = attributeValue }
                "root_path" ->{ item.rootPath = attributeValue }
                "folder_id" ->{ item.folderId = attributeValue }
                "fileRecycled" -> { item.fileRecycleStatus = attributeValue.toInt() }
                "encryption_path_original_edit" -> { item.fileEditOriginalPath = attributeValue }
                else -> {}
            }
        }

        // Reads only the attributes of the parser's current start tag and does not advance the
        // parser. Unknown names are skipped, and the same number conversion failures apply.
        private fun parseFolderItem(parser: XmlPullParser):FolderDataInfo{
            val item = FolderDataInfo()
            for (i in 0 until parser.attributeCount) {
                val attributeName = parser.getAttributeName(i)
                val attributeValue = parser.getAttributeValue(i)
                when (attributeName) {
                    "folder_name"->{item.folderName = attributeValue}
                    "folder_path"->{item.folderPath = attributeValue}
                    "folder_type"->{item.folderType = attributeValue.toInt()}
                    "syncDate"->{item.syncDate = attributeValue}
                    "syncStatus"->{item.syncStatus = attributeValue.toInt()}
                    "dirty"->{item.statusDirty = attributeValue.toInt()}
                    "deleted"->{item.fileDelete = attributeValue.toInt()}
                    "syncType"->{item.syncType = attributeValue.toInt()}
                    "globalId"->{item.globalId = attributeValue}
                    "errorCode"->{item.errorCode = attributeValue.toInt()}
                    "routeSN"->{item.routeSn = attributeValue}
                    "modify_time"->{item.modifyTime = attributeValue.toLong()}
                    "create_time"->{item.createTime = attributeValue.toLong()}
                    "create_from"->{item.createFrom = attributeValue}
                    "metaData"->{item.metaData = attributeValue}
                    "syncFailedCount"->{item.syncFailedCount = attributeValue.toInt()}
                    "lastSyncFailTime"->{item.lastSyncFailTime = attributeValue}
                    "_id"->{item.id = attributeValue}
                    "syncVersion" -> item.syncVersion = attributeValue.toLong()
                    "folderCoverPath" -> item.folderCoverPath = attributeValue
                }
            }
            return item
        }
    }

    /**
     * A null or missing file is only logged, which leaves version and the lists unchanged.
     */
    fun parseFile(file: File?){
        if (file == null || !file.exists()){
            EncryptionLog.error(TAG,"[parse] can not parse! file is null or not exist")
            return
        }

        // The stream is opened inside readContentFromFile's try block. A FileNotFoundException
        // there is an IOException, so it is caught and the content becomes an empty string.
        val content = readContentFromFile {
            FileInputStream(file)
        }

        parseContent(content)
    }

    fun parseContent(content:String) {
        try {
            val pullParser = XmlPullParserFactory.newInstance().newPullParser()
            pullParser.setInput(StringReader(content))

            var eventType = pullParser.eventType
            // Each variable holds the last opened element of its kind until an end tag adds it.
            // folder_item and default_folder_item share currentFolderItem, so the end tag's name
            // decides which list receives it.
            var currentItem: DataInfo? = null
            var currentFolderItem:FolderDataInfo? = null
            var currentEditOriginalItem: DataInfo? = null

            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> when(pullParser.name){
                        "file_info" -> {
                            // Because this local starts empty, a file_info without a version
                            // attribute resets this.version to empty. Only the first version
                            // attribute is used.
                            var version = ""
                            for (i in 0 until pullParser.attributeCount) {
                                val attributeName = pullParser.getAttributeName(i)
                                if ("version" == attributeName) {
                                    version = pullParser.getAttributeValue(i)
                                    break
                                }
                            }
                            EncryptionLog.debug(TAG,"[parseVersion] version=$version")
                            this.version = version
                        }

                        "item" -> {
                            // A fresh DataInfo for each item start, so attribute values never
                            // carry over from the previous item.
                            currentItem = DataInfo()
                            for (i in 0 until pullParser.attributeCount) {
                                val attributeName = pullParser.getAttributeName(i)
                                val attributeValue = pullParser.getAttributeValue(i)
                                setItemField(currentItem,attributeName,attributeValue)
                            }
                        }
                        "edit_original_item" -> {
                            currentEditOriginalItem = DataInfo()
                            for (i in 0 until pullParser.attributeCount) {
                                val attributeName = pullParser.getAttributeName(i)
                                val attributeValue = pullParser.getAttributeValue(i)
                                setItemField(currentEditOriginalItem,attributeName,attributeValue)
                            }
                        }
                        "folder_item" -> {
                            currentFolderItem = parseFolderItem(pullParser)
                        }

                        "default_folder_item" -> {
                            currentFolderItem = parseFolderItem(pullParser)
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        // Elements are matched by name alone, whatever their nesting depth.
                        if ("item" == pullParser.name) {
                            if (currentItem != null) {
                                items.add(currentItem)
                            }
                        }

                        if ("folder_item" == pullParser.name) {
                            if (currentFolderItem != null) {
                                folderItems.add(currentFolderItem)
                            }
                        }

                        if ("default_folder_item" == pullParser.name) {
                            if (currentFolderItem != null) {
                                defaultFolderItems.add(currentFolderItem)
                            }
                        }
                        if ("edit_original_item" == pullParser.name) {
                            if (currentEditOriginalItem != null) {
                                editOriginalItems.add(currentEditOriginalItem)
                            }
                        }
                    }
                }

                // Text, comments and unrecognised tags pass through here without effect.
                eventType = pullParser.next()
            }
        } catch (e: Exception) {
            // Covers both malformed XML and failed number conversions. Objects already added stay
            // in the lists, and the element being built is dropped.
            ErrorLogger.logError("[parse] e=", e, TAG)
        }
    }

    /**
     * Reads the stream to its end in 8192-byte chunks and decodes the bytes as UTF-8. An
     * IOException returns an empty string; any other exception propagates. In both cases the
     * finally block closes both streams through closeSafely.
     */
    internal fun readContentFromFile(streamProvider: () -> InputStream): String {
        var input: InputStream? = null
        var output: ByteArrayOutputStream? = null
        try {
            input = streamProvider.invoke()
            output = ByteArrayOutputStream()
            val buffer = ByteArray(8192)
            while (true) {
                // read returns -1 at end of stream, otherwise the count of bytes just read, and
                // only that many bytes are copied.
                val read = input.read(buffer, 0, 8192)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Decoding happens once, after all chunks are collected, so a multi-byte character
            // split across two chunks still decodes correctly.
            return output.toString("utf-8")
        } catch (exception: IOException) {
            EncryptionLog.error("FileInfoXmlParser", "[readContentFromFile] failed! e=$exception")
            return ""
        } finally {
            closeSafely(input, output)
        }
    }
}
