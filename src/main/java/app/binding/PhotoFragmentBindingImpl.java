/*
 * Connects the photo screen's views and the included toolbar binding, with no variable of its own.
 * invalidateAll, setLifecycleOwner, executeBindings and hasPendingBindings each also act on the
 * toolbar binding, so the toolbar refreshes whenever this binding does. The static block tells
 * mapBindings that view 1 includes the toolbar layout at index 2, and which indexes the id-only
 * views take.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res.IdRes;
import app.res.LayoutRes;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.oplus.encryption.main.browse.gallery.PhotoViewPager;

public final class PhotoFragmentBindingImpl extends PhotoFragmentBinding {
    /**
     * Describes the included layouts for mapBindings, sized to the 10 mapped views.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public PhotoFragmentBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills 10 slots: 0 the root frame, 1 a LinearLayout, 2 the toolbar binding,
        // and 3 to 9 the views listed in viewIds.
        this(component, view, mapBindings(component, view, 10, includes, viewIds));
    }

    private PhotoFragmentBindingImpl(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (AppBarToolbarBinding)views[2], (ImageView)views[8], (LinearLayout)views[7], (View) views[6], (COUINavigationView) views[5], (LinearLayout) views[4], (FrameLayout)views[0], (PhotoViewPager)views[3]);
        // Every bit is set until invalidateAll below assigns 2.
        this.dirtyFlags = -1L;
        // The included toolbar binding reports back to this binding.
        setContainedBinding(this.toolbarBinding);

        ((LinearLayout)views[1]).setTag((Object)null);
        this.photoFrame.setTag((Object)null);
        super.setRootTag(view);
        this.invalidateAll();
    }



    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding receives the same lifecycle owner, so it can observe LiveData too.
        this.toolbarBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true without storing the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

        // Runs the toolbar's pending bindings in the same pass; this binding has no views of its
        // own to update.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if either this binding or the toolbar binding has changes.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        // Invalidates the toolbar as well, before scheduling the rebind.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            AppBarToolbarBinding toolbar = (AppBarToolbarBinding)object;
            // fieldId 0 from slot 0 sets bit 1; any other id returns false.
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    static {
        String[] layouts = new String[]{"browser_photo_toolbar_layout"};
        int[] indexes = new int[]{2};
        int[] layoutIds = new int[]{LayoutRes.browser_photo_toolbar_layout};
        // The size 10 matches the view count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includes = includedLayouts;
        // The toolbar layout is included at slot 2 inside view 1.
        includedLayouts.layouts[1] = layouts;
        includedLayouts.indexes[1] = indexes;
        includedLayouts.layoutIds[1] = layoutIds;
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        // Indexes 3 to 9 line up with the views array positions used by the constructor.
        ids.put(IdRes.photos_pager, 3);
        viewIds.put(IdRes.navigation_tool_wrap, 4);
        viewIds.put(IdRes.navigation_tool, 5);
        viewIds.put(IdRes.naviBar_view, 6);
        viewIds.put(IdRes.ll_icon, 7);
        viewIds.put(IdRes.iv_icon, 8);
        viewIds.put(IdRes.tv_video_duration, 9);
    }
}
