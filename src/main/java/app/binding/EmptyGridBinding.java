/*
 * Holds a grid list and an empty-state view for a browser screen, together with the
 * BrowserListAdapter behind them. EmptyGridBindingImpl supplies setAdapter, stores the adapter and
 * watches its selectMode flag to switch between the two views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.emptyview.COUIEmptyStateView;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.main.adapters.BrowserListAdapter;

public abstract class EmptyGridBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setAdapter; getAdapter returns the last value stored, or null
     * before any call.
     */
    protected BrowserListAdapter adapter;

    public BrowserListAdapter getAdapter() {
        return adapter;
    }
    public final COUIEmptyStateView emptyView;

    public final COUIPercentWidthRecyclerView recyclerView;
    public COUIPercentWidthRecyclerView getBrowserRecyclerView() { return recyclerView; }

    public EmptyGridBinding(Object object, View view, COUIPercentWidthRecyclerView recyclerView, COUIEmptyStateView emptyStateView) {
        // One observable slot, which the subclass uses for the adapter's selectMode flag.
        super(object, view, 1);
        this.recyclerView = recyclerView;
        this.emptyView = emptyStateView;
    }

    public abstract void setAdapter(BrowserListAdapter adapter);
}
