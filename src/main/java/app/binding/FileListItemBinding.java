/*
 * Binding for a file list row whose views come from SnippetItemBaseBinding. It binds no data, so
 * its only state is the dirty-flag word that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.encryption.main.view.TextViewSnippet;

import app.res.IdRes;

/**
 * Has no binding expressions. executeBindings only clears dirtyFlags, and onFieldChange reports every field
 * change as unhandled.
 */
public final class FileListItemBinding extends SnippetItemBaseBinding {

    /**
     * Maps layout view ids to slot numbers 1 through 7; the static block fills it once, when the
     * class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(IdRes.icon_layout, 1);
        viewIds.put(IdRes.file_list_item_icon, 2);
        viewIds.put(IdRes.file_list_item_title, 3);
        viewIds.put(IdRes.mark_file_list_item_detail, 4);
        viewIds.put(IdRes.another_name_view, 5);
        viewIds.put(IdRes.jump_mark, 6);
        viewIds.put(IdRes.divider_line, 7);
    }

    /**
     * Accepts any variable id, ignores the value and reports success.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // ============================================================================
    // Binding Methods
    // ============================================================================
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the next executeBindings
            // resets it, so a requested rebind does nothing but clear the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    // ============================================================================
    // Constructor
    // ============================================================================
    public FileListItemBinding(Object bindingComponent, View root, RelativeLayout rootLayout, View secondaryView,
            TextViewSnippet snippetView, TextView titleView) {
        // Views go straight to the base with no mapBindings call and no invalidateAll, so
        // dirtyFlags starts at zero.
        super(bindingComponent, root, rootLayout, secondaryView, snippetView, titleView);
    }

}
