/*
 * Creates the popup for a context and sets its anchorView only when a view is given, leaving it as
 * it was for a null view. It also fetches the input method manager that MenuItemClickHandler uses
 * to hide the keyboard. enabled starts as true and gates both immediate and delayed item clicks.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class PopupMenuHelper {
    public final InputMethodManager inputMethodManager;
    public PopupList callback;
    public boolean enabled = true;
    public final EncryptionPopupMenu popup;

    public PopupMenuHelper(Context context, View view) {
        this.popup = new EncryptionPopupMenu(context);
        if (view != null) {
            this.popup.anchorView = view;
        }
        this.inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
    }
}
