/*
 * Binds an image list row to a FileItem: thumbnail, title from the media path, size subtitle,
 * checkbox, a selection marker and a divider. setVariable registers the item on observer slot 0.
 * onFieldChange maps the item's property ids to dirty bits: 0 to 1, 3 to 2, 10 to 4 and 11 to 8.
 * invalidateAll sets 16. executeBindings takes the bits under the lock and touches only the views
 * whose masks they hit.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import support.CommonUtils;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.repository.BaseFileInfo;
import com.oplus.encryption.common.repository.MediaItemInfo;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.encryption.main.viewmodel.binding.FileItem;

public final class ItemBrowserImageListBinding extends RoundItemBinding {
    /**
     * The round image at index 2, shown only while the item is checked.
     */
    public final COUIRoundImageView mboundView2;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 16.
     */
    public long mDirtyFlags = -1L;

    public ItemBrowserImageListBinding(DataBindingComponent component, View view) {
        // Maps 7 views: 0 root ConstraintLayout, 1 thumbnail, 2 selection marker, 3 checkbox, 4
        // title, 5 subtitle, 6 divider.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, null));
    }

    private ItemBrowserImageListBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (SingleCheckBox)views[3], (View)views[6],  (COUIRoundImageView)views[1], (TextView)views[4], (TextView)views[5]);
        this.checkBox.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.thumbnail.setTag((Object)null);
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.mboundView2 = (COUIRoundImageView)views[2];
        this.mboundView2.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        FileItem fileItem = (FileItem)variable;
        // Slot 0 now follows this item, so its property changes reach onFieldChange.
        this.updateRegistration(0, fileItem);
        this.item = fileItem;
        synchronized(this) {
            // Bit 1 is in every mask below, so a new item refreshes the whole row.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        this.requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean selected = false;
        boolean selectable = false;
        String path = null;
        boolean showDivider = false;
        int selectedVisibility = 0;
        int checkBoxVisibility = 0;
        MediaItemInfo mediaInfo = null;
        BaseFileInfo fileInfo = null;
        FileItem fileItem = this.item;
        int dividerVisibility = 0;
        // 31 covers bits 1 through 16; each inner block then tests its own narrower mask.
        if ((31L & flags) != 0L) {
            long extraFlags;
            // 25 is 16|8|1: the divider follows showDivider, and a null item gives false, which
            // means GONE.
            if ((flags & 25L) != 0L) {
                if (fileItem != null) {
                    showDivider = fileItem.showDivider;
                }

                if ((25L & flags) != 0L) {
                    if (showDivider) {
                        flags |= 4096L;
                    } else {
                        flags |= 2048L;
                    }
                }

                if (!showDivider) {
                    dividerVisibility = 8;
                }
            }

            // 17 is 16|1, so no single field bit refreshes the thumbnail, title or size. Only a
            // new item or full invalidation does.
            if ((17L & flags) != 0L) {
                if (fileItem != null) {
                    fileInfo = fileItem.fileInfo;
                }

                if (fileInfo != null) {
                    // The file info is read as MediaItemInfo to get the path. With no item or no
                    // info, both path and mediaInfo stay null.
                    mediaInfo = (MediaItemInfo) fileInfo;
                }

                if (mediaInfo != null) {
                    path = mediaInfo.getPath();
                }
            }

            // 19 is 16|2|1: checked drives both the checkbox state and the selection marker.
            if ((19L & flags) != 0L) {
                if (fileItem != null) {
                    selected = fileItem.checked;
                }

                if ((19L & flags) != 0L) {
                    if (selected) {
                        extraFlags = 256L;
                    } else {
                        extraFlags = 128L;
                    }

                    flags |= extraFlags;
                }

                // Example: checked true shows the marker (0); false hides it (8).
                if (selected) {
                    selectedVisibility = 0;
                } else {
                    selectedVisibility = 8;
                }
            }

            // 21 is 16|4|1: editMode decides both the checkbox's visibility and whether it is
            // enabled.
            if ((flags & 21L) != 0L) {
                if (fileItem != null) {
                    selectable = fileItem.editMode;
                }

                if ((21L & flags) != 0L) {
                    if (selectable) {
                        extraFlags = 1088L;
                    } else {
                        extraFlags = 544L;
                    }

                    flags |= extraFlags;
                }

                // Example: editMode false gives a GONE, disabled checkbox; true gives a VISIBLE,
                // enabled one.
                if (!selectable) {
                    checkBoxVisibility = 8;
                }
            }
        }

        if ((21L & flags) != 0L) {
            this.checkBox.setVisibility(checkBoxVisibility);
            this.checkBox.setEnabled(selectable);
        }

        if ((19L & flags) != 0L) {
            CommonUtils.setCheckedState(this.checkBox, selected);
            this.mboundView2.setVisibility(selectedVisibility);
        }

        if ((25L & flags) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }

        if ((17L & flags) != 0L) {
            // The thumbnail takes the raw fileInfo, the size text takes the MediaItemInfo and the
            // title shows the path. All three are null when no item is bound.
            CommonUtils.bindFileThumbnail(this.thumbnail, fileInfo);
            TextViewBindingAdapter.setText(this.titleText, path);
            CommonUtils.setFileSizeText(this.subtitleText, mediaInfo);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            FileItem fileItem = (FileItem)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            } else if (fieldId == 3) {
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            } else if (fieldId == 10) {
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            } else if (fieldId == 11) {
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                    return true;
                }
            } else {
                return false;
            }
        }
    }
}
