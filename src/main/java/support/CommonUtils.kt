package support

import android.content.Context
import android.widget.Toast
import app.thumbnail.EncryptedFileImageLoader
import app.thumbnail.GlideImageLoader
import app.thumbnail.ImageLoader
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.MediaMetadata

object CommonUtils {

    @JvmStatic
    fun showToast(context: Context?, resId: Int) {
        context ?: return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToastMessage(context: Context?, duration: Int, message: String?) {
        context ?: return
        Toast.makeText(context, message, duration).show()
    }

    /** Media items get a Glide thumbnail, other files their type icon. */
    @JvmStatic
    fun getFileThumbnailType(info: BaseFileInfo): ImageLoader<BaseFileInfo> {
        return if (info is MediaMetadata) GlideImageLoader else EncryptedFileImageLoader
    }
}
