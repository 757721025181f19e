/*
 * Abstract ViewDataBinding base that holds a snippet row's root RelativeLayout, secondary view,
 * TextViewSnippet and title. FileListItemBinding is the subclass that passes these views in.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oplus.encryption.main.view.TextViewSnippet;

public abstract class SnippetItemBaseBinding extends ViewDataBinding {

    public static final int defaultTag = 0;

    // views
    public final RelativeLayout rootLayout;
    /**
     * Typed as plain View, so any view type can fill this slot.
     */
    public final View secondaryView;
    public final TextViewSnippet snippetView;
    public final TextView titleView;

    // ============================================================================
    // Constructor
    // ============================================================================
    public SnippetItemBaseBinding(Object bindingComponent, View root, RelativeLayout rootLayout, View secondaryView, TextViewSnippet snippetView, TextView titleView) {
        // Passes 0 here, where the check-item bases pass 1. FileListItemBinding observes nothing,
        // and its onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The views are stored exactly as the subclass passes them, with no null checks.
        this.rootLayout = rootLayout;
        this.secondaryView = secondaryView;
        this.snippetView = snippetView;
        this.titleView = titleView;
    }

}
