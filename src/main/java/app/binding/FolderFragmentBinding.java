/*
 * Holds the folder screen's views and the folder view model as a data binding base class. The
 * views are two bottom navigation bars, a percent-width recycler and a coordinator layout. Several
 * getters return the same fields under other names: getFolderRecyclerView, getFolder and
 * getScrollView return folderRecycler, getList returns bottomNavigation, and getNavigationTool and
 * getEmpty return bottomNavigationAlt. Subclasses implement setViewModel to store the model that
 * getViewModel returns.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.main.viewmodel.folder.EncryptionFolderViewModel;

public abstract class FolderFragmentBinding extends ViewDataBinding {
    public final COUINavigationView bottomNavigation;
    public final COUINavigationView bottomNavigationAlt;
    public final CoordinatorLayout coordinatorLayout;
    public final COUIPercentWidthRecyclerView folderRecycler;
    public COUIPercentWidthRecyclerView getFolderRecyclerView() { return folderRecycler; }
    public COUIPercentWidthRecyclerView getFolder() { return folderRecycler; }
    public COUINavigationView getNavigationTool() { return bottomNavigationAlt; }
    public COUIPercentWidthRecyclerView getScrollView() { return folderRecycler; }
    public COUINavigationView getList() { return bottomNavigation; }
    public COUINavigationView getEmpty() { return bottomNavigationAlt; }
    protected EncryptionFolderViewModel viewModel;

    public EncryptionFolderViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(EncryptionFolderViewModel model);

    public FolderFragmentBinding(Object bindingComponent, View root, COUINavigationView bottomNavigation, COUIPercentWidthRecyclerView folderRecycler, CoordinatorLayout coordinatorLayout, COUINavigationView bottomNavigationAlt) {
        // Reserves one observer slot, index 0, which FolderFragmentBindingImpl uses for the
        // empty-state LiveData.
        super(bindingComponent, root, 1);
        this.bottomNavigation = bottomNavigation;
        this.folderRecycler = folderRecycler;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomNavigationAlt = bottomNavigationAlt;
    }
}
