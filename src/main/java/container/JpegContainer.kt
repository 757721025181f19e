package container

/**
 * What the XMP of a JPEG says about the files appended to it (motion photo / live photo).
 */
class JpegContainer {
    var type = 0
    var items: MutableList<Item>? = null
    var motionPhotoOwner: String? = null
    var motionPhotoEnable: Boolean? = null
    var motionPhotoVideoStart: Long? = null
    var motionPhotoVideoEnd: Long? = null
    var motionPhoto = 0
    var motionPhotoVersion = ""
    var presentationTimestampUs = 0L
    var primaryPresentationTimestampUs = -1L
    var oLivePhotoVersion = 0
    var videoLength = 0L

    /** 1 for a live photo: a motion photo container. */
    val oliveFlag: Int
        get() = if (type == 2 && motionPhoto == 1) 1 else 0

    class Item {
        var mime = ""
        var semantic = ""
        var length = 0
        var padding = 0
    }
}
