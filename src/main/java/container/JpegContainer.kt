package container

/** What JpegXmpParser reads from a JPEG's XMP: the container directory and the motion-photo fields. */
class JpegContainer {
    var type = 0
    var items: MutableList<Item>? = null
    var motionPhoto = 0
    var motionPhotoVersion = ""
    var presentationTimestampUs = 0L
    var primaryPresentationTimestampUs = -1L
    var oLivePhotoVersion = 0
    var videoLength = 0L
    var motionPhotoOwner: String? = null
    var motionPhotoEnable: Boolean? = null
    var motionPhotoVideoStart: Long? = null
    var motionPhotoVideoEnd: Long? = null

    class Item {
        var mime = ""
        var semantic = ""
        var length = 0
        var padding = 0
    }
}
