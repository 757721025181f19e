/*
 * Abstract view binding holding an app bar layout and a toolbar, with no observed local fields (0
 * passed to ViewDataBinding); getToolbarBackground returns the app bar layout itself.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarToolbarBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;
  public final COUIToolbar toolbar;
  public AppBarLayout getToolbarBackground() { return appBarLayout; }

  public AppBarToolbarBinding(Object component, View rootView, AppBarLayout appBarLayout, COUIToolbar toolbar) {
    super(component, rootView, 0);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }
}
