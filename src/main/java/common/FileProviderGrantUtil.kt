package common

import android.content.Context
import com.oplus.encryption.common.utils.checkFileProviderRoots

/**
 * What the sync code does when the file provider cannot give a uri for the cloud app: log the
 * provider's roots.
 */
object FileProviderGrantUtil {
    @JvmStatic
    fun onGrantFailed(context: Context) = checkFileProviderRoots(context)

    @JvmStatic
    fun revokeGrant(context: Context) = checkFileProviderRoots(context)
}
