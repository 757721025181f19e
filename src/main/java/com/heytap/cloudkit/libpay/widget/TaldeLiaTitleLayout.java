/*
 * Provides a vertical header that inflates an icon, a title and a summary. It starts with the
 * cloud icon and the upgrade-cloud-space title, and its setters replace those defaults and show or
 * hide the summary.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources.drawable.DrawableResources;
import app.resources.drawable.LayoutRes;
import resources.StringRes;

public class TaldeLiaTitleLayout extends LinearLayoutCompat {

    public final ImageView icon;
    public final TextView title, summary;

    public TaldeLiaTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaldeLiaTitleLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, 0);

        setOrientation(VERTICAL);

        inflate(context, LayoutRes.cloudkit_layout_pay_title, this);

        icon = (ImageView) findViewById(android.R.id.icon);
        icon.setImageResource(DrawableResources.cloudkit_heytap_cloud);
        title = (TextView) findViewById(android.R.id.title);
        // setText with a string resource id looks the text up from the app's resources.
        title.setText(StringRes.cloudkit_upgrade_cloud_space);
        summary = (TextView) findViewById(android.R.id.summary);
    }

    public void setIcon(int drawable) {
        icon.setImageResource(drawable);
    }

    public void setSummary(CharSequence title) {
        // For null or empty text the summary is hidden with GONE, so it takes no space, and its
        // previous text is left as it was. Any other text is set and shown.
        if (TextUtils.isEmpty(title)) {
            summary.setVisibility(GONE);
        } else {
            summary.setText(title);
            summary.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }
}
