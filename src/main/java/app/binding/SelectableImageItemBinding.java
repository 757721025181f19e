/*
 * Binds a FileItem to a selectable media tile: thumbnail, size text, check box, a checked-state
 * image and a divider. Its dirty bits are 0x1 for a new item or fieldId 0, 0x2 for fieldId 3, 0x4
 * for fieldId 10, 0x8 for fieldId 11 and 0x10 for invalidateAll. executeBindings snapshots and
 * clears them under the lock and updates only the view groups whose masks include a set bit. The
 * thumbnail and size text are drawn through CommonUtils helpers.
 */
package app.binding;

import android.util.SparseIntArray;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.repository.BaseFileInfo;
import com.oplus.encryption.common.repository.MediaItemInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData;
import com.oplus.encryption.main.viewmodel.binding.FileItem;
import app.res.IdRes;
import support.CommonUtils;

public final class SelectableImageItemBinding extends RoundItemBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Overwritten with 0x10 by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    // views
    public final COUIRoundImageView imageView;

    static {
        // The view with id name is the one found through this table and lands in slot 6 of the
        // seven-slot bindings array.
        viewIds.put(IdRes.name, 6);
    }

    // ============================================================================
    // Constructor
    // ============================================================================
    public SelectableImageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private SelectableImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the check box, 5 a View, 1 a COUIRoundImageView, and 6 and 4 TextViews. Slot
        // 2, another COUIRoundImageView, is kept here as imageView, and slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, (SingleCheckBox) bindings[3], (View) bindings[5],
                (COUIRoundImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[4]);
        checkBox.setTag(null);
        divider.setTag(null);
        thumbnail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        imageView = (COUIRoundImageView) bindings[2];
        imageView.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked; the variable must be a FileItem or null, or the cast throws
        // ClassCastException.
        FileItem fileItem = (FileItem) variable;
        updateRegistration(0, fileItem);
        this.item = fileItem;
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
            flags = dirtyFlags;
            // Snapshot and clear under the lock, so changes flagged during this pass are kept for
            // the next one.
            dirtyFlags = 0L;
        }
        FileItem fileItem = item;
        int dividerVisibility;
        int checkedVisibility;
        int checkBoxVisibility;
        boolean checked;
        boolean selectable;
        MediaItemInfo mediaInfo;
        BaseFileInfo fileInfo;

        if ((flags & 0x1fL) != 0L) {
            if ((flags & 0x19L) != 0L) {
                boolean showDivider;
                if (fileItem != null) {
                    showDivider = fileItem.showDivider;
                } else {
                    showDivider = false;
                }
                flags |= showDivider ? 4096L : 2048L;
                // The divider follows showDivider: true gives 0 (visible), false or a null item
                // gives 8 (gone).
                if (!showDivider) {
                    dividerVisibility = 8;
                } else {
                    dividerVisibility = 0;
                }
            } else {
                dividerVisibility = 0;
            }
            if ((flags & 0x11L) != 0L) {
                if (fileItem != null) {
                    fileInfo = fileItem.fileInfo;
                } else {
                    fileInfo = null;
                }
                if (fileInfo != null) {
                    // A non-null fileInfo must be a MediaItemInfo, or the cast throws
                    // ClassCastException; the same object feeds both the thumbnail and the size
                    // text.
                    mediaInfo = (MediaItemInfo) fileInfo;
                } else {
                    mediaInfo = null;
                }
            } else {
                mediaInfo = null;
                fileInfo = null;
            }
            if ((flags & 0x13L) != 0L) {
                if (fileItem != null) {
                    checked = fileItem.checked;
                } else {
                    checked = false;
                }
                flags |= checked ? 256L : 128L;
                // imageView is shown only for a checked item: checked gives 0, unchecked or a null
                // item gives 8.
                if (checked) {
                    checkedVisibility = 0;
                } else {
                    checkedVisibility = 8;
                }
            } else {
                checked = false;
                checkedVisibility = 0;
            }
            if ((flags & 0x15L) != 0L) {
                if (fileItem != null) {
                    selectable = fileItem.editMode;
                } else {
                    selectable = false;
                }
                flags |= selectable ? 1088L : 544L;
                // In edit mode the check box is visible (0) and enabled; otherwise it is gone (8)
                // and disabled.
                checkBoxVisibility = !selectable ? 8 : 0;
            } else {
                checkBoxVisibility = 0;
                selectable = false;
            }
        } else {
            checkBoxVisibility = 0;
            selectable = false;
            checked = false;
            checkedVisibility = 0;
            dividerVisibility = 0;
            mediaInfo = null;
            fileInfo = null;
        }
        if ((flags & 0x15L) != 0L) {
            this.checkBox.setVisibility(checkBoxVisibility);
            this.checkBox.setEnabled(selectable);
        }
        // Checked state and imageView visibility share bit 0x2, so a fieldId 3 change updates both
        // together.
        if ((flags & 0x13L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            this.imageView.setVisibility(checkedVisibility);
        }
        if ((flags & 0x19L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((flags & 0x11L) != 0L) {
            // With a null item, or one without file info, both helpers receive null.
            CommonUtils.bindFileThumbnail(this.thumbnail, fileInfo);
            CommonUtils.setFileSizeText(this.subtitleText, mediaInfo);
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
        FileItem changedItem = (FileItem) value;
        // Field ids map to dirty bits: 0 to 0x1, 3 to 0x2 (checked), 10 to 0x4 (edit mode), 11 to
        // 0x8 (divider). Any other id returns false and flags nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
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
            case 11: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

}
