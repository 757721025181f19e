/*
 * Fills a checkable folder row, held in inherited fields, from a FolderItem kept in listener. It
 * uses the same dirty-bit scheme as the image row, without a divider or spacer. Bit 1 marks the
 * item as replaced, and bits 2, 4 and 8 come from property ids 4, 10 and 3. Bit 16 is the full
 * refresh from invalidateAll. executeBindings clears the flags under the lock and rewrites only
 * the view groups whose mask meets a set bit.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.repository.FolderInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.encryption.main.viewmodel.binding.FolderItem;
import support.CommonUtils;

public final class CheckableItemBinding extends CheckItemBaseBinding {

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 16 before the first
     * pass.
     */
    public long dirtyFlags = -1L;

    public final COUIRoundImageView iconView2;

    public CheckableItemBinding(DataBindingComponent bindingComponent, View view) {
        // Six-entry array: the root at 0, the round images at 1 and 2, the check box at 3 and the
        // two text views at 4 and 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private CheckableItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The casts fix the runtime types: iconView is a round image, while labelView and
        // bottomView are text views.
        super(bindingComponent, view, (COUIRoundImageView) objects[1], (TextView) objects[4], (SingleCheckBox) objects[3],
                (TextView) objects[5]);
        ((COUIRoundImageView) this.iconView).setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        // This second round image is kept only here and is shown only for disabled items.
        this.iconView2 = (COUIRoundImageView) objects[2];
        this.iconView2.setTag(null);
        ((TextView) this.labelView).setTag(null);
        this.checkBox.setTag(null);
        ((TextView) this.bottomView).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variableId is accepted. The object is cast to FolderItem, observed at slot 0, stored
        // in listener, and marked with bit 1 so every group refreshes.
        FolderItem theViewModel = (FolderItem) variable;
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
        // listener is read once per pass, so a replacement made during the pass waits for the next
        // one.
        FolderItem folderItem = (FolderItem) listener;
        FolderInfo fileInfo = null;
        int visible = 0;
        String selectableTag;
        boolean textEnabled;
        boolean checked;
        String text;
        int selectableVisibility;
        int iconVisibility;
        // 0x1f covers bits 1 through 16; without any of them, no view is touched.
        if ((0x1fL & dirtyValue) != 0L) {
            // Mask 0x11 means item replaced or full refresh. The label gets the folder name and
            // the bottom text the count as a string, which is "0" when there is no folder info.
            if ((dirtyValue & 0x11L) != 0L) {
                if (folderItem != null) {
                    fileInfo = folderItem.folderInfo;
                } else {
                    fileInfo = null;
                }
                int folderCount;
                if (fileInfo != null) {
                    folderCount = fileInfo.getCount();
                    text = fileInfo.getName();
                } else {
                    text = null;
                    folderCount = 0;
                }
                selectableTag = String.valueOf(folderCount);
            } else {
                selectableTag = null;
                text = null;
            }
            // Mask 0x19 adds property 3 (bit 8); a null item yields unchecked.
            if ((dirtyValue & 0x19L) != 0L && folderItem != null) {
                checked = folderItem.checked;
            } else {
                checked = false;
            }
            // Mask 0x15 adds property 10 (bit 4). The check box is VISIBLE (0) only while editMode
            // is true, and GONE (8) when edit mode is off or the item is null.
            long dirtyValue2 = dirtyValue & 0x15L;
            if (dirtyValue2 != 0L) {
                boolean selectable;
                if (folderItem != null) {
                    selectable = folderItem.editMode;
                } else {
                    selectable = false;
                }
                if (dirtyValue2 != 0L) {
                    dirtyValue |= selectable ? 64L : 32L;
                }
                if (!selectable) {
                    selectableVisibility = 8;
                } else {
                    selectableVisibility = 0;
                }
            } else {
                selectableVisibility = 0;
            }
            // Mask 0x13 adds property 4 (bit 2). A disabled item disables both text views and
            // shows iconView2. Otherwise the text is enabled and iconView2 is GONE.
            long dirtyValue3 = dirtyValue & 0x13L;
            if (dirtyValue3 != 0L) {
                boolean disabled;
                if (folderItem != null) {
                    disabled = folderItem.disabled;
                } else {
                    disabled = false;
                }
                if (dirtyValue3 != 0L) {
                    dirtyValue |= disabled ? 256L : 128L;
                }
                textEnabled = !disabled;
                iconVisibility = !disabled ? 8 : visible;
            } else {
                textEnabled = false;
                iconVisibility = 0;
            }
        } else {
            // No watched bit is set, and the write-out steps below skip these placeholders.
            text = null;
            selectableTag = null;
            iconVisibility = 0;
            textEnabled = false;
            selectableVisibility = 0;
            checked = false;
        }
        // Example: right after invalidateAll with no item, bit 16 meets 0x11, 0x13, 0x15 and 0x19,
        // so every group is written. The label becomes null, the bottom text "0", the texts
        // enabled, iconView2 GONE and the check box GONE and unchecked.
        if ((0x11L & dirtyValue) != 0L) {
            CommonUtils.bindFolderThumbnail((COUIRoundImageView) this.iconView, fileInfo);
            TextViewBindingAdapter.setText((TextView) this.labelView, text);
            TextViewBindingAdapter.setText((TextView) this.bottomView, selectableTag);
        }
        if ((dirtyValue & 0x13L) != 0L) {
            this.iconView2.setVisibility(iconVisibility);
            ((TextView) this.labelView).setEnabled(textEnabled);
            ((TextView) this.bottomView).setEnabled(textEnabled);
        }
        if ((0x15L & dirtyValue) != 0L) {
            this.checkBox.setVisibility(selectableVisibility);
        }
        if ((dirtyValue & 0x19L) != 0L) {
            CommonUtils.setCheckedState(this.checkBox, checked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 16 alone meets every mask in executeBindings.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        FolderItem item;
        // Only slot 0, the bound item, is observed.
        if (localFieldId != 0) {
            return false;
        }
        handled = false;
        item = (FolderItem) object;
        // Maps the item's property ids to dirty bits: 0 to 1, 4 to 2, 10 to 4 and 3 to 8. Any
        // other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            handled = true;
        } else if (fieldId == 4) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            handled = true;
        } else if (fieldId == 10) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            handled = true;
        } else {
            if (fieldId != 3) {
                return false;
            }
            synchronized(this) {
                dirtyFlags |= 8L;
            }
            handled = true;
        }
        return handled;
    }
}
