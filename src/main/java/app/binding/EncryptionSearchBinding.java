/*
 * Abstract base for the search screen binding. It keeps final references to the app bar, toolbar,
 * search bar, tabs, pager, both flow layouts, sort entry, empty image and containers passed in by
 * a generated subclass, plus a replaceable view model. Callers reach the views through the public
 * fields, and they read the view model with getViewModel and set it through the subclass's
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.searchview.COUISearchBar;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.encryption.main.view.FlowLayout;
import com.oplus.encryption.main.view.SortEntryView;
import com.oplus.encryption.main.viewmodel.search.SearchViewModel;

public abstract class EncryptionSearchBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final COUINavigationView navigationView;
    public final ConstraintLayout contentLayout;
    public final FlowLayout tagFlowLayout;
    public final FlowLayout sortFlowLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView emptyImage;
    public final LinearLayout searchContainer;
    public final COUISearchBar searchBar;
    public final SortEntryView sortEntry;
    /**
     * Returns the same SortEntryView held in sortEntry; there is no separate filter-chip view.
     */
    public SortEntryView getFilterChips() { return sortEntry; }
    public final COUITabLayout tabLayout;
    public final COUIToolbar toolbar;
    public final COUIViewPager2 viewPager;
    /**
     * Protected so that the subclass's setViewModel can store it; it is null until that method
     * runs.
     */
    protected SearchViewModel viewModel;

    public SearchViewModel getViewModel() {
        return viewModel;
    }

    public EncryptionSearchBinding(Object bindingComponent, View view,
                                   AppBarLayout appBarLayout,
                                   COUINavigationView navigationView,
                                   ConstraintLayout contentLayout,
                                   FlowLayout tagFlowLayout,
                                   FlowLayout sortFlowLayout,
                                   CoordinatorLayout coordinatorLayout,
                                   ImageView emptyImage,
                                   LinearLayout searchContainer,
                                   COUISearchBar searchBar,
                                   SortEntryView sortEntry,
                                   COUITabLayout tabLayout,
                                   COUIToolbar toolbar,
                                   COUIViewPager2 viewPager) {
        // The 1 reserves one observed-field slot for the subclass.
        super(bindingComponent, view, 1);
        // Every view is stored as passed, without null checks.
        this.appBar = appBarLayout;
        this.navigationView = navigationView;
        this.contentLayout = contentLayout;
        this.tagFlowLayout = tagFlowLayout;
        this.sortFlowLayout = sortFlowLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyImage = emptyImage;
        this.searchContainer = searchContainer;
        this.searchBar = searchBar;
        this.sortEntry = sortEntry;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Subclasses decide how the model is stored and when views refresh. viewModel is non-final,
     * so it can change after construction.
     */
    public abstract void setViewModel(SearchViewModel viewModel);
}
