/*
 * Binds a FolderItem to an editable folder row. setVariable and onFieldChange each set one bit in
 * dirtyFlags per changed property. executeBindings snapshots and clears that word under the lock,
 * reads only the properties whose bits are set, and pushes the results to the check box, action
 * view, icon and both texts. Bit 0x1 (new item or fieldId 0) and bit 0x20 (invalidateAll) sit in
 * every mask, so either one refreshes every view.
 */
package app.binding;

import android.content.res.Resources;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.encryption.common.repository.FolderInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData;
import com.oplus.encryption.main.viewmodel.binding.FolderItem;
import androidx.appcompat.content.res.AppCompatResources;
import app.res.DrawableRes;
import app.res.CloudEncryptionStrings;

public final class FolderEditItemBinding extends CheckFolderItemBaseBinding {

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x20 before any
     * binding runs.
     */
    public long dirtyFlags = -1L;

    // ============================================================================
    // Constructor
    // ============================================================================
    public FolderEditItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private FolderEditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the icon, 2 the check box, 3 and 4 the title and
        // subtitle TextViews, and 5 the action view.
        super(bindingComponent, root, (SingleCheckBox) bindings[2], (View) bindings[5], (ImageView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[4]);
        checkBox.setTag(null);
        actionView.setTag(null);
        imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked; the variable must be a FolderItem or null, or the cast throws
        // ClassCastException.
        FolderItem folderItem = (FolderItem) variable;
        // Observing the item in slot 0 routes its property changes to onFieldChange with
        // localFieldId 0; a later call replaces the previous item in that slot.
        updateRegistration(0, folderItem);
        this.listener = folderItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
        return true;
    }

    // ============================================================================
    // Binding Methods
    // ============================================================================
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means changes flagged while this pass
            // runs stay pending for the next one instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        FolderItem oListener = (FolderItem) listener;
        Drawable iconDrawable = null;
        boolean textEnabled = false;
        String name;
        String countText;
        boolean checked;
        int actionVisibility;
        int checkBoxVisibility;

        // 0x3f covers all six bits. When none is set, every view write below is skipped too,
        // because each later check tests a subset of these bits.
        if ((flags & 0x3fL) != 0L) {
            // 8 is View.GONE; only an item in edit mode makes the check box visible.
            checkBoxVisibility = 8;
            if ((flags & 0x31L) != 0L) {
                boolean showActions;
                if (oListener != null) {
                    showActions = oListener.showDivider;
                } else {
                    showActions = false;
                }
                flags |= showActions ? 2048L : 1024L;
                // A null item counts as showDivider false, so actionView gets 8 (gone); true gives
                // 0 (visible).
                if (!showActions) {
                    actionVisibility = 8;
                } else {
                    actionVisibility = 0;
                }
            } else {
                actionVisibility = 0;
            }
            if ((flags & 0x21L) != 0L) {
                FolderInfo folderInfo;
                if (oListener != null) {
                    folderInfo = oListener.folderInfo;
                } else {
                    folderInfo = null;
                }
                int count;
                // With no folder info the count is 0 and the name null, so the title is cleared
                // and the subtitle shows the plural form for zero.
                if (folderInfo != null) {
                    count = folderInfo.getCount();
                    name = folderInfo.getName();
                } else {
                    name = null;
                    count = 0;
                }
                Resources resources = subtitleView.getResources();
                int categoryDetail = CloudEncryptionStrings.string_category_detail;
                resources.getQuantityString(categoryDetail, count, count);
                // getQuantityString picks the plural form for count and formats count into it; a
                // folder with 3 items uses the form for 3, with 3 substituted.
                countText = subtitleView.getResources().getQuantityString(categoryDetail, count, count);
            } else {
                countText = null;
                name = null;
            }
            // checked is read only when bit 0x1, 0x8 or 0x20 is set; otherwise it is false and is
            // not applied, because the same mask gates setChecked.
            checked = (flags & 0x29L) != 0L && oListener != null ? oListener.checked : false;
            if ((flags & 0x25L) != 0L) {
                boolean editMode;
                if (oListener != null) {
                    editMode = oListener.editMode;
                } else {
                    editMode = false;
                }
                flags |= editMode ? 128L : 64L;
                if (editMode) {
                    checkBoxVisibility = 0;
                }
            } else {
                checkBoxVisibility = 0;
            }
            // Under bits 0x2, 0x1 or 0x20 the disabled flag chooses between the disabled and
            // normal folder icons, and both texts are enabled only when the item is not disabled.
            if ((flags & 0x23L) != 0L) {
                boolean audioDisabled = false;
                if (oListener != null) {
                    audioDisabled = oListener.disabled;
                }
                flags |= audioDisabled ? 512L : 256L;
                iconDrawable = AppCompatResources.getDrawable(imageView.getContext(),
                        audioDisabled ? DrawableRes.ic_folder_audio_disable : DrawableRes.ic_folder_audio);
                textEnabled = !audioDisabled;
            }
        } else {
            iconDrawable = null;
            countText = null;
            name = null;
            checkBoxVisibility = 0;
            checked = false;
            actionVisibility = 0;
            textEnabled = false;
        }
        // Each view is written only when its mask matches. A fieldId 3 change, for example, sets
        // only 0x8 and so touches only setChecked.
        if ((flags & 0x25L) != 0L) {
            this.checkBox.setVisibility(checkBoxVisibility);
        }
        if ((flags & 0x29L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((flags & 0x31L) != 0L) {
            this.actionView.setVisibility(actionVisibility);
        }
        if ((flags & 0x23L) != 0L) {
            this.imageView.setImageDrawable(iconDrawable);
            this.titleView.setEnabled(textEnabled);
            this.subtitleView.setEnabled(textEnabled);
        }
        if ((flags & 0x21L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, name);
            TextViewBindingAdapter.setText((TextView) this.subtitleView, countText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 belongs to every mask, so the next executeBindings refreshes all views without
            // any single property being marked.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Only slot 0, the FolderItem, is observed, so changes from any other slot are reported as
        // unhandled.
        if (localFieldId != 0) {
            return false;
        }
        FolderItem changedItem = (FolderItem) value;
        // Field ids map to dirty bits: 0 to 0x1 (everything), 4 to 0x2 (icon and enabled state),
        // 10 to 0x4 (check box visibility), 3 to 0x8 (checked), 11 to 0x10 (action view). Any
        // other id returns false and flags nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 3: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 11: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

}
