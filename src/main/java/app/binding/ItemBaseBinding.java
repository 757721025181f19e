/*
 * Shared base for item bindings: exposes a checkBox view, a title view and the bound observable
 * item, and reserves one observer slot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    /**
     * Typed as View, so subclasses may pass any view; IconItemBinding passes its icon image.
     */
    public final View checkBox;
    public androidx.databinding.BaseObservable boundData;
    public final TextView titleView;
    public ItemBaseBinding(Object bindingComponent, View root, View checkBox, TextView titleView) {
        super(bindingComponent, root, 1);
        this.checkBox = checkBox;
        this.titleView = titleView;
    }
}
