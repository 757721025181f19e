package util

import com.oplus.encryption.cloud.utils.ArrayUtils
import com.oplus.encryption.cloud.utils.SyncDataUtils

/**
 * Small checks of the cloud sync code: empty lists and the media type to cloud type table.
 */
object CommonUtils {
    fun isEmpty(collection: Collection<*>?): Boolean = ArrayUtils.isEmpty(collection)

    fun convertType(mediaType: Int): Int = SyncDataUtils.mediaTypeCoverToType(mediaType)
}
