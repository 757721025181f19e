// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter of the data binding adapters library.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Sets the check state only when it differs, so an unchanged row does not replay its animation. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
