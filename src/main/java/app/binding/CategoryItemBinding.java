/*
 * Binds one selectable media row from a FileItem: thumbnail and size text from its file info,
 * checkbox visibility, enabled and checked state, and divider visibility. setVariable and
 * onFieldChange only OR bits into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and touches only the views whose mask hits a set bit. The
 * constructor ends with invalidateAll(), so the first pass refreshes every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.oplus.encryption.main.viewmodel.binding.FileItem;
import app.res.IdRes;
import support.CommonUtils;
import com.oplus.encryption.common.repository.BaseFileInfo;
import com.oplus.encryption.common.repository.MediaItemInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

public final class CategoryItemBinding extends SelectableItemBinding {

    /**
     * Extra id-to-slot table for mapBindings: the view with id IdRes.name lands in slot 5, which
     * the constructor hands to the base class as a TextView.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(IdRes.name, 5);
    }

    /**
     * Bits: 1 item replaced, 2 showCheckBox, 4 checked, 8 showDivider, 16 full rebind. The
     * constructor's invalidateAll() replaces the initial -1 with 16.
     */
    public long dirtyFlags = -1;

    public CategoryItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 6 slots, which the private constructor casts by position: [0] root,
        // [1] thumbnail, [2] checkbox, [3] subtitle, [4] divider, [5] the named TextView.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SingleCheckBox) bindings[2], (View) bindings[4], (ImageView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[3]);
        // Tags are cleared once the views are mapped, the root tag is set, and then
        // invalidateAll() schedules the first full bind.
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.thumbnail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * variableId is ignored, so every call stores the value as the item, and a non-FileItem
     * argument throws ClassCastException. updateRegistration(0, ...) moves observation to the new
     * item, so its field changes later arrive through onFieldChange with source 0.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        FileItem fileItem = (FileItem) variable;
        updateRegistration(0, fileItem);
        this.item = fileItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean checked;
        boolean checkboxEnable;
        int dividerVisibility;
        MediaItemInfo mediaItem;
        int checkboxVisibility;
        BaseFileInfo baseFileInfo;
        // Taking and clearing the flags inside the lock keeps any bit set during this pass for the
        // next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FileItem item = this.item;
        // Masks by bit: 25 = item, showDivider, full; 17 = item, full; 21 = item, checked, full;
        // 19 = item, showCheckBox, full. Example: with only bit 8 set, 25 & 8 is nonzero, so the
        // divider is refreshed while the checkbox and thumbnail blocks are skipped.
        if ((31 & j) != 0) {
            if ((25 & j) != 0) {
                boolean showDivider;
                if (item != null) {
                    showDivider = item.showDivider;
                } else {
                    showDivider = false;
                }
                if ((25 & j) != 0) {
                    if (showDivider) {
                        j |= 1024;
                    } else {
                        j |= 512;
                    }
                }
                if (showDivider) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so a null item hides the divider.
                    dividerVisibility = 0;
                } else {
                    dividerVisibility = 8;
                }
            } else {
                dividerVisibility = 0;
            }
            if ((17 & j) != 0) {
                baseFileInfo = null;
                if (item != null) {
                    baseFileInfo = item.fileInfo;
                }
                if (baseFileInfo != null) {
                    // fileInfo must be a MediaItemInfo when it is not null; any other BaseFileInfo
                    // subtype throws ClassCastException here.
                    mediaItem = (MediaItemInfo) baseFileInfo;
                } else {
                    mediaItem = null;
                }
            } else {
                mediaItem = null;
                baseFileInfo = null;
            }
            if ((21 & j) == 0 || item == null) {
                checked = false;
            } else {
                checked = item.checked;
            }
            if ((19 & j) != 0) {
                if (item != null) {
                    // editMode drives both visibility and enabled state, so outside edit mode the
                    // checkbox is GONE and disabled.
                    checkboxEnable = item.editMode;
                } else {
                    checkboxEnable = false;
                }
                if ((19 & j) != 0) {
                    if (checkboxEnable) {
                        j |= 320;
                    } else {
                        j |= 160;
                    }
                }
                if (!checkboxEnable) {
                    checkboxVisibility = 8;
                } else {
                    checkboxVisibility = 0;
                }
            } else {
                checkboxVisibility = 0;
                checkboxEnable = false;
            }
        } else {
            // These defaults are never applied, because each apply block below tests the same mask
            // that was zero.
            checkboxVisibility = 0;
            checkboxEnable = false;
            checked = false;
            dividerVisibility = 0;
            mediaItem = null;
            baseFileInfo = null;
        }
        if ((19 & j) != 0) {
            this.checkBox.setVisibility(checkboxVisibility);
            this.checkBox.setEnabled(checkboxEnable);
        }
        if ((21 & j) != 0) {
            CommonUtils.setCheckedState(this.checkBox, checked);
        }
        if ((25 & j) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((17 & j) != 0) {
            // Thumbnail and size text read the same file info and both receive null when the item
            // is null.
            CommonUtils.bindFileThumbnail(this.thumbnail, baseFileInfo);
            CommonUtils.setFileSizeText(this.subtitleText, mediaItem);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs bit 16, and all four masks contain that bit, so the next pass
            // rebinds everything.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int localFieldId) {
        // Only observed slot 0, the item, is handled; any other source returns false and flags
        // nothing.
        if (i != 0) {
            return false;
        }
        FileItem item = (FileItem) obj;
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (localFieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (localFieldId != 11) {
            // Unrecognised field ids leave dirtyFlags unchanged.
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }
}
