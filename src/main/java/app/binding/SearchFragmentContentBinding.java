/*
 * Binds a SearchViewModel's selection-mode LiveData to the search screen's surrounding controls.
 * setViewModel sets bit 0x2, invalidateAll sets bit 0x4 and a LiveData change sets bit 0x1. When
 * any of these is set, executeBindings re-registers the LiveData in slot 0, reads its value and
 * applies it. In selection mode the navigation view and toolbar show, the search bar hides, and
 * the sort entry and tab layout are disabled; outside selection mode the reverse holds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.searchview.COUISearchBar;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.encryption.main.view.FlowLayout;
import com.oplus.encryption.main.view.SortEntryView;
import com.oplus.encryption.main.viewmodel.search.SearchViewModel;

import app.res.IdRes;

public final class SearchFragmentContentBinding extends EncryptionSearchBinding {

    /**
     * Maps layout view ids to slot numbers 6 through 19; the static block fills it once, when the
     * class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(IdRes.viewPager, 6);
        viewIds.put(IdRes.ll_sort, 7);
        viewIds.put(IdRes.fl_filter, 8);
        viewIds.put(IdRes.cb_one, 9);
        viewIds.put(IdRes.cb_three, 10);
        viewIds.put(IdRes.cb_seven, 11);
        viewIds.put(IdRes.cb_thirty, 12);
        viewIds.put(IdRes.appBarLayout, 13);
        viewIds.put(IdRes.cl_history_record, 14);
        viewIds.put(IdRes.tv_search_history, 15);
        viewIds.put(IdRes.ll_history_delete, 16);
        viewIds.put(IdRes.iv_history_clear, 17);
        viewIds.put(IdRes.fl_history, 18);
        viewIds.put(IdRes.floating_button_mask, 19);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as unknown; the view model can be set only through
        // setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(SearchViewModel oVM) {
        this.viewModel = oVM;
        synchronized (this) {
            // Bit 0x2 makes the next bind fetch and register the new view model's LiveData in
            // place of the old one.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    // ============================================================================
    // Binding Methods
    // ============================================================================
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SearchViewModel oViewModel = viewModel;
        long selectionDirty = flags & 7L;
        // views shown only while in selection mode
        int selectionVisibility = 0;
        boolean enabled;
        int normalVisibility;
        if (selectionDirty != 0L) {
            Boolean selectionValue = null;
            LiveData<Boolean> selectionMode;
            if (oViewModel != null) {
                selectionMode = oViewModel.getSelectionMode();
            } else {
                selectionMode = null;
            }
            // Registration runs on every pass so slot 0 follows the current view model; a null
            // view model passes null here.
            updateLiveDataRegistration(0, selectionMode);
            if (selectionMode != null) {
                selectionValue = selectionMode.getValue();
            }
            boolean inSelection;
            // A missing LiveData or a null value counts as not selecting. For example, with no
            // view model the navigation view and toolbar get 8 (gone), the search bar gets 0, and
            // the sort entry and tab layout are enabled.
            if (selectionValue == null) {
                inSelection = false;
            } else {
                inSelection = selectionValue;
            }
            flags |= inSelection ? 336L : 168L;
            enabled = !inSelection;
            normalVisibility = inSelection ? 8 : 0;
            // selectionVisibility starts at 0 and becomes 8 only outside selection, so it is
            // always the opposite of normalVisibility.
            if (!inSelection) {
                selectionVisibility = 8;
            }
        } else {
            // These defaults are never applied, since the write below tests the same three bits.
            enabled = false;
            normalVisibility = 0;
        }
        if ((flags & 7L) != 0L) {
            this.navigationView.setVisibility(selectionVisibility);
            this.searchBar.setVisibility(normalVisibility);
            this.sortEntry.setEnabled(enabled);
            this.tabLayout.setEnabled(enabled);
            this.toolbar.setVisibility(selectionVisibility);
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
            // 0x4 lies within mask 7, so the next bind re-reads the LiveData and rewrites all five
            // views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Only slot 0, the selection-mode LiveData, is observed; its changes arrive with fieldId 0
        // and set bit 0x1.
        if (localFieldId != 0) {
            return false;
        }
        LiveData selectionMode = (LiveData) value;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public SearchFragmentContentBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
            COUINavigationView navigationView, ConstraintLayout constraintLayout, FlowLayout filterFlowLayout,
            FlowLayout historyFlowLayout, CoordinatorLayout coordinatorLayout, ImageView imageView,
            LinearLayout linearLayout, COUISearchBar searchBar, SortEntryView sortEntry, COUITabLayout tabLayout,
            COUIToolbar toolbar, COUIViewPager2 viewPager) {
        // No invalidateAll runs here, so dirtyFlags stays 0 until setViewModel or invalidateAll is
        // called.
        super(bindingComponent, root, appBarLayout, navigationView, constraintLayout, filterFlowLayout,
                historyFlowLayout, coordinatorLayout, imageView, linearLayout, searchBar, sortEntry, tabLayout,
                toolbar, viewPager);
    }

}
