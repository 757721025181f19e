/*
 * Fills a square grid cell from a FileItem held in listener. The thumbnail views come from the
 * item's file info, the check box from checked, and the LinearLayout label from hideBottom. Bit 1
 * marks the item as replaced, and bits 2 and 4 come from property ids 3 and 8. Bit 8 is the full
 * refresh; executeBindings clears the flags under the lock and rewrites only the groups whose mask
 * meets a set bit.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.encryption.common.repository.BaseFileInfo;
import com.oplus.encryption.common.repository.MediaDetailInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;
import com.oplus.encryption.main.browse.gallery.view.SquareFrameLayout;

import com.oplus.encryption.main.viewmodel.binding.FileItem;
import support.CommonUtils;

public final class SquareItemBinding extends CheckItemBaseBinding {

    public long dirtyFlags = -1L;

    public SquareItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five-entry array: the SquareFrameLayout root at 0, images at 1 and 4, the check box at 2
        // and the label container at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private SquareItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (SingleCheckBox) objects[2], (ImageView) objects[4], (ImageView) objects[1],
                (LinearLayout) objects[3]);
        this.checkBox.setTag(null);
        // The casts below show bottomView is an image and labelView a LinearLayout.
        this.iconView.setTag(null);
        ((ImageView) this.bottomView).setTag(null);
        ((LinearLayout) this.labelView).setTag(null);
        ((SquareFrameLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variableId is accepted. The object is cast to FileItem, observed at slot 0 and
        // stored in listener, and bit 1 then refreshes every group.
        FileItem theViewModel = (FileItem) variable;
        updateRegistration(0, theViewModel);
        this.listener = theViewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyValue;
        synchronized(this) {
            dirtyValue = dirtyFlags;
            dirtyFlags = 0L;
        }
        FileItem fileItem = (FileItem) listener;
        MediaDetailInfo mediaDetailInfo = null;
        BaseFileInfo fileInfo;
        boolean checked;
        int labelVisibility;
        if ((0xfL & dirtyValue) != 0L) {
            // Mask 9 means item replaced or full refresh; only then is the file info read.
            if ((dirtyValue & 9L) != 0L) {
                if (fileItem != null) {
                    fileInfo = fileItem.fileInfo;
                } else {
                    fileInfo = null;
                }
                if (fileInfo != null) {
                    // A non-null file info must be a MediaDetailInfo, or this cast throws
                    // ClassCastException. With null info, both thumbnails are bound with null.
                    mediaDetailInfo = (MediaDetailInfo) fileInfo;
                }
            } else {
                fileInfo = null;
            }
            // Mask 0xb adds property 3 (bit 2); a null item yields unchecked.
            checked = (dirtyValue & 0xbL) != 0L && fileItem != null ? fileItem.checked : false;
            labelVisibility = 0;
            // Mask 0xd adds property 8 (bit 4). The label is GONE (8) only when hideBottom is
            // true, and VISIBLE (0) otherwise or with a null item.
            long dirtyValue2 = dirtyValue & 0xdL;
            if (dirtyValue2 != 0L) {
                boolean labelHidden;
                if (fileItem != null) {
                    labelHidden = fileItem.hideBottom;
                } else {
                    labelHidden = false;
                }
                if (dirtyValue2 != 0L) {
                    dirtyValue |= labelHidden ? 32L : 16L;
                }
                if (labelHidden) {
                    labelVisibility = 8;
                }
            }
        } else {
            fileInfo = null;
            checked = false;
            labelVisibility = 0;
        }
        // Example: onFieldChange with property 8 sets bit 4. Bit 4 meets 0xd but not 9 or 0xb, so
        // only the label visibility is rewritten.
        if ((0xbL & dirtyValue) != 0L) {
            CommonUtils.setCheckedState(this.checkBox, checked);
        }
        if ((dirtyValue & 9L) != 0L) {
            // iconView receives the info typed as MediaDetailInfo, and bottomView receives the
            // same object typed as BaseFileInfo.
            CommonUtils.bindFileThumbnail(this.iconView, mediaDetailInfo);
            CommonUtils.bindFileThumbnail((ImageView) this.bottomView, fileInfo);
        }
        if ((dirtyValue & 0xdL) != 0L) {
            ((LinearLayout) this.labelView).setVisibility(labelVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit still set means a pass is pending.
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone meets masks 9, 0xb and 0xd, so every group is written.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        FileItem item;
        // Only slot 0, the bound FileItem, is observed.
        if (localFieldId != 0) {
            return false;
        }
        handled = false;
        item = (FileItem) object;
        // Maps the item's property ids to dirty bits: 0 to 1, 3 to 2 and 8 to 4. Any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            handled = true;
        } else if (fieldId == 3) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            handled = true;
        } else {
            if (fieldId != 8) {
                return false;
            }
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            handled = true;
        }
        return handled;
    }
}
