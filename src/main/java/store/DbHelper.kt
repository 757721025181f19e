package store

import android.net.Uri

/**
 * The track SDK's provider addresses for one package: the saved value and the record counts.
 */
class DbHelper(name: String) {
    private val base = "content://$name.Track.TrackCommonProvider"

    @JvmField
    val uri: Uri = Uri.parse("$base/value")

    @JvmField
    val insertCountUri: Uri = Uri.parse("$base/insert_count")

    @JvmField
    val uploadCountUri: Uri = Uri.parse("$base/upload_count")

    companion object {
        @JvmField
        var instance: DbHelper? = null
    }
}
