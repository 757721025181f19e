package tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import data.ProductLoader;

import java.util.ArrayList;

/**
 * A row of tabs, each shown by its custom view. Selecting a tab tells the selection listeners;
 * a product load for the selected tab is handed to the load callbacks.
 */
public class BaseTabLayout extends LinearLayout {

    public static final class TabEntry {
        public View customView;
    }

    public interface TabSelectionListener {
        void onTabSelected(TabEntry tab);

        void onTabUnselected(TabEntry tab);
    }

    public final ArrayList<TabEntry> tabs = new ArrayList<>();
    public final ArrayList<TabSelectionListener> tabSelectionListeners = new ArrayList<>();
    public final ArrayList<ProductLoader.LoadCallback> loadCallbacks = new ArrayList<>();
    public TabEntry selectedTab;

    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTabSelectionListener(TabSelectionListener listener) {
        if (!tabSelectionListeners.contains(listener)) {
            tabSelectionListeners.add(listener);
        }
    }

    public void addLoadCallback(ProductLoader.LoadCallback callback) {
        loadCallbacks.add(callback);
    }

    public void addTab(TabEntry tab) {
        tabs.add(tab);
        addView(tab.customView);
        tab.customView.setOnClickListener(v -> selectTab(tab));
    }

    public void selectTab(TabEntry tab) {
        TabEntry previous = selectedTab;
        selectedTab = tab;
        for (TabSelectionListener listener : new ArrayList<>(tabSelectionListeners)) {
            if (previous != null && previous != tab) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
    }

    /** Hands a finished product load to every callback; a result without data counts as empty. */
    public void dispatchLoadResult(ProductLoader.LoadResult result) {
        for (ProductLoader.LoadCallback callback : loadCallbacks) {
            if (result.data != null) {
                callback.onProductsLoaded(result);
            } else {
                callback.onDataEmpty(result);
            }
        }
    }
}
