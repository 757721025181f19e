package support

import android.content.Context
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.thumbnail.EncryptedFileImageLoader
import app.thumbnail.GlideImageLoader
import app.thumbnail.ImageLoader
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.FolderInfo
import com.oplus.encryption.common.repository.MediaMetadata
import com.oplus.encryption.common.utils.StorageUtils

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

    /** Binding adapter: the item's thumbnail or type icon into the view; nothing without an item. */
    @JvmStatic
    fun bindFileThumbnail(view: ImageView, info: BaseFileInfo?) {
        info ?: return
        getFileThumbnailType(info).load(view.context, info, view)
    }

    /** Binding adapter: the check box shows the item's selection. */
    @JvmStatic
    fun setCheckedState(checkBox: CompoundButton, checked: Boolean) {
        checkBox.isChecked = checked
    }

    /** Binding adapter: sets the check only when it differs, so no change event is sent for nothing. */
    @JvmStatic
    fun setChecked(checkBox: CompoundButton, checked: Boolean) {
        if (checkBox.isChecked != checked) {
            checkBox.isChecked = checked
        }
    }

    /** Binding adapter: the item's formatted size. */
    @JvmStatic
    fun setFileSizeText(view: TextView, info: BaseFileInfo?) {
        info ?: return
        view.text = StorageUtils.formatFileSize(info.getSize())
    }

    /** Binding adapter: a folder row shows its cover item. */
    @JvmStatic
    fun bindFolderThumbnail(view: ImageView, folderInfo: FolderInfo?) {
        // An album left without a cover item shows no cover, not the one its row showed before.
        if (folderInfo != null && folderInfo.cover == null) view.setImageDrawable(null)
        bindFileThumbnail(view, folderInfo?.cover)
    }
}
