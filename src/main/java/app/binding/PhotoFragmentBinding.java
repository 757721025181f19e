/*
 * Holds the views of the photo viewing screen as a data binding base class. These are a root
 * frame, a photo pager, an icon and its container, a naviBar view, a navigation tool and its
 * wrapper. It also holds the binding of the included toolbar layout. The constructor only stores
 * what it is given, and every field is final, so each reference is fixed for the binding's life.
 * One observer slot is reserved, which PhotoFragmentBindingImpl's onFieldChange treats as the
 * toolbar binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.oplus.encryption.main.browse.gallery.PhotoViewPager;

public abstract class PhotoFragmentBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout iconContainer;
    public final FrameLayout photoFrame;
    public final PhotoViewPager photosPager;

    public final View naviBar;
    public final COUINavigationView navigationTool;
    public final LinearLayout navigationToolWrap;

    public final AppBarToolbarBinding toolbarBinding;
    public PhotoFragmentBinding(Object bindingComponent,
                                   View root,
                                   AppBarToolbarBinding toolbarBinding,
                                   ImageView iconView,
                                   LinearLayout iconContainer,
                                   View naviBar,
                                   COUINavigationView navigationTool,
                                   LinearLayout navigationToolWrap,
                                   FrameLayout photoFrame,
                                   PhotoViewPager photosPager) {
        super(bindingComponent, root, 1);
        this.toolbarBinding = toolbarBinding;
        this.iconView = iconView;
        this.iconContainer = iconContainer;
        this.naviBar = naviBar;
        this.navigationTool = navigationTool;
        this.navigationToolWrap = navigationToolWrap;
        this.photoFrame = photoFrame;
        this.photosPager = photosPager;
    }
}
