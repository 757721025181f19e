// Stand-in for the COUI UI library's navigation bar: its menu-item callback, taken by COUINavigationView.
package navigation;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationBar {
    public interface MenuItemCallback extends BottomNavigationView.OnNavigationItemSelectedListener {
        boolean onMenuItemSelected(MenuItem item);

        @Override
        default boolean onNavigationItemSelected(MenuItem item) {
            return onMenuItemSelected(item);
        }
    }
}
