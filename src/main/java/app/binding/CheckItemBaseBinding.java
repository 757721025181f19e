/*
 * Abstract ViewDataBinding base holding a checkable item row's icon, label, check box and bottom
 * view. FolderItemBinding extends it through the second constructor and keeps its FolderItem in
 * listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.BaseObservable;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

public abstract class CheckItemBaseBinding extends ViewDataBinding {

    /**
     * Set by FolderItemBinding.setVariable and read back as a FolderItem in its executeBindings.
     */
    public BaseObservable listener;

    // views
    public final View bottomView;
    public final SingleCheckBox checkBox;
    public final ImageView iconView;
    /**
     * Declared as View, like bottomView, so either constructor can fill it; FolderItemBinding
     * casts both back to TextView to set their text.
     */
    public final View labelView;

    // ============================================================================
    // Constructor
    // ============================================================================
    public CheckItemBaseBinding(Object bindingComponent, View root, COUIRoundImageView iconView, TextView labelView, SingleCheckBox checkBox, TextView bottomView) {
        // One observable slot is reserved for the bound item, which the subclass registers as slot
        // 0.
        super(bindingComponent, root, 1);
        this.iconView = iconView;
        this.labelView = labelView;
        this.checkBox = checkBox;
        this.bottomView = bottomView;
    }

    public CheckItemBaseBinding(Object bindingComponent, View root, SingleCheckBox checkBox, ImageView iconView, View bottomView, View labelView) {
        super(bindingComponent, root, 1);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.bottomView = bottomView;
        this.labelView = labelView;
    }

}
