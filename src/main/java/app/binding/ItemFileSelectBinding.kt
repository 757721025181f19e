/*
 * Binds a FileItem to a selectable file row with an icon, two text views, a checkbox and a root
 * layout whose background marks edit mode. setVariable keeps the item in listener and registers
 * it, onChangeListener turns field 10 into 0x2 and field 3 into 0x4, and invalidateAll sets 0x8.
 * executeBindings snapshots the bits and refreshes the content (0x9), edit-mode (0xb) and checked
 * (0xd) groups that are set. Construction ends in invalidateAll, so the first pass binds
 * everything.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.appcompat.content.res.AppCompatResources
import app.res.DrawableRes
import support.CommonUtils
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.StorageUtils
import com.oplus.encryption.common.utils.ui.SingleCheckBox
import com.oplus.encryption.main.view.MiddleMultilineTextView

/**
 * Slot 4 becomes the checkbox, slot 1 the icon, slot 2 the multiline text view and slot 3 the
 * plain text view. Slot 0, the root, is kept by init.
 */
class ItemFileSelectBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : CheckItemBaseBinding(bindingComponent, view, bindings[4] as SingleCheckBox, bindings[1] as ImageView, bindings[2] as MiddleMultilineTextView, bindings[3] as TextView) {
    @JvmField
    var dirtyFlags: Long

    /**
     * Holds slot 0 of the mapped views. executeBindings swaps its background with edit mode and
     * loads the edit drawable from its context.
     */
    @JvmField
    val rootLayout: ConstraintLayout

    /**
     * Maps five slots with no id table, so no slot is filled by view id.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null))

    /**
     * Runs as part of the private constructor, so bindings is still in scope. The -1 set first is
     * replaced by invalidateAll's 0x8.
     */
    init {
        this.dirtyFlags = -1L

        this.checkBox.tag = null
        this.iconView.tag = null
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.bottomView.tag = null
        this.labelView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Accepts any variableId and always returns true. 0x1 sits in every mask, so the next pass
     * rebinds all views.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val fileItem = value as FileItem?
        updateRegistration(0, fileItem)
        this.listener = fileItem
        synchronized(this) {
            dirtyFlags = dirtyFlags.or(1L)
        }
        notifyPropertyChanged(7)
        requestRebind()
        return true
    }

    /**
     * Reads and clears the bits under the lock, works out values per group, then applies them.
     * With a null item the icon and both texts get null, the box is disabled, hidden and
     * unchecked, and the root background is removed.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var mListenerCheckedBoolean: Boolean = false
        var viewModelEditMode: Boolean = false
        var viewModelInfo: BaseFileInfo? = null

        var viewModel: FileItem? = this.listener as FileItem?
        var viewModelEditModeViewREMOVE: Drawable? = null
        var viewModelInfoPath: String? = null
        var viewModelEditModeViewVISIBLEGONE: Int = 0
        var viewModelInfoSizeText: String? = null
        // 0xf spans bits 0x1 to 0x8.
        if ((dirtyFlags and 0xfL) != 0L) {


            // Content group 0x9 is reached only by a new item or invalidateAll.
            if ((dirtyFlags and 0x9L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.info
                    viewModelInfo = viewModel?.fileInfo
                }

                if (viewModelInfo != null) {
                    // read and format viewModel.info.size
                    viewModelInfoSizeText = StorageUtils.formatFileSize(viewModelInfo.getSize())
                }

                // Any non-null fileInfo must be a MediaItemInfo, or this cast throws
                // ClassCastException.
                if (viewModelInfo != null) {
                    // read viewModel.info.path
                    viewModelInfoPath = (viewModelInfo as MediaItemInfo).path
                }
            }
            // Example: field 3 sets 0x4, and 0x4 and 0xd gives 0x4 while 0x9 and 0xb give 0, so
            // only setCheckedState runs.
            if ((dirtyFlags and 0xdL) != 0L) {

                if (viewModel != null) {
                    // read viewModel.checked
                    mListenerCheckedBoolean = viewModel?.checked ?: false
                }
            }
            // Edit-mode group: field 10 (0x2), a new item or invalidateAll.
            if ((dirtyFlags and 0xbL) != 0L) {

                if (viewModel != null) {
                    // read viewModel.editMode
                    viewModelEditMode = viewModel?.editMode ?: false
                }
                if ((dirtyFlags and 0xbL) != 0L) {
                    if (viewModelEditMode) {
                        dirtyFlags = dirtyFlags.or(0x2a0L)
                    } else {
                        dirtyFlags = dirtyFlags.or(0x150L)
                    }
                }

                // the checkbox is only shown in edit mode
                viewModelEditModeViewVISIBLEGONE = if (viewModelEditMode) View.VISIBLE else View.GONE
                // the edit background is only used in edit mode
                viewModelEditModeViewREMOVE = if (viewModelEditMode) AppCompatResources.getDrawable(rootLayout.context, DrawableRes.folder_edit_bg) else null
            }
        }
        if ((dirtyFlags and 0xbL) != 0L) {

            this.checkBox.isEnabled = viewModelEditMode
            this.checkBox.visibility = viewModelEditModeViewVISIBLEGONE
            // A null background clears any edit background left from an earlier pass. The drawable
            // is fetched again on every pass that reaches this group.
            this.rootLayout.background = viewModelEditModeViewREMOVE
        }
        if ((dirtyFlags and 0xdL) != 0L) {

            CommonUtils.setCheckedState(this.checkBox, mListenerCheckedBoolean)
        }
        if ((dirtyFlags and 0x9L) != 0L) {

            CommonUtils.bindFileThumbnail(this.iconView, viewModelInfo)
            // bottomView receives the path and labelView the formatted size.
            TextViewBindingAdapter.setText(this.bottomView as TextView, viewModelInfoPath)
            TextViewBindingAdapter.setText(this.labelView as TextView, viewModelInfoSizeText)
        }
    }
    /**
     * True from any pending bit until the next executeBindings clears the flags.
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
     * Replaces the flags rather than OR-ing them, which is enough because every mask includes 0x8.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only registration slot 0, the item, is handled, and any other slot returns false.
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
     * Field 0 maps to 0x1, field 10 to 0x2 and field 3 to 0x4. Any other id, including 11, returns
     * false, so no rebind is scheduled and the divider-less row ignores it.
     */
    private fun onChangeListener(ListenerSub: FileItem?, listenerFieldId: Int): Boolean {
        when (listenerFieldId) {
            0 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x1L
                }
                return true
            }
            10 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x2L
                }
                return true
            }
            3 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

}
