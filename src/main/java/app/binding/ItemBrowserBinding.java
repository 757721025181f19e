/*
 * Holds the views of a browser list row: image, title, subtitle, checkbox, divider, root layout
 * and an optional container. Two constructors serve two row shapes. The first takes a
 * SingleCheckBox and reserves one observer slot. The second takes a COUICheckBox, a round image
 * and a LinearLayoutCompat container, and reserves none. Only the second sets container, so it
 * stays null after the first.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.checkbox.COUICheckBox;
import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

public abstract class ItemBrowserBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    /**
     * Declared as Object and not final, unlike the other views, because only one constructor
     * assigns it.
     */
    public Object container;
    public final View divider;

    public final TextView titleView;

    public final TextView subtitleView;

    public final COUICheckBox checkBox;

    public final RelativeLayout rootLayout;
    public ItemBrowserBinding(Object bindingComponent, View root, AppCompatImageView imageView, TextView titleView, TextView subtitleView, SingleCheckBox checkBox, View divider, RelativeLayout rootLayout) {
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.checkBox = checkBox;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }
    public ItemBrowserBinding(Object bindingComponent, View root, TextView titleView, COUIRoundImageView imageView, TextView subtitleView, View divider, COUICheckBox checkBox, LinearLayoutCompat container, RelativeLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.checkBox = checkBox;
        this.container = container;
        this.rootLayout = rootLayout;
    }
}
