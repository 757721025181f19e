/*
 * Shows one payment-channel row with an icon, a title and a checkbox. It implements Checkable by
 * passing every check-state call to that checkbox, so the checkbox alone holds whether the row is
 * checked.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.cloudkit.libpay.coui.core.CloudCardListSelectedItemLinearLayout;

import app.resources.drawable.LayoutRes;

public class TaldeLiaChannelView extends CloudCardListSelectedItemLinearLayout implements Checkable {

    public final ImageView icon;
    public final TextView title;
    public final CheckBox checkBox;

    public TaldeLiaChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaldeLiaChannelView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, 0);

        // The inflated layout must supply the platform icon, title and checkbox ids. If one is
        // missing, findViewById returns null and the setters and check calls below throw.
        inflate(context, LayoutRes.cloudkit_view_pay_channel, this);
        icon = (ImageView) findViewById(android.R.id.icon);
        title = (TextView) findViewById(android.R.id.title);
        checkBox = (CheckBox) findViewById(android.R.id.checkbox);
    }

    public void setIcon(int drawable) {
        icon.setImageResource(drawable);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * No separate flag is kept here: reading, setting and toggling the state all go through the
     * checkbox.
     */
    @Override
    public final boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public final void toggle() {
        checkBox.toggle();
    }
}
