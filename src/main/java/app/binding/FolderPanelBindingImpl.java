/*
 * A view holder with no data to bind. executeBindings only clears dirtyFlags, so invalidateAll
 * just schedules an empty pass. The views come straight from the constructor's arguments rather
 * than from a layout walk.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.garberex.appcompat.imageview.COUIRoundImageView;


public final class FolderPanelBindingImpl extends FolderPanelBinding {

    /**
     * Maps the panel's layout ids to slot indices 1 to 4: the header layout, the icon, the count
     * text and the folder list.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(app.res.IdRes.move_panel_upper_layout, 1);
        viewIds.put(app.res.IdRes.icon, 2);
        viewIds.put(app.res.IdRes.panel_total_count, 3);
        viewIds.put(app.res.IdRes.folder_recycler_view, 4);
    }

    /**
     * Starts at zero, so hasPendingBindings is false until invalidateAll sets bit 2 and the next
     * pass clears it.
     */
    public long dirtyFlags;

    public FolderPanelBindingImpl(Object bindingComponent, View view, COUIPercentWidthRecyclerView recyclerView,
            COUIRoundImageView imageView, TextView titleView, ConstraintLayout rootLayout) {
        super(bindingComponent, view, recyclerView, imageView, titleView, rootLayout);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever handled.
        return false;
    }
}
