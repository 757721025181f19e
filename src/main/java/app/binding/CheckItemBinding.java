/*
 * Binds a list row made of a checkbox and a title to a FileTitleBindingData item. setVariable
 * registers the item on observer slot 0 and stores it in boundData. onFieldChange turns each of
 * the item's property ids into one dirty bit. executeBindings then refreshes only the views whose
 * bits are set: bit 2 the title, bit 4 the checkbox's enabled state and visibility, and bit 8 its
 * checked state. Bit 1 (a new item) and bit 16 (invalidateAll) refresh all three.
 */
package app.binding;

import support.CommonUtils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;


import com.oplus.encryption.common.utils.ui.SingleCheckBox;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.encryption.main.viewmodel.binding.FileTitleBindingData;

public final class CheckItemBinding extends ItemBaseBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 16.
     */
    public long dirtyFlags = -1L;

    public CheckItemBinding(DataBindingComponent component, View view) {
        // mapBindings collects 3 views: index 0 is the root RelativeLayout, 1 the title and 2 the
        // checkbox.
        this(component, view, mapBindings(component, view, 3, null, null));
    }

    private CheckItemBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (SingleCheckBox)views[2], (TextView)views[1]);
        ((SingleCheckBox)this.checkBox).setTag((Object)null);
        ((RelativeLayout) views[0]).setTag((Object)null);
        this.titleView.setTag((Object)null);
        // Attaches this binding to the root view before the first invalidation.
        super.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        FileTitleBindingData data = (FileTitleBindingData)variable;
        // Observer slot 0 now follows this item, so its property changes reach onFieldChange with
        // localFieldId 0.
        this.updateRegistration(0, data);
        boundData = data;
        synchronized(this) {
            // Bit 1 is in all three masks (19, 21, 25), so a new item refreshes the title, the
            // checkbox state and the checked state.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        this.requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long extraFlags = 0L;
        String title = null;
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean checked = false;
        boolean selectable = false;
        int checkBoxVisibility = 0;
        boolean enabled = false;
        FileTitleBindingData data = (FileTitleBindingData) boundData;
        if ((31L & flags) != 0L) {
            // 19 is 16|2|1: the title is read on full invalidation, a new item or a title change.
            // A null item passes a null title to setText.
            if ((flags & 19L) != 0L && data != null) {
                title = data.title;
            }

            if ((flags & 25L) != 0L && data != null) {
                checked = data.checked;
            }

            // 21 is 16|4|1: editMode decides both the checkbox's visibility and whether it is
            // enabled.
            if ((flags & 21L) != 0L) {
                if (data != null) {
                    selectable = data.editMode;
                }

                if ((21L & flags) != 0L) {
                    if (selectable) {
                        extraFlags = 320L;
                    } else {
                        extraFlags = 160L;
                    }

                    flags |= extraFlags;
                }

                // Example: editMode false gives 8 (GONE) and disabled; true gives 0 (VISIBLE) and
                // enabled.
                if (selectable) {
                    checkBoxVisibility = 0;
                } else {
                    checkBoxVisibility = 8;
                }

                enabled = selectable;
            }
        }

        if ((21L & flags) != 0L) {
            ((SingleCheckBox)this.checkBox).setEnabled(enabled);
            ((SingleCheckBox)this.checkBox).setVisibility(checkBoxVisibility);
        }

        // 25 is 16|8|1. The checked state goes through CommonUtils.setCheckedState, and a null
        // item gives false.
        if ((flags & 25L) != 0L) {
            CommonUtils.setCheckedState((SingleCheckBox)this.checkBox, checked);
        }

        if ((flags & 19L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            FileTitleBindingData data = (FileTitleBindingData)object;
            // Field ids map as 0 to bit 1, 14 to bit 2, 10 to bit 4 and 3 to bit 8. For example,
            // fieldId 14 sets bit 2, which only mask 19 matches, so only the title is rewritten.
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            } else if (fieldId == 14) {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            } else if (fieldId == 10) {
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            } else if (fieldId == 3) {
                synchronized(this) {
                    this.dirtyFlags |= 8L;
                    return true;
                }
            } else {
                return false;
            }
        }
    }
}
