/*
 * Captures an icon and a name view from a row layout and keeps the bound FolderItem, but writes
 * nothing to the views. setVariable stores the item without scheduling a rebind, and
 * executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.encryption.main.viewmodel.binding.FolderItem;

public final class IconNameItemBinding extends ItemBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        // The icon and name ids go to slots 1 and 2 of the array built by mapBindings; slot 0 is
        // the ConstraintLayout root.
        viewIds = new SparseIntArray();
        viewIds.put(app.res.IdRes.icon, 1);
        viewIds.put(app.res.IdRes.name, 2);
    }

    public long dirtyFlags = -1L;

    public IconNameItemBinding(DataBindingComponent bindingComponent, View view) {
        // Passing the id map lets mapBindings find these two views by id, filling three slots in
        // all.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private IconNameItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ImageView) objects[1], (TextView) objects[2]);
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No registration, dirty bit or rebind request happens here, so a new item changes no
        // view. Any variableId is accepted.
        boundData = (FolderItem) variable;
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only schedules a pass that clears the bit again.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        FolderItem item;
        if (localFieldId != 0) {
            return false;
        }
        handled = false;
        item = (FolderItem) object;
        // Field id 0 on slot 0 marks bit 1; every other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
                handled = true;
            }
            return handled;
        }
        return false;
    }
}
