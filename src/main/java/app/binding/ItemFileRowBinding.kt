/*
 * Binds a FileItem to a plain file row built from views handed in directly, showing a thumbnail,
 * the formatted size, the file name, a checked state and an optional divider. setVariable
 * registers the item and sets 0x1, onChangeListener turns field changes into 0x2 or 0x4, and
 * invalidateAll sets 0x8. executeBindings then applies only the groups whose bits are set. No code
 * here enables, hides or shows the checkbox; only its checked state is written.
 */
package app.binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.adapters.TextViewBindingAdapter
import support.CommonUtils
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.utils.StorageUtils
import com.oplus.encryption.common.utils.ui.SingleCheckBox

class ItemFileRowBinding : ItemBrowserBinding {
    /**
     * Starts at 0, and the constructor calls neither invalidateAll nor requestRebind, so no view
     * is bound until setVariable or invalidateAll sets a bit.
     */
    @JvmField
    var dirtyFlags: Long

    /**
     * Receives the views ready-made and passes them straight to the base, so no view lookup
     * happens here.
     */
    constructor(bindingComponent: Any?, view: View, imageView: AppCompatImageView, titleView: TextView, subtitleView: TextView, checkBox: SingleCheckBox, divider: View, container: RelativeLayout) : super(bindingComponent, view, imageView, titleView, subtitleView, checkBox, divider, container) {
        this.dirtyFlags = 0L

    }
    /**
     * Accepts any variableId and always returns true. Bit 0x1 lies in all three masks (0x9, 0xb,
     * 0xd), so the next pass refreshes every view.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val fileItem = value as FileItem?
        updateRegistration(0, fileItem)
        this.container = fileItem
        synchronized(this) {
            dirtyFlags = dirtyFlags.or(1L)
        }
        notifyPropertyChanged(7)
        requestRebind()
        return true
    }

    /**
     * Snapshots and clears the bits under the lock, computes each group's values from the item,
     * then writes them. A null item leaves both texts null, the box unchecked and the divider
     * GONE.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        var containerSubShowDividerBoolean: Boolean = false
        var containerSub: FileItem? = this.container as FileItem?
        var viewModel: FileItem? = containerSub
        var viewModelInfoTitle: String? = null
        var viewModelInfo: BaseFileInfo? = null
        var mListenerCheckedBoolean: Boolean = false
        var containerSubShowDividerViewREMOVE = 0
        var viewModelInfoSizeText: String? = null
        // 0xf spans bits 0x1 to 0x8, and with none of them set the pass writes nothing.
        if ((dirtyFlags and 0xfL) != 0L) {


            // Divider group: a new item, field 11 (0x4) or invalidateAll (0x8).
            if ((dirtyFlags and 0xdL) != 0L) {

                if (containerSub != null) {
                    // read containerSub.showDivider
                    containerSubShowDividerBoolean = containerSub?.showDivider ?: false
                }
                if ((dirtyFlags and 0xdL) != 0L) {
                    if (containerSubShowDividerBoolean) {
                        dirtyFlags = dirtyFlags.or(0x20L)
                    } else {
                        dirtyFlags = dirtyFlags.or(0x10L)
                    }
                }

                // the divider is only shown when showDivider is set
                containerSubShowDividerViewREMOVE = if (containerSubShowDividerBoolean) View.VISIBLE else View.GONE
            }
            // Content group 0x9 is reached only by a new item or invalidateAll, never by a
            // single-field change.
            if ((dirtyFlags and 0x9L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.info
                    viewModelInfo = viewModel?.fileInfo
                }

                if (viewModelInfo != null) {
                    // read and format viewModel.info.size
                    viewModelInfoSizeText = StorageUtils.formatFileSize(viewModelInfo.getSize())
                    // read viewModel.info.title
                    viewModelInfoTitle = viewModelInfo.getName()
                }
            }
            // Example: field 3 sets 0x2, and 0x2 and 0xb gives 0x2 while 0x9 and 0xd give 0, so
            // only the checked state is reapplied.
            if ((dirtyFlags and 0xbL) != 0L) {

                if (viewModel != null) {
                    // read viewModel.checked
                    mListenerCheckedBoolean = viewModel?.checked ?: false
                }
            }
        }
        if ((dirtyFlags and 0x9L) != 0L) {

            CommonUtils.bindFileThumbnail(this.imageView, viewModelInfo)
            // The title shows the formatted size and the subtitle the value from getName.
            TextViewBindingAdapter.setText(this.titleView, viewModelInfoSizeText)
            TextViewBindingAdapter.setText(this.subtitleView, viewModelInfoTitle)
        }
        if ((dirtyFlags and 0xbL) != 0L) {

            CommonUtils.setCheckedState((this.checkBox as SingleCheckBox), mListenerCheckedBoolean)
        }
        if ((dirtyFlags and 0xdL) != 0L) {

            this.divider.visibility = containerSubShowDividerViewREMOVE
        }
    }
    /**
     * True from any pending bit until executeBindings resets the flags to 0.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags rather than OR-ing them. Nothing is lost, because 0x8 alone matches every
     * mask and the next pass rebinds all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only slot 0, the item registered by setVariable, is handled.
     */
    override fun onFieldChange(localFieldId: Int, mListenerObj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeListener(mListenerObj as FileItem?, fieldId)
            }
        }
        return false
    }
    /**
     * Field 0 maps to 0x1, field 3 to 0x2 and field 11 to 0x4. Any other id, including 10, which
     * the card and select bindings handle, returns false and schedules no rebind.
     */
    private fun onChangeListener(ListenerSub: FileItem?, listenerFieldId: Int): Boolean {
        when (listenerFieldId) {
            0 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x1L
                }
                return true
            }
            3 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x2L
                }
                return true
            }
            11 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

}
