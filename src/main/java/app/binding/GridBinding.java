/*
 * Holds a grid list and the BrowserListAdapter behind it. GridBindingImpl supplies setAdapter and
 * shows the list only in select mode, using the one observable slot reserved here.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.main.adapters.BrowserListAdapter;

public abstract class GridBinding extends ViewDataBinding {

    /**
     * Null until setAdapter runs, and getAdapter returns it as stored.
     */
    protected BrowserListAdapter adapter;

    public BrowserListAdapter getAdapter() {
        return adapter;
    }

    public final COUIPercentWidthRecyclerView recyclerView;
    public COUIPercentWidthRecyclerView getBrowserRecyclerView() { return recyclerView; }

    public GridBinding(Object object, View view, COUIPercentWidthRecyclerView recyclerView) {
        super(object, view, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(BrowserListAdapter adapter);
}
