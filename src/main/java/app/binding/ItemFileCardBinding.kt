/*
 * Binds a FileItem to a card-style file row made of a thumbnail, two text views, a selection
 * checkbox, a divider and a right-side container. setVariable stores and registers the item, and
 * onFieldChange and onChangeListener turn each reported field change into one dirty bit.
 * executeBindings later reads those bits and refreshes only the views that depend on them. The
 * bits are 0x1 for a new item, 0x2, 0x4 and 0x8 for single fields, and 0x10 for invalidateAll.
 * They are shared under the instance lock, and a pass that finds none of them set writes to no
 * view.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.res.IdRes
import support.CommonUtils
import com.oplus.encryption.main.viewmodel.binding.FileItem
import com.oplus.encryption.common.repository.BaseFileInfo
import com.oplus.encryption.common.repository.MediaItemInfo
import com.oplus.encryption.common.utils.StorageUtils

class ItemFileCardBinding : ItemBrowserBinding {
    /**
     * Every write happens inside synchronized(this), so a bit set by a change callback cannot slip
     * between the read and the reset at the start of executeBindings.
     */
    @JvmField
    var dirtyFlags: Long

    /**
     * Maps the view tree into seven slots. Slot 0 is the root card layout and slot 6 is found by
     * view id through sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View, ) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds))

    /**
     * Slot 3 goes to the base as the title view and slot 2 as the subtitle view, following the
     * base constructor's order of image, title, subtitle, checkbox, divider and container.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(bindingComponent, view, bindings.get(1) as androidx.appcompat.widget.AppCompatImageView, bindings.get(3) as android.widget.TextView, bindings.get(2) as android.widget.TextView, bindings.get(4) as com.oplus.encryption.common.utils.ui.SingleCheckBox, bindings.get(5) as View, bindings.get(6) as android.widget.RelativeLayout) {
        this.dirtyFlags = -1L

        this.imageView.tag = null
        this.titleView.tag = null
        this.subtitleView.tag = null
        this.checkBox.tag = null
        this.divider.tag = null
        val view0: com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout = bindings[0] as com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout
        view0.tag = null
        setRootTag(view)
        // Overwrites the initial -1 with 0x10, which overlaps all four masks in executeBindings
        // (0x11, 0x13, 0x15, 0x19), so the first pass binds every view.
        invalidateAll()
    }

    /**
     * Takes the item for any variableId and always returns true, and a non-null value that is not
     * a FileItem fails the cast with ClassCastException. Registering the item in slot 0 routes its
     * property changes to onFieldChange.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val fileItem = value as FileItem?
        updateRegistration(0, fileItem)
        this.container = fileItem
        synchronized(this) {
            dirtyFlags = dirtyFlags.or(1L)
        }
        notifyPropertyChanged(7)
        // Schedules a pass instead of binding now, so several changes in a row share one
        // executeBindings call.
        requestRebind()
        return true
    }

    /**
     * Copies and clears the flags under the lock, computes values only for groups whose mask
     * overlaps the copy, then writes them to the views. After setVariable(null) every read is
     * skipped: the divider and checkbox end up GONE, the box is disabled and unchecked, and the
     * thumbnail and both texts receive null.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var viewModelEditModeViewVISIBLEGONE: Int = 0

        var containerSubShowDividerBoolean: Boolean = false
        var containerSub: FileItem? = this.container as FileItem?
        var viewModel: FileItem? = containerSub
        var viewModelInfo: BaseFileInfo? = null
        var viewModelEditMode: Boolean = false
        var mListenerCheckedBoolean: Boolean = false
        var containerSubShowDividerViewREMOVE = 0
        var viewModelInfoPath: String? = null
        var viewModelInfoSizeText: String? = null
        // 0x1f is the union of bits 0x1 through 0x10, so any single pending bit opens the read
        // phase.
        if ((dirtyFlags and 0x1fL) != 0L) {


            // Divider group: a new item (0x1), field 11 (0x8) or invalidateAll (0x10).
            if ((dirtyFlags and 0x19L) != 0L) {

                if (containerSub != null) {
                    // read containerSub.showDivider
                    containerSubShowDividerBoolean = containerSub?.showDivider ?: false
                }
                if ((dirtyFlags and 0x19L) != 0L) {
                    if (containerSubShowDividerBoolean) {
                        dirtyFlags = dirtyFlags.or(0x400L)
                    } else {
                        dirtyFlags = dirtyFlags.or(0x200L)
                    }
                }

                // the divider is only shown when showDivider is set
                containerSubShowDividerViewREMOVE = if (containerSubShowDividerBoolean) View.VISIBLE else View.GONE
            }
            // Content group 0x11 is reached only by a new item or invalidateAll, because no
            // single-field bit lies in it.
            if ((dirtyFlags and 0x11L) != 0L) {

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
            // Example: field 3 sets only 0x4, and 0x4 and 0x15 gives 0x4 while the other three
            // masks give 0, so only the checked state is reapplied.
            if ((dirtyFlags and 0x15L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.checked
                    mListenerCheckedBoolean = viewModel?.checked ?: false
                }
            }
            // Edit-mode group: field 10 (0x2), a new item or invalidateAll.
            if ((dirtyFlags and 0x13L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.editMode
                    viewModelEditMode = viewModel?.editMode ?: false
                }
                if ((dirtyFlags and 0x13L) != 0L) {
                    if (viewModelEditMode) {
                        dirtyFlags = dirtyFlags.or(0x140L)
                    } else {
                        dirtyFlags = dirtyFlags.or(0xa0L)
                    }
                }

                // the checkbox is only shown in edit mode
                viewModelEditModeViewVISIBLEGONE = if (viewModelEditMode) View.VISIBLE else View.GONE
            }
        }
        if ((dirtyFlags and 0x11L) != 0L) {

            CommonUtils.bindFileThumbnail(this.imageView, viewModelInfo)
            // The title receives the formatted size and the subtitle the path.
            TextViewBindingAdapter.setText(this.titleView, viewModelInfoSizeText)
            TextViewBindingAdapter.setText(this.subtitleView, viewModelInfoPath)
        }
        if ((dirtyFlags and 0x13L) != 0L) {

            this.checkBox.isEnabled = viewModelEditMode
            this.checkBox.visibility = viewModelEditModeViewVISIBLEGONE
        }
        if ((dirtyFlags and 0x15L) != 0L) {

            CommonUtils.setCheckedState(this.checkBox, mListenerCheckedBoolean)
        }
        if ((dirtyFlags and 0x19L) != 0L) {

            this.divider.visibility = containerSubShowDividerViewREMOVE
        }
    }
    /**
     * Stays true from any set bit, including the 0x10 left by invalidateAll, until executeBindings
     * clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Only registration slot 0, the item, is handled. Any other slot returns false, so no rebind
     * follows.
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
     * Maps field 0, the all-properties id, to 0x1, field 10 to 0x2, field 3 to 0x4 and field 11 to
     * 0x8. Returning true lets the base class schedule the rebind, while an unknown id returns
     * false and leaves the flags unchanged.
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
            11 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    companion object {
        // view id mapped to its index in the bindings array
        @JvmField
        val sViewsWithIds =  SparseIntArray().apply {
            // right_layout is the only view located by id. It lands in slot 6, the container
            // passed to the base.
            put(IdRes.right_layout, 6)
        }
    }

}
