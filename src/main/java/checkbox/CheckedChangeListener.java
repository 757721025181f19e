package checkbox;

import android.widget.CompoundButton;

import com.heytap.cloudkit.libpay.widget.TaldeLiaButtonLayout;

/** Keeps the pay layout's agreement flag in step with its checkbox. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TaldeLiaButtonLayout layout;

    public CheckedChangeListener(TaldeLiaButtonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        layout.checked = isChecked;
    }
}
