/*
 * Binds one FileItem to an image cell made of a checkbox, two thumbnail views, a subtitle row and
 * a label text. setVariable registers the item and asks for a rebind, and onFieldChange turns each
 * observed field id into one dirty bit. executeBindings takes and clears the bits under the lock,
 * recomputes only the values whose masks those bits hit, and writes only those views. Bit 0x1 (new
 * item or field 0) and bit 0x40 (invalidateAll) are in every mask, so either one rebinds
 * everything.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.encryption.common.repository.BaseFileInfo;
import com.oplus.encryption.common.repository.EncryptionImageInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;
import com.oplus.encryption.main.browse.gallery.view.SquareFrameLayout;

import com.oplus.encryption.main.viewmodel.binding.FileItem;
import support.CommonUtils;

public final class EncryptedImageItemBindingImpl extends CheckFolderItemBaseBinding {

  /**
   * Pending-change bits: 0x1 to 0x20 come from setVariable and onFieldChange, and 0x40 from
   * invalidateAll; higher bits are only added to the local copy inside executeBindings.
   */
  public long dirtyFlags = -1L;

  public EncryptedImageItemBindingImpl(androidx.databinding.DataBindingComponent component, View rootView) {
    // Fills six view slots; slots 1 to 5 become the base-class views and slot 0 is the root square
    // frame.
    this(component, rootView,
      ViewDataBinding.mapBindings(component, rootView, 6, null, null));
  }

  private EncryptedImageItemBindingImpl(androidx.databinding.DataBindingComponent component, View rootView, Object[] bindViews) {
    super(component, rootView,
      (SingleCheckBox) bindViews[2],
      (ImageView) bindViews[4],
      (ImageView) bindViews[1],
      (LinearLayout) bindViews[3],
      (TextView) bindViews[5]);
    this.checkBox.setTag(null);
    this.imageView.setTag(null);
    ((ImageView) this.actionView).setTag(null);
    ((LinearLayout) this.subtitleView).setTag(null);
    ((SquareFrameLayout) bindViews[0]).setTag(null);
    this.titleView.setTag(null);
    this.setRootTag(rootView);
    // Replaces the initial -1 with 0x40 and requests the first full bind.
    this.invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int viewId, Object obj, int field) {
    // Only registration 0, the FileItem, is observed. Field 3 sets 0x4 (check state), 10 sets 0x2
    // (edit mode), 8 sets 0x8 (subtitle row), 5 sets 0x10 (label text) and 12 sets 0x20 (label
    // visibility). Any other id returns false, so no rebind is requested.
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
      } else if (field == 12) {
        synchronized (this) {
          this.dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Casts any variable to FileItem, whatever variableId is, moves the observed registration to
    // it and sets 0x1 so every view is rebound.
    FileItem item = ((FileItem) variable);
    this.updateRegistration(0, item);
    this.listener = item;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(7);
    this.requestRebind();
    return true;
  }

  @Override
  public final void executeBindings() {
    EncryptionImageInfo imageInfo;
    BaseFileInfo itemInfo;
    long flags;
    FileItem item;

    // Swaps the flags out under the same lock that onFieldChange uses, so a change arriving during
    // the bind sets a fresh bit for the next pass.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    item = ((FileItem) this.listener);

    String label = null;
    boolean checked;
    boolean selectMode;
    boolean checkEnabled;
    int checkVisibility;
    int subtitleVisibility;
    boolean showLabel;

    // 0x7f spans every input bit; when none is set, all values keep the defaults of the else
    // branch.
    if (((0x7fL & flags) != 0L)) {
      if ((flags & 0x41L) != 0) {
        if (item != null) {
          itemInfo = item.fileInfo;
        } else {
          itemInfo = null;
        }
        // A non-null fileInfo must be an EncryptionImageInfo for this cast; imageView receives it
        // as that type and actionView as the plain BaseFileInfo.
        imageInfo = itemInfo != null ? (EncryptionImageInfo) itemInfo : null;
      } else {
        itemInfo = null;
        imageInfo = null;
      }

      checked = (flags & 0x45L) != 0 && item != null ? item.checked : false;

      if ((flags & 0x43L) != 0) {
        if (item != null) {
          selectMode = item.editMode;
        } else {
          selectMode = false;
        }
        if ((flags & 0x43L) != 0) {
          if (selectMode) {
            flags |= 0x1100L;
          } else {
            flags |= 0x880L;
          }
        }
        // 0 is View.VISIBLE and 8 is View.GONE: the checkbox is shown and enabled only in edit
        // mode.
        checkVisibility = selectMode ? 0 : 8;
      } else {
        checkVisibility = 0;
        selectMode = false;
      }
      checkEnabled = selectMode;

      if ((flags & 0x49L) != 0) {
        boolean hideBottom;
        if (item != null) {
          hideBottom = item.hideBottom;
        } else {
          hideBottom = false;
        }
        if ((flags & 0x49L) != 0) {
          if (hideBottom) {
            flags |= 0x400L;
          } else {
            flags |= 0x200L;
          }
        }
        subtitleVisibility = hideBottom ? 8 : 0;
      } else {
        subtitleVisibility = 0;
      }

      if ((flags & 0x73L) != 0) {
        if (item != null) {
          showLabel = item.showLabel;
        } else {
          showLabel = false;
        }
        if ((flags & 0x73L) != 0) {
          if (showLabel) {
            flags |= 0x10000L;
          } else {
            flags |= 0x8000L;
          }
        }
      } else {
        showLabel = false;
      }
      if ((flags & 0x51L) != 0 && item != null) {
        label = item.label;
      }
    } else {
      itemInfo = null;
      imageInfo = null;
      checked = false;
      checkVisibility = 0;
      selectMode = false;
      checkEnabled = false;
      subtitleVisibility = 0;
      showLabel = false;
    }

    // The label is only allowed outside of select mode
    boolean labelAllowed;
    // Bit 0x10000 was set above only when showLabel is true; edit mode is then read again so that
    // the label is allowed only outside edit mode.
    if ((flags & 0x10000L) != 0L) {
      if (item != null) {
        selectMode = item.editMode;
      }
      if ((flags & 0x43L) != 0L) {
        if (selectMode) {
          flags |= 0x1100L;
        } else {
          flags |= 0x880L;
        }
      }
      labelAllowed = !selectMode;
    } else {
      labelAllowed = false;
    }

    if ((flags & 0x73L) != 0L) {
      if (!showLabel) {
        labelAllowed = false;
      }
      if ((flags & 0x73L) != 0L) {
        if (labelAllowed) {
          flags |= 0x4000L;
        } else {
          flags |= 0x2000L;
        }
      }
    } else {
      labelAllowed = false;
    }

    boolean hasLabel;
    // Bit 0x4000 means showLabel is true and edit mode is off. A null label counts as present
    // here, so only an empty string turns hasLabel false.
    if ((flags & 0x4000L) != 0L) {
      if (item != null) {
        label = item.label;
      }
      hasLabel = !(label != null ? label.isEmpty() : false);
    } else {
      hasLabel = false;
    }

    int labelVisibility;
    if ((flags & 0x73L) != 0L) {
      if (!labelAllowed) {
        hasLabel = false;
      }
      if ((flags & 0x73L) != 0L) {
        if (hasLabel) {
          flags |= 0x40000L;
        } else {
          flags |= 0x20000L;
        }
      }
      // Example: showLabel true, editMode false and label "a" give 0 (VISIBLE); editMode true, or
      // label "", gives 8 (GONE).
      labelVisibility = hasLabel ? 0 : 8;
    } else {
      labelVisibility = 0;
    }

    // Each view is written only when its mask meets the flags, so a change to one field leaves the
    // other views untouched.
    if ((flags & 0x43L) != 0L) {
      this.checkBox.setVisibility(checkVisibility);
      this.checkBox.setEnabled(checkEnabled);
    }
    if ((flags & 0x45L) != 0L) {
      CommonUtils.setCheckedState(this.checkBox, checked);
    }
    if ((flags & 0x41L) != 0L) {
      CommonUtils.bindFileThumbnail(this.imageView, imageInfo);
      CommonUtils.bindFileThumbnail((ImageView) this.actionView, itemInfo);
    }
    if ((flags & 0x49L) != 0L) {
      ((LinearLayout) this.subtitleView).setVisibility(subtitleVisibility);
    }
    if ((flags & 0x51L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, label);
    }
    if ((flags & 0x73L) != 0L) {
      this.titleView.setVisibility(labelVisibility);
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
      // 64 is bit 0x40, which every mask in executeBindings includes.
      this.dirtyFlags = 64L;
    }
    requestRebind();
  }
}
