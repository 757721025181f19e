/*
 * Abstract binding holding a frame layout and a select button, with no observed local fields;
 * getRecyclerFrameLayout returns that frame layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;

public abstract class SelectButtonBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;
  public final COUIButton selectButton;
  public FrameLayout getRecyclerFrameLayout() { return frameLayout; }

  public SelectButtonBinding(Object obj, View view, FrameLayout frameLayout, COUIButton button) {
    super(obj, view, 0);
    this.frameLayout = frameLayout;
    this.selectButton = button;
  }
}
