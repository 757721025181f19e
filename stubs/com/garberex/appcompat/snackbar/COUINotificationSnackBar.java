// Stand-in for the COUI UI library's notification-style snack bar.
package com.garberex.appcompat.snackbar;

import android.content.Context;

public class COUINotificationSnackBar extends COUISnackBar {
    public COUINotificationSnackBar(Context context) {
        super(context);
    }
}
