/*
 * Holds the browser screen's views and its browser view model as a data binding base class. The
 * views are two bottom navigation bars, a coordinator layout, a mask, a sort entry, tabs and a
 * view pager. Subclasses supply setViewModel, which stores the model in the protected field that
 * getViewModel returns and that their binding pass reads. Every view field is final and set once
 * from the constructor arguments.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.encryption.main.view.MaskView;
import com.oplus.encryption.main.view.SortEntryView;
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel;

public abstract class BrowserFragmentBinding extends ViewDataBinding {
    public final COUINavigationView bottomNavigation;
    public final COUINavigationView bottomNavigationAlt;
    public final CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout getMainView() { return coordinatorLayout; }
    public final MaskView maskView;
    public final SortEntryView sortEntryView;
    public final COUITabLayout tabLayout;
    public final COUIViewPager2 viewPager;
    /**
     * Stays null until setViewModel runs, so getViewModel returns null before then.
     */
    protected EncryptionBrowserViewModel viewModel;

    public EncryptionBrowserViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(EncryptionBrowserViewModel model);

    public BrowserFragmentBinding(Object bindingComponent, View root, COUINavigationView bottomNavigation, MaskView maskView, CoordinatorLayout coordinatorLayout, COUINavigationView bottomNavigationAlt, SortEntryView sortEntryView, COUITabLayout tabLayout, COUIViewPager2 viewPager) {
        // The 2 reserves two observer slots, matching the slot indices 0 and 1 that
        // BrowserFragmentBindingImpl passes to updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        this.bottomNavigation = bottomNavigation;
        this.maskView = maskView;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomNavigationAlt = bottomNavigationAlt;
        this.sortEntryView = sortEntryView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
