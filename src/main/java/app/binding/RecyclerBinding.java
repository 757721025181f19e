/*
 * Abstract binding holding the layout's percent-width RecyclerView, with no observed local fields
 * (0 passed to ViewDataBinding); DEFAULT_FLAG is the constant 0, assigned in the static block.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

  public final COUIPercentWidthRecyclerView recyclerView;

  public RecyclerBinding(Object obj, View view,
                         COUIPercentWidthRecyclerView recyclerView) {
    super(obj, view, 0);
    this.recyclerView = recyclerView;
  }

  static {
    DEFAULT_FLAG = 0;
  }
  public static final int DEFAULT_FLAG;
}
