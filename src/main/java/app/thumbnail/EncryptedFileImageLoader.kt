/*
 * Shows a file-type icon rather than image content: it works out a file name, gets its format from
 * FileTypeUtils and sets the matching classify drawable from ThumbnailIconProvider.
 */
package app.thumbnail

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.file.FileTypeUtils
import com.oplus.encryption.common.utils.file.FileUtil

/**
 * 加密文件类型图标
 */
object EncryptedFileImageLoader : ImageLoader<BaseFileInfo> {

    override fun load(context: Context, item: BaseFileInfo, view: ImageView) {
        val fileName = if(item is MediaItemInfo) {
            val name = item.name
            val path = item.path
            val extension = FileUtil.getFileExtension(name)
            val fileExtension = FileUtil.getFileExtension(path)
            // When the name's extension differs from the path's, the path's extension is appended;
            // e.g. name "a.jpg" with a path ending in ".png" becomes "a.jpg.png".
            if(!TextUtils.equals(fileExtension, extension)) {
                "$name.$fileExtension"
            } else name
        } else item.getName()


        val fileType = FileTypeUtils.getFileFormat(fileName)
        val drawable = ThumbnailIconProvider.getClassifyDrawable(context, fileType)
        view.setImageDrawable(drawable)
    }
}
