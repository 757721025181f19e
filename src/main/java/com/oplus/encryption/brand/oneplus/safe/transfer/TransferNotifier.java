/*
 * Builds and posts the ongoing notification for the old-data transfer. It uses a low-importance
 * channel, a progress bar out of 100 and a tap action that opens the dialog activity in a new
 * task. Each new instance registers the channel and prepares one builder. showProgress rebuilds
 * from that builder, posts the result under the fixed id and stores it in the shared static field,
 * so other code can reach the last notification built. cancel removes the notification by the same
 * id.
 */
package com.oplus.encryption.brand.oneplus.safe.transfer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.oplus.encryption.R;
import com.oplus.encryption.common.DrawableRes;

/**
 * The ongoing notification (id 4000) of the old-data transfer. Tapping it opens DialogActivity,
 * which asks whether to stop the transfer.
 */
public final class TransferNotifier {
    /**
     * Every instance registers a channel with this same id, so later instances refer to the
     * channel that is already there.
     */
    private static final String CHANNEL_ID = "old_data_transfer";
    private static final int NOTIFICATION_ID = 4000;

    /**
     * The transfer notification last built for a screen, kept while the transfer runs.
     */
    public static Notification notification;
    /**
     * Whether the system draws a custom progress view in notifications; the platform has none.
     */
    public static boolean customProgressSupported = false;

    public final NotificationManager notificationManager;
    public final NotificationCompat.Builder builder;
    public boolean customProgress;
    public RemoteViews customProgressView;
    /**
     * Stays at -1 until showProgress runs once; after that it holds the last value posted.
     */
    public int lastProgress = -1;

    public TransferNotifier(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        // Each constructor call registers the channel again; this has to happen before any notify
        // on this channel id.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.old_data_transfer_title), NotificationManager.IMPORTANCE_LOW));
        // The activity is named by a class string, so it is found by name when the notification is
        // tapped.
        Intent stopIntent = new Intent().setClassName(context, "com.oplus.encryption.brand.oneplus.safe.view.DialogActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(DrawableRes.ic_icon_safe_notice)
                .setContentTitle(context.getString(R.string.old_data_transfer_title))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE));
    }

    public void showProgress(int progress) {
        // The bar is determinate with a maximum of 100; for example, progress 40 draws the bar 40
        // percent full.
        builder.setProgress(100, progress, false);
        // The custom view is used only when the flag is set and a view has been given; otherwise
        // the standard layout stays.
        if (customProgress && customProgressView != null) {
            builder.setCustomContentView(customProgressView);
        }
        // The notification is rebuilt on every call, so the static field holds whatever this
        // method posted last.
        notification = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        lastProgress = progress;
    }

    public void cancel() {
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
