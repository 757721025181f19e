package encryption.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.emptyview.COUIEmptyStateView;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.common.utils.ui.SortBar;

/**
 * Holds the browser layout's views. Each field is assigned once in the constructor and never
 * reassigned.
 */
public abstract class BrowserBinding extends ViewDataBinding {

    public final COUIPercentWidthRecyclerView browserRecyclerView;
    public final LinearLayout emptyLayout;
    public final COUIEmptyStateView emptyStateView;

    public final COUINavigationView navigationTool;
    public final SortBar sortBar;
    public final ConstraintLayout sortBarLayout;

    public BrowserBinding(Object obj, View view, COUIPercentWidthRecyclerView cOUIPercentWidthRecyclerView, LinearLayout linearLayout, COUIEmptyStateView cOUIEmptyStateView, COUINavigationView cOUINavigationView, SortBar sortBar, ConstraintLayout constraintLayout) {
        // The count 0 is passed along with the root view and the binding component obj.
        super(obj, view, 0);
        this.browserRecyclerView = cOUIPercentWidthRecyclerView;
        this.emptyLayout = linearLayout;
        this.emptyStateView = cOUIEmptyStateView;
        this.navigationTool = cOUINavigationView;
        this.sortBar = sortBar;
        this.sortBarLayout = constraintLayout;
    }
}
