/*
 * Shows or hides a grid list according to the selectMode flag of the bound BrowserListAdapter.
 * Dirty bit 1 comes from a flag change through onFieldChange, bit 2 from setAdapter and bit 4 from
 * invalidateAll. When any of them is set, executeBindings re-reads and re-registers the flag and
 * sets the list's visibility.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.main.adapters.BrowserListAdapter;
import com.oplus.encryption.main.adapters.BrowserListAdapter;


public final class GridBindingImpl extends GridBinding {

    public long dirtyFlags = -1L;

    public GridBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two-entry array: the FrameLayout root at 0 and the list at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private GridBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (COUIPercentWidthRecyclerView) objects[1]);
        this.recyclerView.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The adapter can be bound only through setAdapter, never as a variable.
        return false;
    }

    @Override
    public final void setAdapter(BrowserListAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyValue2;
        int recyclerViewVisibility;
        ObservableBoolean selectMode;
        boolean isSelectMode;
        long dirtyValue;

        synchronized(this) {
            dirtyValue2 = dirtyFlags;
            dirtyFlags = 0L;
        }
        BrowserListAdapter theAdapter = this.adapter;
        recyclerViewVisibility = 0;
        selectMode = null;
        isSelectMode = false;
        dirtyValue = dirtyValue2 & 7L;
        if (dirtyValue != 0L) {
            if (theAdapter != null) {
                selectMode = theAdapter.selectMode;
            }
            // Re-registering on every pass moves observation at slot 0 to the current adapter's
            // flag; with no adapter, null is registered.
            updateRegistration(0, selectMode);
            if (selectMode != null) {
                isSelectMode = selectMode.get();
            }
            if (dirtyValue != 0L) {
                long dirtyValue3;
                if (isSelectMode) {
                    dirtyValue3 = dirtyValue2 | 16L;
                    dirtyValue = 16L;
                } else {
                    dirtyValue3 = dirtyValue2 | 8L;
                    dirtyValue = 8L;
                }
                dirtyValue2 = dirtyValue3 | dirtyValue;
            }
            // The list is VISIBLE (0) only while select mode is true, and GONE (8) with no adapter
            // or flag. Example: the flag flips from false to true, onFieldChange sets bit 1, and
            // the next pass shows the list.
            recyclerViewVisibility = isSelectMode ? 0 : 8;
        }
        dirtyValue = dirtyValue2;
        if ((dirtyValue & 7L) != 0L) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass is pending.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone meets mask 7, so the list visibility is rewritten.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        ObservableBoolean item;
        if (localFieldId != 0) {
            return false;
        }
        handled = false;
        item = (ObservableBoolean) object;
        // Only field id 0 of the registered flag counts, marking bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
                handled = true;
            }
            return handled;
        }
        return false;
    }
}
