package mediainfo

/**
 * One MediaStore image or video row, keyed by its _data path while files are encrypted.
 */
class MediaInfo {
    var id = 0
    var title: String? = null
    var mimeType: String? = null
    var dateTaken = 0L
    var dateAdded = 0L
    var dateModified = 0L
    var data: String? = null
    var orientation = 0
    var bucketId: String? = null
    var width = 0
    var height = 0
    var bucketDisplayName: String? = null
    var cshotId = 0L
    var duration = 0L
    var resolution: String? = null
}
