/*
 * Holds the notification-posting permission as a one-item list, and keeps the alert given to the
 * constructor alongside it.
 */
package com.oplus.encryption.brand.oneplus.safe.transfer;

import java.util.ArrayList;

class NotificationPermissionList extends ArrayList<String> {
    public final NotificationPermissionAlert alert;

    public NotificationPermissionList(NotificationPermissionAlert alert) {
        super();
        this.alert = alert;

        add("android.permission.POST_NOTIFICATIONS");
    }
}
