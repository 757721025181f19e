/*
 * Shows a list of checkable rows in a PopupWindow below an anchor view. The ListView's inner
 * adapter draws one CheckedTextView per item of itemList, and setItemList swaps in a copy of the
 * items and refreshes the adapter. Row clicks go through performItemClick to the single listener
 * set by setOnItemClickListener. The window wraps its content in both width and height, and
 * anchorView records the last anchor given to showAt or setAnchor.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garberex.appcompat.poplist.PopupListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's popup menu: a list of checkable rows under an anchor view, as used for the sort
 * choices.
 */
public class EncryptionPopupMenu extends PopupWindow {
    public View anchorView;
    /** False lets the popup extend past the screen edges. */
    public boolean fitToScreen = true;
    private final ListView listView;
    private List<PopupListItem> itemList = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public PopupListItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so click listeners get an id equal to the position.
            return position;
        }

        // Returning false makes the ListView ask isEnabled for each row, so rows of disabled items
        // take no clicks.
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItem(position).isEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView row = convertView instanceof CheckedTextView
                    ? (CheckedTextView) convertView : new CheckedTextView(parent.getContext());
            PopupListItem item = getItem(position);
            row.setText(item.getTitle());
            row.setChecked(item.isChecked());
            row.setEnabled(item.isEnabled());
            // The arrow goes on the end side of the row, after the text in the layout direction; a
            // null arrow leaves that side empty.
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, item.getArrow(), null);
            return row;
        }
    };

    public EncryptionPopupMenu(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        // Routing clicks through performItemClick lets callers fire the same listener for a row
        // without a touch.
        listView.setOnItemClickListener((parent, view, position, id) -> performItemClick(position, id, view));
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public List<PopupListItem> getItemList() {
        return itemList;
    }

    /** Shows the rows of list; setting the same list again redraws its edited rows. */
    public void setItemList(List<? extends PopupListItem> list) {
        // Because the list is copied, later changes to the caller's list do not show until it is
        // set again.
        itemList = new ArrayList<>(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void performItemClick(int position, long id, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(listView, view, position, id);
        }
    }

    /** Shows the menu under anchor; Integer.MIN_VALUE offsets mean the default place. */
    public void showAt(int x, int y, View anchor) {
        anchorView = anchor;
        setClippingEnabled(fitToScreen);
        showAsDropDown(anchor, x == Integer.MIN_VALUE ? 0 : x, y == Integer.MIN_VALUE ? 0 : y);
    }

    /** Moves a showing menu under anchor. */
    public void setAnchor(View anchor) {
        anchorView = anchor;
        if (isShowing() && anchor != null) {
            // A width and height of -1 keep the current size while the window moves to the new
            // anchor; a menu that is not showing only records the anchor.
            update(anchor, -1, -1);
        }
    }
}
