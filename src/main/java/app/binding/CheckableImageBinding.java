/*
 * Holds the views of a checkable folder row together with the FolderItem last bound to it. The
 * views are a check box, a divider, a rounded image, a title and a subtitle.
 * CheckableImageBindingImpl fills them in. The constructor only stores the views it is handed and
 * reserves one observable slot with the base class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

import com.oplus.encryption.main.viewmodel.binding.FolderItem;

public abstract class CheckableImageBinding extends ViewDataBinding {

    public final SingleCheckBox checkBox;
    public final View divider;
    public final COUIRoundImageView imageView;
    /**
     * Not final, because the implementation's setVariable replaces it and executeBindings reads it
     * again on every pass.
     */
    public FolderItem item;
    public final TextView subtitleView;
    public final TextView titleView;

    public CheckableImageBinding(Object object, View view, SingleCheckBox checkBox, View divider,
            COUIRoundImageView imageView, TextView titleView, TextView subtitleView) {
        super(object, view, 1);
        this.checkBox = checkBox;
        this.divider = divider;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
