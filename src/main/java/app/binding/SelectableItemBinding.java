package app.binding;

import android.view.View;

import com.oplus.encryption.main.viewmodel.binding.FileItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oplus.encryption.common.utils.ui.SingleCheckBox;

/**
 * Row binding with checkbox, divider, thumbnail and two texts; item is the one non-final field,
 * assigned by PhotoItemBindingImpl.setVariable and read in its executeBindings.
 */
public abstract class SelectableItemBinding extends ViewDataBinding {
  public FileItem item;
  public final SingleCheckBox checkBox;
  public final View divider;
  public final ImageView thumbnail;
  public final TextView titleText;
  public final TextView subtitleText;

  public SelectableItemBinding(Object component, View rootView, SingleCheckBox checkBox,
                               View divider, ImageView thumbnail, TextView titleText, TextView subtitleText) {
    super(component, rootView, 1);
    this.checkBox = checkBox;
    this.divider = divider;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
