/*
 * Binds a FolderItem to a folder card row whose background changes in edit mode. Its dirty bits
 * are 0x1 for a new item or fieldId 0, 0x2 for fieldId 10, 0x4 for fieldId 4, 0x8 for fieldId 3
 * and 0x10 for invalidateAll. executeBindings takes and clears these bits under the lock, then
 * computes and applies only the view groups whose masks match. Unlike FolderEditItemBinding, this
 * row has no action view and does not react to fieldId 11.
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
import com.oplus.encryption.main.view.MiddleMultilineTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData;
import com.oplus.encryption.main.viewmodel.binding.FolderItem;
import androidx.appcompat.content.res.AppCompatResources;
import app.res.DrawableRes;
import app.res.CloudEncryptionStrings;

public final class FolderItemBinding extends CheckItemBaseBinding {

    /**
     * Overwritten with 0x10 by invalidateAll at the end of the constructor, before the first bind.
     */
    public long dirtyFlags = -1L;

    // views
    public final ConstraintLayout contentLayout;

    // ============================================================================
    // Constructor
    // ============================================================================
    public FolderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private FolderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the check box and 1 the icon. Slot 2, a MiddleMultilineTextView, becomes
        // bottomView and slot 3, a TextView, becomes labelView; slot 0 is the root
        // ConstraintLayout, kept as contentLayout.
        super(bindingComponent, root, (SingleCheckBox) bindings[4], (ImageView) bindings[1],
                (MiddleMultilineTextView) bindings[2], (TextView) bindings[3]);
        checkBox.setTag(null);
        iconView.setTag(null);
        contentLayout = (ConstraintLayout) bindings[0];
        contentLayout.setTag(null);
        bottomView.setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked; the variable must be a FolderItem or null, or the cast throws
        // ClassCastException.
        FolderItem folderItem = (FolderItem) variable;
        // Slot 0 observes the item, so its property changes come back through onFieldChange with
        // localFieldId 0.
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
            // Snapshot and clear under the lock, so changes flagged during this pass stay pending
            // for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        FolderItem oListener = (FolderItem) listener;
        boolean audioDisabled = false;
        String name;
        String countText;
        boolean checked;
        int checkBoxVisibility;
        Drawable iconDrawable;
        Drawable background;
        boolean enabled;

        // 0x1f covers all five bits. With none set, no view is written, since every later mask is
        // a subset.
        if ((flags & 0x1fL) != 0L) {
            if ((flags & 0x11L) != 0L) {
                FolderInfo folderInfo;
                if (oListener != null) {
                    folderInfo = oListener.folderInfo;
                } else {
                    folderInfo = null;
                }
                int count;
                if (folderInfo != null) {
                    count = folderInfo.getCount();
                    name = folderInfo.getName();
                } else {
                    count = 0;
                    name = null;
                }
                // count is 0 when the item or its folder info is null, so the plural form for zero
                // is used.
                Resources resources = labelView.getResources();
                int categoryDetail = CloudEncryptionStrings.string_category_detail;
                resources.getQuantityString(categoryDetail, count, count);
                countText = labelView.getResources().getQuantityString(categoryDetail, count, count);
            } else {
                name = null;
                countText = null;
            }
            checked = (flags & 0x19L) != 0L && oListener != null ? oListener.checked : false;
            // Edit mode shows the check box (0) and loads folder_edit_bg as the card background.
            // Outside edit mode the check box is gone (8) and the background is set to null; a
            // null item counts as not in edit mode.
            if ((flags & 0x13L) != 0L) {
                boolean editMode;
                if (oListener != null) {
                    editMode = oListener.editMode;
                } else {
                    editMode = false;
                }
                flags |= editMode ? 1088L : 544L;
                checkBoxVisibility = editMode ? 0 : 8;
                if (editMode) {
                    background = AppCompatResources.getDrawable(contentLayout.getContext(), DrawableRes.folder_edit_bg);
                } else {
                    background = null;
                }
            } else {
                checkBoxVisibility = 0;
                background = null;
            }
            // A disabled item gets the disabled folder icon and both texts disabled; a null item
            // counts as enabled.
            if ((flags & 0x15L) != 0L) {
                if (oListener != null) {
                    audioDisabled = oListener.disabled;
                }
                flags |= audioDisabled ? 256L : 128L;
                iconDrawable = AppCompatResources.getDrawable(iconView.getContext(),
                        audioDisabled ? DrawableRes.ic_folder_audio_disable : DrawableRes.ic_folder_audio);
                enabled = !audioDisabled;
            } else {
                enabled = false;
                iconDrawable = null;
            }
        } else {
            checked = false;
            checkBoxVisibility = 0;
            enabled = false;
            iconDrawable = null;
            name = null;
            countText = null;
            background = null;
        }
        // Visibility and background share bit 0x2, so a fieldId 10 change updates both together.
        if ((flags & 0x13L) != 0L) {
            this.checkBox.setVisibility(checkBoxVisibility);
            this.contentLayout.setBackground(background);
        }
        if ((flags & 0x19L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((flags & 0x15L) != 0L) {
            this.iconView.setImageDrawable(iconDrawable);
            this.bottomView.setEnabled(enabled);
            this.labelView.setEnabled(enabled);
        }
        // bottomView shows the folder name and labelView the count text; a folder of 5 items shows
        // the plural string formatted with 5.
        if ((flags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.bottomView, name);
            TextViewBindingAdapter.setText((TextView) this.labelView, countText);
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
            // 0x10 belongs to every mask, so this forces a full refresh on the next
            // executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        FolderItem changedItem = (FolderItem) value;
        // Field ids map to dirty bits: 0 to 0x1, 10 to 0x2 (edit mode), 4 to 0x4 (disabled), 3 to
        // 0x8 (checked). Any other id returns false and flags nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 4: {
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
        }
        return false;
    }

}
