// Stand-in for the COUI UI library's navigation menu view: its item-selection callbacks, taken by COUINavigationView.
package navigation;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationMenuView {
    public interface OnItemSelectedListener extends BottomNavigationView.OnNavigationItemSelectedListener {
        boolean onItemSelected(MenuItem item);

        @Override
        default boolean onNavigationItemSelected(MenuItem item) {
            return onItemSelected(item);
        }
    }

    public interface MenuItemCallback extends BottomNavigationView.OnNavigationItemSelectedListener {
        boolean onMenuItemClick(MenuItem item);

        @Override
        default boolean onNavigationItemSelected(MenuItem item) {
            return onMenuItemClick(item);
        }
    }
}
