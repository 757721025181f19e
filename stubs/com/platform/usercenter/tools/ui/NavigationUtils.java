// Stand-in for the account SDK's navigation-bar inset helper.
package com.platform.usercenter.tools.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;

public final class NavigationUtils {
    private NavigationUtils() {
    }

    /** Pads the root view's bottom by the navigation bar inset and hands the insets on. */
    public static WindowInsets applyNavigationBarPadding(Context context, View rootView, View view, WindowInsets insets) {
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
        return insets;
    }
}
