package encryption.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.emptyview.COUIEmptyStateView;
import com.garberex.appcompat.grid.COUIPercentWidthLinearLayout;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.common.utils.ui.SortBar;
import com.oplus.encryption.recycler.bin.RecyclerIds;


public final class BrowserBindingImpl extends BrowserBinding {

    /**
     * Maps view ids to slots 1 to 8 of the nine-slot array built in the constructor. Slot 0 holds
     * the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(RecyclerIds.appBarLayout, 1);
        sViewsWithIds.put(RecyclerIds.top_view, 2);
        sViewsWithIds.put(RecyclerIds.sort_bar_ll, 3);
        sViewsWithIds.put(RecyclerIds.sort_bar, 4);
        sViewsWithIds.put(RecyclerIds.browser_recycler_view, 5);
        sViewsWithIds.put(RecyclerIds.empty_layout, 6);
        sViewsWithIds.put(RecyclerIds.empty_state_view, 7);
        sViewsWithIds.put(RecyclerIds.navigation_tool, 8);
    }

    public long mDirtyFlags;

    public BrowserBindingImpl(DataBindingComponent fVar, View view) {
        // Nine slots cover the root (index 0) plus the eight ids above. The casts below must match
        // the view type at each index.
        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 9, null, sViewsWithIds));
    }

    private BrowserBindingImpl(DataBindingComponent fVar, View view, Object[] objArrW) {
        // sortBarLayout takes slot 2, top_view, and slot 3 is read separately.
        super(fVar, view, (COUIPercentWidthRecyclerView) objArrW[5], (LinearLayout) objArrW[6], (COUIEmptyStateView) objArrW[7],
                (COUINavigationView) objArrW[8], (SortBar) objArrW[4], (ConstraintLayout) objArrW[2]);
        // Every bit is set until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;

        ((FrameLayout) objArrW[0]).setTag(null);

        setRootTag(view);

        // This runs last, after every field is assigned and setRootTag has been given the root.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Clears every pending bit under the lock that hasPendingBindings and invalidateAll also hold.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

}
