package encryption.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.garberex.appcompat.checkbox.COUICheckBox;
import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.recycler.bin.RecyclerIds;

import app.binding.ItemBrowserBinding;

/**
 * This binding keeps its dirty state in one long and binds no variables, so its variable and
 * field-change hooks do nothing.
 */
public final class ListItemBinding extends ItemBrowserBinding {

    /**
     * Maps each layout view id to its slot in the array of bound views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(RecyclerIds.right_layout, 1);
        sViewsWithIds.put(RecyclerIds.file_list_item_icon, 2);
        sViewsWithIds.put(RecyclerIds.file_list_item_title, 3);
        sViewsWithIds.put(RecyclerIds.file_list_item_detail, 4);
        sViewsWithIds.put(RecyclerIds.listview_scrollchoice_checkbox, 5);
        sViewsWithIds.put(RecyclerIds.item_divider, 6);
    }

    public long mDirtyFlags;

    public ListItemBinding(Object component, View view, TextView textView, COUIRoundImageView coUIRoundImageView, TextView mSwitch, View view2, COUICheckBox cOUICheckBox, LinearLayoutCompat bool, RelativeLayout relativeLayout) {
        super(component, view, textView, coUIRoundImageView, mSwitch, view2, cOUICheckBox, bool, relativeLayout);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }


    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int value, Object component, int index) {
        return false;
    }

}
