/*
 * Fills a checkable folder row from one FolderItem. setVariable, or a property change on that
 * item, sets bits in dirtyFlags, and requestRebind schedules executeBindings. executeBindings
 * swaps the bits to zero under the lock and refreshes only the view groups whose bits are set. Bit
 * 1 means the item itself was replaced. Bits 2, 4, 8 and 16 come from the item's property ids 4,
 * 10, 3 and 11 through onFieldChange. Bit 32 is the full refresh set by invalidateAll, and every
 * view group's mask combines its own property bit with 1 and 32.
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

public final class CheckableImageBindingImpl extends CheckableImageBinding {

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 32 before the
     * first pass.
     */
    public long dirtyFlags = -1L;
    public final COUIRoundImageView imageView2;
    public final View spacerView;

    public CheckableImageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Walks the inflated layout into an array of 8 entries: the root at 0, the round images at
        // 1 and 2, the check box at 3, the title at 4, the subtitle at 5, the divider at 6 and the
        // spacer at 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null));
    }

    private CheckableImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (SingleCheckBox) objects[3], (View) objects[6], (COUIRoundImageView) objects[1],
                (TextView) objects[4], (TextView) objects[5]);
        // Each captured view has its tag reset to null; the root then gets the binding's own tag
        // through setRootTag.
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.imageView2 = (COUIRoundImageView) objects[2];
        this.imageView2.setTag(null);
        this.spacerView = (View) objects[7];
        this.spacerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Construction ends with a full refresh request, so the first executeBindings writes every
        // view.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: whatever is passed is cast to FolderItem and observed at slot
        // 0, in place of any earlier item. Bit 1 is then set, which every view group's mask
        // includes.
        FolderItem theViewModel = (FolderItem) variable;
        updateRegistration(0, theViewModel);
        this.item = theViewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // Listeners of this binding are told of the change, and the rebind is only scheduled here,
        // not run.
        notifyPropertyChanged(7);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyValue;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. Changes arriving during the
            // pass therefore set fresh bits for the next pass instead of being lost.
            dirtyValue = dirtyFlags;
            dirtyFlags = 0L;
        }
        FolderItem item = this.item;
        String text = null;
        FolderInfo fileInfo = null;
        int visible = 0;
        int dividerVisibility;
        String selectableTag;
        boolean checked;
        int checkBoxVisibility;
        int iconVisibility;
        boolean textEnabled;
        // 0x3f covers bits 1 through 32; when none is set, every view is left as it is.
        if ((0x3fL & dirtyValue) != 0L) {
            long dirtyValue2 = dirtyValue & 0x31L;
            // Mask 0x31 means item replaced (1), property 11 (16) or full refresh (32). A null
            // item counts as no divider, which gives GONE (8); a divider gives VISIBLE (0).
            if (dirtyValue2 != 0L) {
                boolean showDivider;
                if (item != null) {
                    showDivider = item.showDivider;
                } else {
                    showDivider = false;
                }
                if (dirtyValue2 != 0L) {
                    dirtyValue |= showDivider ? 512L : 256L;
                }
                if (!showDivider) {
                    dividerVisibility = 8;
                } else {
                    dividerVisibility = 0;
                }
            } else {
                dividerVisibility = 0;
            }
            // Mask 0x21: the folder data changes only with the item or a full refresh. The title
            // gets the folder name and the subtitle the folder count as text. With no folder info,
            // the title is null and the subtitle is "0".
            if ((dirtyValue & 0x21L) != 0L) {
                if (item != null) {
                    fileInfo = item.folderInfo;
                } else {
                    fileInfo = null;
                }
                int folderCount;
                if (fileInfo != null) {
                    folderCount = fileInfo.getCount();
                    text = fileInfo.getName();
                } else {
                    folderCount = 0;
                }
                selectableTag = String.valueOf(folderCount);
            } else {
                selectableTag = null;
                text = null;
            }
            // Mask 0x29 adds property 3 (bit 8); a null item, or no matching bit, yields
            // unchecked.
            checked = (dirtyValue & 0x29L) != 0L && item != null ? item.checked : false;
            long dirtyValue3 = dirtyValue & 0x25L;
            // Mask 0x25 adds property 10 (bit 4). The check box is VISIBLE only while editMode is
            // true, and GONE otherwise or when the item is null.
            if (dirtyValue3 != 0L) {
                boolean selectable;
                if (item != null) {
                    selectable = item.editMode;
                } else {
                    selectable = false;
                }
                if (dirtyValue3 != 0L) {
                    dirtyValue |= selectable ? 128L : 64L;
                }
                if (!selectable) {
                    checkBoxVisibility = 8;
                } else {
                    checkBoxVisibility = 0;
                }
            } else {
                checkBoxVisibility = 0;
            }
            // Mask 0x23 adds property 4 (bit 2). A disabled item gives text enabled false and
            // second-image visibility 0. An enabled item gives text enabled true and visibility 8,
            // so the second image shows only for disabled items.
            long dirtyValue4 = dirtyValue & 0x23L;
            if (dirtyValue4 != 0L) {
                boolean disabled;
                if (item != null) {
                    disabled = item.disabled;
                } else {
                    disabled = false;
                }
                if (dirtyValue4 != 0L) {
                    dirtyValue |= disabled ? 2048L : 1024L;
                }
                textEnabled = !disabled;
                iconVisibility = !disabled ? 8 : visible;
            } else {
                iconVisibility = 0;
                textEnabled = false;
            }
        } else {
            // None of the watched bits is set; these placeholder values are also skipped by every
            // write-out step below.
            fileInfo = null;
            selectableTag = null;
            text = null;
            dividerVisibility = 0;
            checkBoxVisibility = 0;
            iconVisibility = 0;
            checked = false;
            textEnabled = false;
        }
        // Each write-out step repeats its computation mask, so only views whose inputs changed are
        // touched. Example: onFieldChange for property 10 sets only bit 4. Bit 4 meets 0x25 but
        // not 0x21, 0x23, 0x29 or 0x31, so only the check box and spacer visibility are rewritten.
        if ((0x25L & dirtyValue) != 0L) {
            this.checkBox.setVisibility(checkBoxVisibility);
            // The spacer follows the check box, hiding and showing with it.
            this.spacerView.setVisibility(checkBoxVisibility);
        }
        if ((0x29L & dirtyValue) != 0L) {
            CommonUtils.setCheckedState(this.checkBox, checked);
        }
        if ((0x31L & dirtyValue) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((0x21L & dirtyValue) != 0L) {
            CommonUtils.bindFolderThumbnail(this.imageView, fileInfo);
            TextViewBindingAdapter.setText(this.titleView, text);
            TextViewBindingAdapter.setText(this.subtitleView, selectableTag);
        }
        if ((dirtyValue & 0x23L) != 0L) {
            this.imageView2.setVisibility(iconVisibility);
            this.titleView.setEnabled(textEnabled);
            this.subtitleView.setEnabled(textEnabled);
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
            // Overwrites rather than ORs, since bit 32 alone already meets every mask in
            // executeBindings.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        FolderItem item;
        // Only slot 0, the bound item, is observed; changes from any other slot are refused.
        if (localFieldId != 0) {
            return false;
        }
        handled = false;
        item = (FolderItem) object;
        // Maps the item's property ids to dirty bits: 0 to 1, 4 to 2, 10 to 4, 3 to 8 and 11 to
        // 16. Any other id returns false and marks nothing.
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
        } else if (fieldId == 3) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }
            handled = true;
        } else {
            if (fieldId != 11) {
                return false;
            }
            synchronized(this) {
                dirtyFlags |= 16L;
            }
            handled = true;
        }
        return handled;
    }
}
