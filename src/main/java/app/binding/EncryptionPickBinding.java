/*
 * Abstract base for the pick screen binding. It holds the empty-state view, bottom navigation and
 * grid list passed in by a generated subclass, plus the view model that the subclass's
 * setViewModel stores.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.emptyview.COUIEmptyStateView;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.encryption.main.viewmodel.pick.EncryptionPickViewModel;

public abstract class EncryptionPickBinding extends ViewDataBinding {

    public final COUIEmptyStateView emptyStateView;
    public final COUINavigationView navigationView;
    public final COUIPercentWidthRecyclerView recyclerView;
    public EncryptionPickViewModel viewModel;

    public EncryptionPickBinding(Object bindingComponent, View view,
                                 COUIEmptyStateView emptyStateView,
                                 COUINavigationView navigationView,
                                 COUIPercentWidthRecyclerView recyclerView) {
        // The 1 reserves a single observed-field slot, which the subclass uses for the items
        // LiveData.
        super(bindingComponent, view, 1);
        this.emptyStateView = emptyStateView;
        this.navigationView = navigationView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(EncryptionPickViewModel viewModel);
}
