/*
 * Concrete binding for the select-button layout that binds no data. It maps view ids to slots,
 * passes two of the resolved views to the base class, and keeps only a dirty flag that
 * invalidateAll sets to 1 and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.IdRes;

import com.garberex.appcompat.button.COUIButton;


public final class SelectButtonBindingImpl extends SelectButtonBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root
   * ConstraintLayout, cast in the constructor.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long mDirtyFlags;

  static {
    viewIdMap.put(IdRes.appBarLayout, 1);
    viewIdMap.put(IdRes.recycler_frame_layout, 2);
    viewIdMap.put(IdRes.select_button_parent, 3);
    viewIdMap.put(IdRes.button_divider, 4);
    viewIdMap.put(IdRes.select_button, 5);
  }

  public SelectButtonBindingImpl(final androidx.databinding.DataBindingComponent component,
                                 final View root) {
    // Asks for six slots: the root plus the five ids in viewIdMap.
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
  }

  private SelectButtonBindingImpl(androidx.databinding.DataBindingComponent component, View root,
                                  Object[] bindViews) {
    // Slot 2 becomes the frame layout and slot 5 the select button.
    super(component, root,
        (FrameLayout) bindViews[2],
        (COUIButton) bindViews[5]);
    // Set before invalidateAll, which immediately replaces it with 1.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindViews[0]).setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int viewId, Object obj, int field) {
    // No variables are bound, so onFieldChange never records a change and executeBindings only clears the flag.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts any variable without storing it and returns true.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    this.requestRebind();
  }
}
