// Stand-in for the COUI UI library's bottom tool navigation: a material BottomNavigationView.
package com.garberex.appcompat.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class COUINavigationView extends BottomNavigationView {
    private View dividerView;
    /** A menu longer than material's five items, kept whole; the bar shows its visible items. */
    private MenuBuilder allItems;

    public COUINavigationView(Context context) {
        this(context, null);
    }

    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tool bar shows every item with its word, however many there are.
        setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // A tool bar's actions: none stands out as the selected tab, and one that is off is drawn faded.
        ColorStateList actions = new ColorStateList(new int[][] {{-android.R.attr.state_enabled}, {}}, new int[] {0x42000000, 0xDE000000});
        setItemTextColor(actions);
        setItemIconTintList(actions);
    }

    /** The one-pixel divider line along the top edge of the bar. */
    public View getDividerView() {
        if (dividerView == null) {
            dividerView = new View(getContext());
            addView(dividerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.TOP));
        }
        return dividerView;
    }

    /** The tool bar holds more items than material's limit, fewer of them shown at a time (the viewer shows set-cover or the file actions). */
    @Override
    public void inflateMenu(int resId) {
        MenuBuilder whole = new MenuBuilder(getContext()) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                if (allItems == this) {
                    showVisibleItems();
                }
            }
        };
        new MenuInflater(getContext()).inflate(resId, whole);
        if (whole.size() <= getMaxItemCount()) {
            super.inflateMenu(resId);
            return;
        }
        allItems = whole;
        showVisibleItems();
    }

    @Override
    public Menu getMenu() {
        return allItems != null ? allItems : super.getMenu();
    }

    private void showVisibleItems() {
        MenuBuilder shown = (MenuBuilder) super.getMenu();
        shown.stopDispatchingItemsChanged();
        shown.clear();
        for (int i = 0; i < allItems.size() && shown.size() < getMaxItemCount(); i++) {
            MenuItem item = allItems.getItem(i);
            if (item.isVisible()) {
                shown.add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle()).setIcon(item.getIcon()).setEnabled(item.isEnabled());
            }
        }
        shown.startDispatchingItemsChanged();
    }
}
