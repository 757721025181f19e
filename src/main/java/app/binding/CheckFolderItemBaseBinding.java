/*
 * Abstract ViewDataBinding base that holds the views of a folder row: check box, icon, action
 * view, title and subtitle. Subclasses such as FolderEditItemBinding choose one of the two
 * constructors and keep their bound item in listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.BaseObservable;

import com.oplus.encryption.common.utils.ui.SingleCheckBox;

public abstract class CheckFolderItemBaseBinding extends ViewDataBinding {

    /**
     * FolderEditItemBinding stores its FolderItem here in setVariable and casts it back in
     * executeBindings.
     */
    public BaseObservable listener;

    // views
    public final View actionView;
    public final SingleCheckBox checkBox;
    public final ImageView imageView;
    /**
     * Typed as View because one constructor passes a TextView and the other a LinearLayout.
     */
    public final View subtitleView;
    public final TextView titleView;

    // ============================================================================
    // Constructor
    // ============================================================================
    public CheckFolderItemBaseBinding(Object bindingComponent, View root, SingleCheckBox checkBox, View actionView, ImageView imageView, TextView titleView, TextView subtitleView) {
        // The third argument reserves one observable slot, which FolderEditItemBinding uses as
        // slot 0 for its FolderItem.
        super(bindingComponent, root, 1);
        this.checkBox = checkBox;
        this.actionView = actionView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public CheckFolderItemBaseBinding(Object bindingComponent, View root, SingleCheckBox checkBox, ImageView imageView, ImageView actionView, LinearLayout subtitleView, TextView titleView) {
        super(bindingComponent, root, 1);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}
