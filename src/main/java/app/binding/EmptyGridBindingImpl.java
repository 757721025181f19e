/*
 * Switches between a grid list and an empty-state view according to the selectMode flag of the
 * bound BrowserListAdapter. setAdapter sets dirty bit 2, a change in the observed flag sets bit 1
 * through onFieldChange, and invalidateAll sets bit 4. When any of these three bits is set,
 * executeBindings re-reads and re-registers the adapter's flag and writes both visibilities.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.emptyview.COUIEmptyStateView;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.main.adapters.BrowserListAdapter;
import com.oplus.encryption.main.adapters.BrowserListAdapter;


public final class EmptyGridBindingImpl extends EmptyGridBinding {

    public long dirtyFlags = -1L;

    public EmptyGridBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three-entry array: the FrameLayout root at 0, the list at 1 and the empty view at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private EmptyGridBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (COUIPercentWidthRecyclerView) objects[1], (COUIEmptyStateView) objects[2]);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The adapter is not a settable variable here; it can be bound only through setAdapter.
        return false;
    }

    @Override
    public final void setAdapter(BrowserListAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        // Listeners of this binding are notified, and the rebind is scheduled rather than run on
        // the spot.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyValue2;
        int emptyViewVisibility;
        int recyclerViewVisibility;
        ObservableBoolean selectMode;
        boolean isSelectMode;
        long dirtyValue;

        synchronized(this) {
            dirtyValue2 = dirtyFlags;
            dirtyFlags = 0L;
        }
        BrowserListAdapter theAdapter = this.adapter;
        emptyViewVisibility = 0;
        recyclerViewVisibility = 0;
        selectMode = null;
        isSelectMode = false;
        // Mask 7 joins bits 1, 2 and 4, the only bits this binding sets.
        dirtyValue = dirtyValue2 & 7L;
        if (dirtyValue != 0L) {
            if (theAdapter != null) {
                selectMode = theAdapter.selectMode;
            }
            // Registration is refreshed on every pass. After setAdapter, the new adapter's flag is
            // observed at slot 0 in place of the old one. With no adapter, null is registered and
            // no flag is watched.
            updateRegistration(0, selectMode);
            if (selectMode != null) {
                // A missing adapter or flag counts as not being in select mode.
                isSelectMode = selectMode.get();
            }
            if (dirtyValue != 0L) {
                long dirtyValue3;
                if (isSelectMode) {
                    dirtyValue3 = dirtyValue2 | 80L;
                    dirtyValue = 80L;
                } else {
                    dirtyValue3 = dirtyValue2 | 40L;
                    dirtyValue = 40L;
                }
                dirtyValue2 = dirtyValue3 | dirtyValue;
            }
            // Select mode shows the list and hides the empty view. Otherwise, including when there
            // is no adapter, the empty view is VISIBLE (0) and the list GONE (8).
            emptyViewVisibility = isSelectMode ? 8 : 0;
            recyclerViewVisibility = isSelectMode ? 0 : 8;
        }
        dirtyValue = dirtyValue2;
        // Example: setAdapter with an adapter whose flag is true sets bit 2. Then 2 & 7 is
        // nonzero, so the list becomes VISIBLE and the empty view GONE.
        if ((dirtyValue & 7L) != 0L) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.emptyView.setVisibility(emptyViewVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit still set means executeBindings has work left.
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone meets mask 7, so both views are rewritten.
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
        // Only field id 0 of the registered flag counts, and it marks bit 1; every other id is
        // refused.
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
