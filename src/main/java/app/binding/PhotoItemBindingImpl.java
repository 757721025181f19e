/*
 * Binds one FileItem to a photo list row: a checkbox, a divider, a thumbnail, the media path as
 * title and the file size as subtitle. setVariable stores the item in the base-class field, and
 * onFieldChange records observed field changes as dirty bits. executeBindings swaps the bits out
 * under the lock, recomputes what their masks select and writes only those views.
 * hasPendingBindings reports whether any bit is waiting.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.encryption.common.repository.BaseFileInfo;
import com.oplus.encryption.common.repository.MediaItemInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

import com.oplus.encryption.main.viewmodel.binding.FileItem;
import support.CommonUtils;

/**
 * Dirty bits: 0x1 new item or field 0, 0x2 field 10, 0x4 field 3, 0x8 field 11, 0x10 full refresh
 * from invalidateAll.
 */
public final class PhotoItemBindingImpl extends SelectableItemBinding {

  public long dirtyFlags = -1L;

  public PhotoItemBindingImpl(androidx.databinding.DataBindingComponent component, View rootView) {
    this(component, rootView,
      ViewDataBinding.mapBindings(component, rootView, 6, null, null));
  }

  /**
   * Slot 0 is the root ConstraintLayout; slots 1 to 5 become the base-class thumbnail, checkbox,
   * title, subtitle and divider.
   */
  private PhotoItemBindingImpl(androidx.databinding.DataBindingComponent component, View rootView, Object[] bindViews) {
    super(component, rootView,
      (SingleCheckBox) bindViews[2],
      (View) bindViews[5],
      (ImageView) bindViews[1],
      (TextView) bindViews[3],
      (TextView) bindViews[4]);
    this.checkBox.setTag(null);
    this.divider.setTag(null);
    this.thumbnail.setTag(null);
    ((ConstraintLayout) bindViews[0]).setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.setRootTag(rootView);
    this.invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int viewId, Object obj, int field) {
    // Any field id not listed returns false, so no rebind is requested for it.
    if (viewId == 0) {
      FileItem item = (FileItem) obj;
      if (field == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
        }
        return true;
      } else if (field == 10) {
        synchronized (this) {
          this.dirtyFlags |= 0x2L;
        }
        return true;
      } else if (field == 3) {
        synchronized (this) {
          this.dirtyFlags |= 0x4L;
        }
        return true;
      } else if (field == 11) {
        synchronized (this) {
          this.dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Casts any variable to FileItem, whatever variableId is.
    FileItem item = ((FileItem) variable);
    this.updateRegistration(0, item);
    this.item = item;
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
    boolean isSelect;
    BaseFileInfo itemInfo;
    MediaItemInfo mediaItemInfo;
    int divVisibility;
    int chkVisibility;
    boolean selectMode;
    boolean showDivider;
    String originUri;
    long flags;
    FileItem item;

    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    item = this.item;
    // All outputs get defaults first; each one reaches a view only under the same mask that
    // computed it.
    itemInfo = null;
    mediaItemInfo = null;
    isSelect = false;
    divVisibility = 0;
    chkVisibility = 0;
    selectMode = false;
    showDivider = false;
    originUri = null;

    // 0x1f spans every input bit; when none is set, nothing is read from the item.
    if (((flags & 0x1fL) != 0L)) {
      if ((flags & 0x19L) != 0) {
        if (item != null) {
          showDivider = item.showDivider;
        }
        if ((flags & 0x19L) != 0) {
          if (showDivider) {
            flags |= 0x400L;
          } else {
            flags |= 0x200L;
          }
        }
        // showDivider true gives 0 (VISIBLE) and false gives 8 (GONE).
        divVisibility = showDivider ? 0 : 8;
      }
      if ((flags & 0x11L) != 0) {
        if (item != null) {
          itemInfo = item.fileInfo;
        }
        // A non-null fileInfo must be a MediaItemInfo for this cast; a null item or fileInfo
        // leaves both infos and the title path null.
        if (itemInfo != null) {
          mediaItemInfo = (MediaItemInfo) itemInfo;
        }
        if (mediaItemInfo != null) {
          originUri = mediaItemInfo.getPath();
        }
      }
      if ((flags & 0x15L) != 0) {
        if (item != null) {
          isSelect = item.checked;
        }
      }
      if ((flags & 0x13L) != 0) {
        if (item != null) {
          selectMode = item.editMode;
        }
        if ((flags & 0x13L) != 0) {
          if (selectMode) {
            flags |= 0x140L;
          } else {
            flags |= 0xA0L;
          }
        }
        // The checkbox is shown and enabled only in edit mode; editMode false gives 8 (GONE).
        chkVisibility = selectMode ? 0 : 8;
      }
    }

    if ((flags & 0x13L) != 0) {
      this.checkBox.setVisibility(chkVisibility);
      this.checkBox.setEnabled(selectMode);
    }
    if ((flags & 0x15L) != 0) {
      CommonUtils.setCheckedState(this.checkBox, isSelect);
    }
    if ((flags & 0x19L) != 0) {
      this.divider.setVisibility(divVisibility);
    }
    // The thumbnail, the path title and the size text all depend on fileInfo, so bit 0x1 or 0x10
    // refreshes all three together; setFileSizeText receives null when there is no MediaItemInfo.
    if ((flags & 0x11L) != 0) {
      CommonUtils.bindFileThumbnail(this.thumbnail, itemInfo);
      TextViewBindingAdapter.setText(this.titleText, originUri);
      CommonUtils.setFileSizeText(this.subtitleText, mediaItemInfo);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 16 is bit 0x10, which every mask in executeBindings includes.
      dirtyFlags = 16;
    }
    requestRebind();
  }
}
