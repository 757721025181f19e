/*
 * Holds a panel header above a folder list: a rounded icon, a title text and the header's
 * ConstraintLayout. It is a plain view holder with no bound variable, and the constructor stores
 * exactly the views it is handed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.garberex.appcompat.imageview.COUIRoundImageView;

public abstract class FolderPanelBinding extends ViewDataBinding {

    public final COUIRoundImageView imageView;
    public COUIRoundImageView getIcon() { return imageView; }
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    public final COUIPercentWidthRecyclerView recyclerView;

    public FolderPanelBinding(Object object, View view, COUIPercentWidthRecyclerView recyclerView,
            COUIRoundImageView imageView, TextView titleView, ConstraintLayout rootLayout) {
        // Zero observable slots, so nothing here registers for change callbacks.
        super(object, view, 0);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }
}
