/*
 * Wraps a row with an icon and a name for a FolderItem, through the shared item base. mapBindings
 * uses viewIds to place the icon at index 1 and the name at index 2. The constructor passes these
 * as the base's checkBox and titleView. setVariable only stores the item in boundData, and
 * executeBindings only clears dirtyFlags, so no view is changed from the item here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.IdRes;

import com.oplus.encryption.main.viewmodel.binding.FolderItem;

public final class IconItemBinding extends ItemBaseBinding {
    public static final SparseIntArray viewIds;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    public IconItemBinding(DataBindingComponent component, View view) {
        // Maps 3 views: index 0 is the root ConstraintLayout, and 1 and 2 are found by id through
        // viewIds.
        this(component, view, mapBindings(component, view, 3, null, viewIds));
    }

    private IconItemBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (ImageView)views[1], (TextView)views[2]);
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        FolderItem folderItem = (FolderItem)variable;
        // No observer is registered and no dirty bit is set, so the item's later changes do not
        // reach onFieldChange through this call.
        this.boundData = folderItem;
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks full invalidation; hasPendingBindings stays true until executeBindings
            // clears it.
            this.dirtyFlags = 0x2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            FolderItem folderItem = (FolderItem)object;
            // fieldId 0 on slot 0 sets bit 1; other ids return false.
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            } else {
                return false;
            }
        }
    }
    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(IdRes.icon, 1);
        viewIds.put(IdRes.name, 2);
    }
}
