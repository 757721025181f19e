/*
 * Binds one folder row from a FolderItem: folder thumbnail, item count as plain digits, checkbox
 * with a second divider, checked state, main divider, and a disabled look that dims both texts and
 * shows a round overlay image. setVariable and onFieldChange OR bits into dirtyFlags.
 * executeBindings snapshots and clears those bits, then updates only the view groups whose mask
 * hits a set bit. invalidateAll() in the constructor makes the first pass bind everything.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.encryption.main.viewmodel.binding.FolderItem;
import support.CommonUtils;
import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.repository.FolderInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

public final class FileItemBinding extends CheckableImageBinding {

    /**
     * Bits: 1 item replaced, 2 disabled, 4 showCheckBox, 8 checked, 16 showDivider, 32 full
     * rebind. The constructor's invalidateAll() replaces the initial -1 with 32.
     */
    public long dirtyFlags = -1;
    /**
     * Shown only while the item is disabled; GONE otherwise.
     */
    public final COUIRoundImageView roundImage;
    /**
     * Shares the checkbox's visibility, so it appears only in edit mode.
     */
    public final View divider2;

    public FileItemBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots are mapped: [0] root, [1] thumbnail, [2] round image, [3] checkbox, [4]
        // title, [5] subtitle, [6] divider, [7] second divider.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, null));
    }

    private FileItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SingleCheckBox) bindings[3], (View) bindings[6],
                (COUIRoundImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.roundImage = (COUIRoundImageView) bindings[2];
        this.roundImage.setTag(null);
        this.divider2 = (View) bindings[7];
        this.divider2.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, so any non-FolderItem argument throws ClassCastException. The new
        // item takes over observed slot 0, so its later field changes reach onFieldChange.
        FolderItem folderItem = (FolderItem) variable;
        updateRegistration(0, folderItem);
        this.item = folderItem;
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
        String countStr;
        boolean checked;
        boolean textEnabled;
        int dividerVisibility;
        int checkboxVisibility;
        int roundImageVisibility;
        // Taking and clearing the flags inside the lock keeps bits set during this pass for the
        // following pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FolderItem item = this.item;
        FolderInfo folderInfo = null;
        // Masks by bit: 49 divider (1,16,32), 33 folder info (1,32), 41 checked (1,8,32), 37
        // checkbox (1,4,32), 35 disabled (1,2,32). Example: field id 4 sets bit 2, and only mask
        // 35 matches, so just the round image and the text enabled state are refreshed.
        if ((63 & j) != 0) {
            if ((49 & j) != 0) {
                boolean showDivider;
                if (item != null) {
                    showDivider = item.showDivider;
                } else {
                    showDivider = false;
                }
                if ((49 & j) != 0) {
                    if (showDivider) {
                        j |= 512;
                    } else {
                        j |= 256;
                    }
                }
                if (showDivider) {
                    dividerVisibility = 0;
                } else {
                    dividerVisibility = 8;
                }
            } else {
                dividerVisibility = 0;
            }
            if ((33 & j) != 0) {
                if (item != null) {
                    folderInfo = item.folderInfo;
                } else {
                    folderInfo = null;
                }
                int count = 0;
                if (folderInfo != null) {
                    count = folderInfo.getCount();
                }
                // The count is shown as bare digits with no plural text; a null item or null
                // folder info shows "0". Example: count 12 gives "12".
                countStr = String.valueOf(count);
            } else {
                countStr = null;
            }
            if ((41 & j) == 0 || item == null) {
                checked = false;
            } else {
                checked = item.checked;
            }
            if ((37 & j) != 0) {
                boolean showCheckBox;
                if (item != null) {
                    showCheckBox = item.editMode;
                } else {
                    showCheckBox = false;
                }
                if ((37 & j) != 0) {
                    if (showCheckBox) {
                        j |= 128;
                    } else {
                        j |= 64;
                    }
                }
                // editMode true gives VISIBLE (0); false or a null item gives GONE (8).
                if (showCheckBox) {
                    checkboxVisibility = 0;
                } else {
                    checkboxVisibility = 8;
                }
            } else {
                checkboxVisibility = 0;
            }
            if ((35 & j) != 0) {
                boolean disabled;
                if (item != null) {
                    disabled = item.disabled;
                } else {
                    disabled = false;
                }
                if ((35 & j) != 0) {
                    if (disabled) {
                        j |= 2048;
                    } else {
                        j |= 1024;
                    }
                }
                // A null item counts as enabled, so both texts are enabled and the round image is
                // GONE.
                textEnabled = !disabled;
                if (disabled) {
                    roundImageVisibility = 0;
                } else {
                    roundImageVisibility = 8;
                }
            } else {
                roundImageVisibility = 0;
                textEnabled = false;
            }
        } else {
            // These defaults are never applied, because each apply block checks the same mask that
            // was zero.
            folderInfo = null;
            countStr = null;
            dividerVisibility = 0;
            checkboxVisibility = 0;
            roundImageVisibility = 0;
            checked = false;
            textEnabled = false;
        }
        if ((37 & j) != 0) {
            this.checkBox.setVisibility(checkboxVisibility);
            // The second divider follows the checkbox visibility.
            this.divider2.setVisibility(checkboxVisibility);
        }
        if ((41 & j) != 0) {
            CommonUtils.setCheckedState(this.checkBox, checked);
        }
        if ((49 & j) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((33 & j) != 0) {
            // Thumbnail and count always refresh together from the same folderInfo, which is null
            // when the item is null.
            CommonUtils.bindFolderThumbnail(this.imageView, folderInfo);
            TextViewBindingAdapter.setText(this.subtitleView, countStr);
        }
        if ((35 & j) != 0) {
            this.roundImage.setVisibility(roundImageVisibility);
            this.titleView.setEnabled(textEnabled);
            this.subtitleView.setEnabled(textEnabled);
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
            // Overwrites any pending bits with 32, which every mask contains.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int localFieldId) {
        // Only observed slot 0, the item, is handled; any other source returns false.
        if (i != 0) {
            return false;
        }
        FolderItem item = (FolderItem) obj;
        // Field ids map to bits: 0→1, 4→2, 10→4, 3→8, 11→16. These bits match the masks 35, 37, 41
        // and 49 used in executeBindings().
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (localFieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (localFieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (localFieldId != 11) {
            // Unrecognised field ids return false without flagging anything.
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }
}
