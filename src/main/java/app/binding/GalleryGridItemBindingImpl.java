/*
 * Binds one FileItem to a square grid cell made of a checkbox, an icon, a thumbnail view shown
 * only when checked, a bottom row and a label text. setVariable or onFieldChange set dirty bits,
 * and executeBindings clears them under the lock and updates only the views whose masks they hit.
 * Bit 0x1 (new item or field 0) and bit 0x20 (invalidateAll) are in every mask.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.encryption.common.repository.BaseFileInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;
import com.oplus.encryption.main.browse.gallery.view.SquareFrameLayout;

import com.oplus.encryption.main.viewmodel.binding.FileItem;
import support.CommonUtils;

public final class GalleryGridItemBindingImpl extends CheckItemBaseBinding {

  /**
   * The constructor's invalidateAll replaces -1 with 0x20; bits 0x1 to 0x10 come from setVariable
   * and field changes.
   */
  public long dirtyFlags = -1L;
  public final ImageView thumbnail;

  public GalleryGridItemBindingImpl(androidx.databinding.DataBindingComponent component, View rootView) {
    this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 6, null, null));
  }

  /**
   * Slot 0 is the root frame, slot 2 is kept here as thumbnail, and the remaining slots go to the
   * base class.
   */
  private GalleryGridItemBindingImpl(androidx.databinding.DataBindingComponent component, View rootView, Object[] bindViews) {
    super(component, rootView,
      (SingleCheckBox) bindViews[3],
      (ImageView) bindViews[1],
      (LinearLayout) bindViews[4],
      (TextView) bindViews[5]);
    this.checkBox.setTag(null);
    this.iconView.setTag(null);
    ((LinearLayout) this.bottomView).setTag(null);
    ((SquareFrameLayout) bindViews[0]).setTag(null);
    this.thumbnail = (ImageView) bindViews[2];
    this.thumbnail.setTag(null);
    ((TextView) this.labelView).setTag(null);
    this.setRootTag(rootView);
    this.invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int viewId, Object obj, int field) {
    // Field 0 sets 0x1, 3 sets 0x2 (check state), 10 sets 0x4 (edit mode), 8 sets 0x8 (bottom row)
    // and 5 sets 0x10 (label). These differ from the encrypted-image binding, so read each class's
    // masks against its own table.
    if (viewId == 0) {
      FileItem item = (FileItem) obj;
      if (field == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
        }
        return true;
      } else if (field == 3) {
        synchronized (this) {
          this.dirtyFlags |= 0x2L;
        }
        return true;
      } else if (field == 10) {
        synchronized (this) {
          this.dirtyFlags |= 0x4L;
        }
        return true;
      } else if (field == 8) {
        synchronized (this) {
          this.dirtyFlags |= 0x8L;
        }
        return true;
      } else if (field == 5) {
        synchronized (this) {
          this.dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    FileItem item = ((FileItem) variable);
    this.updateRegistration(0, item);
    this.listener = item;
    synchronized (this) {
      // 0x1 is in every mask of executeBindings, so a new item rebinds all views.
      this.dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(7);
    this.requestRebind();
    return true;
  }

  @Override
  public final void executeBindings() {
    String title = null;
    int titleVisibility = 0;
    int bottomVisibility;
    int checkVisibility;
    int thumbVisibility;
    boolean checked;
    boolean selectMode;
    BaseFileInfo itemInfo;
    long flags;
    FileItem item;

    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    item = ((FileItem) this.listener);

    // 0x3f spans all input bits; when none is set, every value keeps its else-branch default.
    if (((0x3fL & flags) != 0L)) {
      if ((flags & 0x21L) != 0 && item != null) {
        itemInfo = item.fileInfo;
      } else {
        itemInfo = null;
      }

      if ((flags & 0x23L) != 0) {
        if (item != null) {
          checked = item.checked;
        } else {
          checked = false;
        }
        if ((flags & 0x23L) != 0) {
          if (checked) {
            flags |= 0x2000L;
          } else {
            flags |= 0x1000L;
          }
        }
        // The thumbnail view is visible only for a checked item: checked gives 0 (VISIBLE) and
        // unchecked gives 8 (GONE).
        thumbVisibility = checked ? 0 : 8;
      } else {
        checked = false;
        thumbVisibility = 0;
      }

      if ((flags & 0x25L) != 0) {
        if (item != null) {
          selectMode = item.editMode;
        } else {
          selectMode = false;
        }
        if ((flags & 0x25L) != 0) {
          if (selectMode) {
            flags |= 0x8080L;
          } else {
            flags |= 0x4040L;
          }
        }
        // The checkbox is shown and enabled only in edit mode.
        checkVisibility = selectMode ? 0 : 8;
      } else {
        checkVisibility = 0;
        selectMode = false;
      }

      if ((flags & 0x29L) != 0) {
        boolean hideBottom;
        if (item != null) {
          hideBottom = item.hideBottom;
        } else {
          hideBottom = false;
        }
        if ((flags & 0x29L) != 0) {
          if (hideBottom) {
            flags |= 0x200L;
          } else {
            flags |= 0x100L;
          }
        }
        // hideBottom true gives 8, which removes the bottom row from the layout.
        bottomVisibility = hideBottom ? 8 : 0;
      } else {
        bottomVisibility = 0;
      }

      if ((flags & 0x31L) != 0) {
        if (item != null) {
          title = item.label;
        }
        // A null label counts as not empty, so the label stays visible
        boolean hasTitle = !(title != null ? title.isEmpty() : false);
        if ((flags & 0x31L) != 0) {
          if (hasTitle) {
            flags |= 0x800L;
          } else {
            flags |= 0x400L;
          }
        }
        // Example: label "" gives hasTitle false and visibility 8 (GONE); label "x", or null,
        // keeps it at 0.
        if (!hasTitle) {
          titleVisibility = 8;
        }
      }
    } else {
      title = null;
      itemInfo = null;
      thumbVisibility = 0;
      bottomVisibility = 0;
      selectMode = false;
      checkVisibility = 0;
      checked = false;
      titleVisibility = 0;
    }

    // Example: a field 8 change sets only 0x8, which only mask 0x29 contains, so only the bottom
    // row is rewritten.
    if ((flags & 0x25L) != 0) {
      this.checkBox.setVisibility(checkVisibility);
      this.checkBox.setEnabled(selectMode);
    }
    // The check state and the thumbnail view change together on bit 0x2.
    if ((flags & 0x23L) != 0) {
      CommonUtils.setCheckedState(this.checkBox, checked);
      this.thumbnail.setVisibility(thumbVisibility);
    }
    if ((flags & 0x21L) != 0) {
      CommonUtils.bindFileThumbnail(this.iconView, itemInfo);
    }
    if ((flags & 0x29L) != 0) {
      ((LinearLayout) this.bottomView).setVisibility(bottomVisibility);
    }
    // The label text and its visibility share mask 0x31, so a field 5 change updates both.
    if ((flags & 0x31L) != 0) {
      TextViewBindingAdapter.setText((TextView) this.labelView, title);
      ((TextView) this.labelView).setVisibility(titleVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 32 is bit 0x20, which every mask in executeBindings includes.
      this.dirtyFlags = 32L;
    }
    this.requestRebind();
  }
}
