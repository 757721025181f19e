package com.oplus.encryption.brand.oneplus.safe.transfer;

import java.util.ArrayList;

/**
 * A one-element list holding just the notification runtime permission name.
 */
class NotificationPermissionAlert$1 extends ArrayList<String> {
    public final NotificationPermissionAlert this$0;

    public NotificationPermissionAlert$1(NotificationPermissionAlert this$0) {
        super();
        this.this$0 = this$0;

        add("android.permission.POST_NOTIFICATIONS");
    }
}
