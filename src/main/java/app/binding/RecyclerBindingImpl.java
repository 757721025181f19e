package app.binding;

import android.view.View;

import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;

/**
 * Binds no variables: onFieldChange never records a change, setVariable ignores the model, and executeBindings only clears the flag
 * that invalidateAll sets to 1.
 */
public final class RecyclerBindingImpl extends RecyclerBinding {

  public long dirtyFlags;

  public RecyclerBindingImpl(Object component, View rootView, COUIPercentWidthRecyclerView recyclerView) {
    super(component, rootView, recyclerView);
  }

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
}
