/*
 * Switches between the two bottom navigation bars according to the view model's empty-state
 * LiveData. A LiveData change on slot 0 sets bit 1, setViewModel sets bit 2 and invalidateAll sets
 * bit 4. executeBindings takes and clears these bits under the lock and re-registers the current
 * model's LiveData. It then applies both visibilities together whenever any bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import app.res.IdRes;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel;

public final class FolderFragmentBindingImpl extends FolderFragmentBinding {
    /**
     * Maps the recycler's view id to index 3 of the mapped view array.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public FolderFragmentBindingImpl(Object bindingComponent, View root, COUINavigationView bottomNavigation, COUIPercentWidthRecyclerView folderRecycler, CoordinatorLayout coordinatorLayout, COUINavigationView bottomNavigationAlt) {
        super(bindingComponent, root, bottomNavigation, folderRecycler, coordinatorLayout, bottomNavigationAlt);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        // Snapshot and clear happen under the lock, so changes made during the pass start a new
        // one instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EncryptionFolderViewModel model = this.viewModel;
        boolean isEmpty = false;
        int altVisibility = 0;
        int navVisibility = 0;
        // 7 is 1|2|4, so any of the three causes recomputes both bars.
        if ((7L & flags) != 0L) {
            LiveData<Boolean> emptyState = null;
            if (model != null) {
                emptyState = model.getEmptyState();
            }

            // Points slot 0 at the current model's LiveData; with a null model the value below
            // stays null.
            super.updateLiveDataRegistration(0, emptyState);
            Boolean value = null;
            if (emptyState != null) {
                value = emptyState.getValue();
            }

            // A null value counts as not empty.
            isEmpty = value == null ? false : value;
            if ((flags & 7L) != 0L) {
                if (isEmpty) {
                    flags |= 16L;
                    flags |= 64L;
                } else {
                    flags |= 8L;
                    flags |= 32L;
                }
            }

            // Example: empty true gives bottomNavigationAlt 0 (VISIBLE) and bottomNavigation 8
            // (GONE). False or null gives the reverse, so exactly one bar shows.
            if (isEmpty) {
                altVisibility = 0;
            } else {
                altVisibility = 8;
            }

            if (isEmpty) {
                navVisibility = 8;
            } else {
                navVisibility = 0;
            }
        }

        if ((7L & flags) != 0L) {
            this.bottomNavigation.setVisibility(navVisibility);
            this.bottomNavigationAlt.setVisibility(altVisibility);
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
            // Assigns 4, which mask 7 matches, so the next pass recomputes both bars.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            LiveData data = (LiveData)object;
            // Only fieldId 0, a change of the LiveData value, marks the binding dirty; other ids
            // return false.
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(EncryptionFolderViewModel model) {
        // Bit 2 makes the next pass move the slot 0 registration to the new model's LiveData.
        // Property 6 is reported to listeners before the rebind is scheduled.
        this.viewModel = model;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(IdRes.folder_recycler_view, 3);
    }
}
