/*
 * Concrete toolbar binding whose only state is a dirty flag: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.IdRes;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds no variables: onFieldChange never reports a change and setVariable accepts any model without storing it.
 */
public final class ToolbarBindingImpl extends AppBarToolbarBinding {
    /**
     * Maps the toolbar view id to binding slot 1; it is built once, in the static block.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings returns
     * false until invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int index, Object obj, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no bound views, so executeBindings only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        SparseIntArray map = new SparseIntArray();
        map.put(IdRes.toolbar, 1);
        viewIdMap = map;
    }

    /**
     * Receives views that are already resolved and passes them straight to the base class.
     */
    public ToolbarBindingImpl(Object component, View rootView, AppBarLayout appBarLayout, COUIToolbar toolbar) {
        super(component, rootView, appBarLayout, toolbar);
    }
}
