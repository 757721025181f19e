/*
 * Turns a FolderItem's fields into a folder row whose icon switches to a disabled variant and
 * whose subtitle is a plural count string. setVariable and onFieldChange only record dirty bits
 * and request a rebind. executeBindings takes and clears those bits under the lock and applies
 * only the matching updates. invalidateAll() at the end of the constructor makes the first pass
 * bind every view.
 */
package app.binding;

import support.CommonUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.oplus.encryption.main.viewmodel.binding.FolderItem;
import app.res.CloudEncryptionStrings;
import app.res.DrawableRes;
import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.repository.FolderInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

/**
 * Binds one folder row: icon, enabled state of the title and subtitle, item count, checkbox and
 * divider. Each dirty bit decides which views executeBindings() refreshes.
 */
public final class FolderEntryItemBinding extends CheckableImageBinding {

    /**
     * Bit map: 1 item replaced, 2 disabled, 4 showCheckBox, 8 checked, 16 showDivider, 32 full
     * rebind. The constructor's invalidateAll() overwrites the initial -1 with 32.
     */
    public long dirtyFlags = -1;

    public FolderEntryItemBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots are mapped: [0] root, [1] icon, [2] checkbox, [3] title, [4] subtitle, [5]
        // divider, and the private constructor casts each one by position.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null));
    }

    private FolderEntryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SingleCheckBox) bindings[2], (View) bindings[5], (COUIRoundImageView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[4]);
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        ((TextView) this.subtitleView).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, and the argument must be a FolderItem or null; anything else
        // throws ClassCastException. Registering slot 0 subscribes to the new item's field
        // changes.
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
        boolean iconEnabled = false;
        Drawable iconDrawable = null;
        int dividerVisibility;
        int checkBoxVisibility;
        synchronized (this) {
            // Clearing inside the lock means a bit set during this pass triggers the next pass
            // instead of being dropped.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FolderItem item = (FolderItem) this.item;
        // Masks by bit: 49 divider (1,16,32), 33 count (1,32), 41 checked (1,8,32), 37 checkbox
        // (1,4,32), 35 icon and enabled state (1,2,32). Example: setVariable sets bit 1, which
        // every mask contains, so replacing the item refreshes all views.
        if ((63 & j) != 0) {
            // Starts as GONE and becomes VISIBLE only when editMode is true.
            checkBoxVisibility = 8;
            if ((49 & j) != 0) {
                boolean showDivider;
                if (item != null) {
                    showDivider = item.showDivider;
                } else {
                    showDivider = false;
                }
                if ((49 & j) != 0) {
                    if (showDivider) {
                        j |= 2048;
                    } else {
                        j |= 1024;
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
                FolderInfo folderInfo = null;
                if (item != null) {
                    folderInfo = item.folderInfo;
                }
                int num = 0;
                if (folderInfo != null) {
                    num = folderInfo.getCount();
                }
                ((TextView) this.subtitleView).getResources().getQuantityString(CloudEncryptionStrings.string_category_detail, num, Integer.valueOf(num));
                // The count is both the plural selector and the format argument of
                // string_category_detail; a null item or null folder info uses 0.
                countStr = ((TextView) this.subtitleView).getResources().getQuantityString(CloudEncryptionStrings.string_category_detail, num, Integer.valueOf(num));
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
                if (showCheckBox) {
                    checkBoxVisibility = 0;
                }
            } else {
                // Reached only when mask 37 is clear, and in that case the checkbox is not
                // touched.
                checkBoxVisibility = 0;
            }
            if ((35 & j) != 0) {
                boolean disabled = false;
                if (item != null) {
                    disabled = item.disabled;
                }
                if ((35 & j) != 0) {
                    if (disabled) {
                        j |= 512;
                    } else {
                        j |= 256;
                    }
                }
                // The drawable is resolved through the image view's context; disabled items get
                // the ic_folder_audio_disable variant.
                Context context = this.imageView.getContext();
                if (disabled) {
                    iconDrawable = AppCompatResources.getDrawable(context, DrawableRes.ic_folder_audio_disable);
                } else {
                    iconDrawable = AppCompatResources.getDrawable(context, DrawableRes.ic_folder_audio);
                }
                // Title and subtitle are enabled exactly when the item is not disabled, and a null
                // item counts as enabled.
                iconEnabled = !disabled;
            }
        } else {
            // These defaults are never applied, because every apply block checks the same mask
            // that was zero.
            iconDrawable = null;
            countStr = null;
            checkBoxVisibility = 0;
            checked = false;
            dividerVisibility = 0;
            iconEnabled = false;
        }
        if ((37 & j) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
        }
        if ((41 & j) != 0) {
            CommonUtils.setCheckedState(this.checkBox, checked);
        }
        if ((49 & j) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        // The icon and both enabled states change together under mask 35, while the count text is
        // set separately under mask 33.
        if ((35 & j) != 0) {
            this.imageView.setImageDrawable(iconDrawable);
            this.titleView.setEnabled(iconEnabled);
            ((TextView) this.subtitleView).setEnabled(iconEnabled);
        }
        if ((33 & j) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, countStr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means some view still waits for an executeBindings() pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 32, which is present in every mask, so the next pass
            // rebinds everything.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int localFieldId) {
        // Only observed slot 0, the item, is handled; other sources return false.
        if (i != 0) {
            return false;
        }
        FolderItem item = (FolderItem) obj;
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
            // Unrecognised field ids leave dirtyFlags unchanged and return false.
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }
}
