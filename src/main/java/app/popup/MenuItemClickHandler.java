/*
 * Handles a menu item click. It first asks the input method manager to hide the soft keyboard. If
 * that call reports success, the click is posted as a kind-0 DelayedCallback after a delay read
 * from resources. Otherwise the click is performed at once, but only while the helper is enabled.
 */
package app.popup;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class MenuItemClickHandler implements PopupList.OnItemClickListener {
    public final PopupMenuHelper helper;

    public MenuItemClickHandler(PopupMenuHelper popupMenuHelper) { this.helper = popupMenuHelper; }

    public final void onItemClick(View view, int i2, int i6) {
        PopupMenuHelper popupMenuHelper = this.helper;
        InputMethodManager iMEanager = popupMenuHelper.inputMethodManager;
        if (iMEanager != null) {
            // hideSoftInputFromWindow returns true only when it actually hid the keyboard, so a
            // keyboard that was already hidden does not delay the click.
            if (iMEanager.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
                // Deliver the click once the keyboard has gone.
                view.postDelayed(new DelayedCallback(i2, i6, 0, this, view), (long) view.getContext().getResources().getInteger(res.Integers.support_menu_click_select_time));
                return;
            }
        }
        // Reached when there is no input method manager or the keyboard was not hidden.
        if (popupMenuHelper.enabled) {
            popupMenuHelper.popup.performItemClick(i2, i6, view);
        }
    }
}
