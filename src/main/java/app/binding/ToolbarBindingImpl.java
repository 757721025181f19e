package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.IdRes;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds no variables: x never reports a change and C accepts any model without storing it.
 */
public final class ToolbarBindingImpl extends AppBarToolbarBinding {
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    @Override
    public final boolean x(int index, int field, Object obj) {
        return false;
    }

    @Override
    public final boolean C(model.FolderItem2 viewModel) {
        return true;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // There are no bound views, so k only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void t() {
        synchronized (this) {
            // 1 is the only flag this binding uses.
            this.dirtyFlags = 1L;
        }
        this.z();
    }

    static {
        SparseIntArray map = new SparseIntArray();
        map.put(IdRes.toolbar, 1);
        viewIdMap = map;
    }

    public ToolbarBindingImpl(Object component, View rootView, AppBarLayout appBarLayout, COUIToolbar toolbar) {
        super(component, rootView, appBarLayout, toolbar);
    }
}
