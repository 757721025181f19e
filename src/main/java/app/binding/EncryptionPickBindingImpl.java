/*
 * Shows either the empty-state view or the list with its navigation bar, depending on whether the
 * view model's items list is empty. setViewModel and changes to the observed LiveData set dirty
 * bits. executeBindings then reads the current list, re-registers the LiveData observer and sets
 * the three visibilities. Bits: 1 items changed, 2 view model replaced, 4 full rebind; the
 * constructor's invalidateAll() sets the last.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.emptyview.COUIEmptyStateView;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.main.viewmodel.pick.EncryptionPickViewModel;

import java.util.List;

import com.oplus.encryption.main.viewmodel.binding.ICheckBindingData;

public final class EncryptionPickBindingImpl extends EncryptionPickBinding {

    public long dirtyFlags = -1;

    public EncryptionPickBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots are mapped: [0] root, [1] list, [2] empty-state view, [3] navigation bar, and
        // the private constructor casts them by position.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private EncryptionPickBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (COUIEmptyStateView) bindings[2], (COUINavigationView) bindings[3],
                (COUIPercentWidthRecyclerView) bindings[1]);
        this.emptyStateView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.navigationView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false, so the view model can only be supplied through setViewModel, not through
        // the generic variable path.
        return false;
    }

    @Override
    public final void setViewModel(EncryptionPickViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        int emptyVisibility;
        boolean listEmpty;
        int listVisibility;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EncryptionPickViewModel viewModel = this.viewModel;
        if ((7 & j) != 0) {
            LiveData<List<ICheckBindingData>> items = null;
            if (viewModel != null) {
                items = viewModel.getItems();
            }
            // Registering on each pass lets slot 0 follow whichever LiveData the current view
            // model returns after it is replaced.
            updateLiveDataRegistration(0, items);
            List<ICheckBindingData> value = null;
            if (items != null) {
                value = items.getValue();
            }
            // A null list counts as not empty, so before data arrives the list stays visible and
            // the empty view stays hidden. Example: an empty list gives empty view VISIBLE and
            // list and navigation GONE.
            if (value != null) {
                listEmpty = value.isEmpty();
            } else {
                listEmpty = false;
            }
            if ((7 & j) != 0) {
                if (listEmpty) {
                    j |= 80;
                } else {
                    j |= 40;
                }
            }
            if (listEmpty) {
                emptyVisibility = 0;
            } else {
                emptyVisibility = 8;
            }
            if (listEmpty) {
                listVisibility = 8;
            } else {
                listVisibility = 0;
            }
        } else {
            emptyVisibility = 0;
            listVisibility = 0;
        }
        if ((7 & j) != 0) {
            this.emptyStateView.setVisibility(emptyVisibility);
            // The navigation bar always shares the list's visibility.
            this.navigationView.setVisibility(listVisibility);
            this.recyclerView.setVisibility(listVisibility);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int localFieldId) {
        boolean handled;
        // Only slot 0, the items LiveData, is watched; a change sets bit 1 so that the next pass
        // re-reads its value.
        if (i != 0) {
            return false;
        }
        LiveData items = (LiveData) obj;
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        handled = true;
        return handled;
    }
}
