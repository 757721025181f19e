/*
 * Abstract row binding with a checkbox, a divider, a round thumbnail and two texts. The views are
 * final and set once in the constructor, while item is left open for a subclass to assign. Passing
 * 1 to ViewDataBinding reserves one observed local field.
 */
package app.binding;

import android.view.View;

import com.oplus.encryption.main.viewmodel.binding.FileItem;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;

public abstract class RoundItemBinding extends ViewDataBinding {
  public FileItem item;
  public final SingleCheckBox checkBox;
  public final View divider;
  public final COUIRoundImageView thumbnail;
  public final TextView titleText;
  public final TextView subtitleText;

  public RoundItemBinding(Object component, View rootView, SingleCheckBox checkBox,
                         View divider, COUIRoundImageView thumbnail, TextView titleText,
                         TextView subtitleText) {
    super(component, rootView, 1);
    this.checkBox = checkBox;
    this.divider = divider;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
