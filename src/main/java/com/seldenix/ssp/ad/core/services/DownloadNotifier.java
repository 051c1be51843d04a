/*
 * Shows download progress and completion notifications on a silent "download_channel_id" channel.
 * The constructor gets the NotificationManager from the application context, or the fallback
 * context if there is no application. On Android O and later it also creates the channel.
 * notificationsEnabled becomes true only when a context exists, and on O and later only when the
 * manager is also non-null. Progress updates reuse one cached builder per notification id.
 * cancelNotification and showCompletedNotification both drop that cached entry. Progress
 * notifications carry click and cancel PendingIntents that start YTSDKDownloadService with the id
 * as an extra.
 */
package com.seldenix.ssp.ad.core.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.storage.NotificationIntentFactory;
import com.seldenix.ssp.ad.text.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class DownloadNotifier {
    /**
     * Builders cached by notification id, so repeated progress calls for one download update the
     * same notification state.
     */
    private Map<Integer, NotificationCompat.Builder> builders;
    public NotificationManager notificationManager;
    public boolean notificationsEnabled;
    private NotificationChannel downloadChannel;

    public DownloadNotifier() {
        this.notificationsEnabled = false;
        this.builders = new HashMap<>();
        Context notificationContext = getNotificationContext();
        if (notificationContext != null) {
            // "notification" is the string value of Context.NOTIFICATION_SERVICE.
            this.notificationManager = (NotificationManager) notificationContext.getSystemService("notification");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.downloadChannel = new NotificationChannel("download_channel_id", "Download Channel", 2);
                this.downloadChannel.enableLights(false);
                this.downloadChannel.enableVibration(false);
                this.downloadChannel.setSound(null, null);
                // On Android O and later, a null manager returns here before notificationsEnabled
                // is set, so every show and cancel call becomes a no-op.
                if (this.notificationManager == null) {
                    return;
                }
                this.notificationManager.createNotificationChannel(this.downloadChannel);
            }
            this.notificationsEnabled = true;
        }
    }

    /**
     * Returns the cached builder for this id, or creates and caches a new one; returns null
     * without caching when no context is available.
     */
    public final NotificationCompat.Builder getBuilder(int notificationId) {
        if (this.builders.containsKey(notificationId)) {
            return this.builders.get(notificationId);
        }
        Context context = getNotificationContext();
        if (context == null) {
            return null;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download_channel_id").setSmallIcon(context.getResources().getIdentifier("nmadssp_icon_shuffle_on", "drawable", context.getPackageName())).setPriority(2).setOnlyAlertOnce(true).setSound(null).setVibrate(null).setAutoCancel(false).setOngoing(false);
        this.builders.put(notificationId, builder);
        return builder;
    }

    public final void cancelNotification(int notificationId) {
        if (this.notificationsEnabled && this.notificationManager != null) {
            this.notificationManager.cancel(notificationId);
            // Removing the builder means a later progress call with the same id starts from a
            // fresh builder.
            this.builders.remove(Integer.valueOf(notificationId));
        }
    }

    public final void showProgressNotification(int notificationId, int progress, int max, String title, String text) {
        if (this.notificationsEnabled && this.notificationManager != null) {
            NotificationCompat.Builder builder = getBuilder(notificationId);
            if (builder == null) {
                return;
            }
            // A negative progress or max keeps whatever bar the cached builder already had; (50,
            // 100) shows 50 of 100, while (-1, 100) leaves the bar unchanged.
            if (!(progress < 0 || max < 0)) {
                builder.setProgress(max, progress, false);
            }
            // Null or empty title and text likewise keep the values from earlier calls on the
            // cached builder.
            if (StringUtils.isNotEmpty(new String[]{title})) {
                builder.setContentTitle(title);
            }
            if (StringUtils.isNotEmpty(new String[]{text})) {
                builder.setContentText(text);
            }
            Intent intent = new Intent(getNotificationContext(), YTSDKDownloadService.class);
            intent.setAction("SA_TARGET_YT_NOTIFICATION_CLICK");
            intent.putExtra("NOTIFICATION_ID", notificationId);
            // Both PendingIntents use the id as request code; PendingIntent matching ignores
            // extras, so the two intents are kept apart by their different actions, and downloads
            // are kept apart by the request code.
            PendingIntent service = PendingIntent.getService(getNotificationContext(), notificationId, intent, 201326592);
            Intent intent2 = new Intent(getNotificationContext(), YTSDKDownloadService.class);
            intent2.setAction("SA_TARGET_YT_NOTIFICATION_CANCEL");
            intent2.putExtra("NOTIFICATION_ID", notificationId);
            PendingIntent service2 = PendingIntent.getService(getNotificationContext(), notificationId, intent2, 201326592);
            notificationManager.notify(notificationId, builder.setPriority(2).setContentIntent(service).setDeleteIntent(service2).build());
        }
    }

    public final void showCompletedNotification(int notificationId, File file, String title, String text) {
        if (notificationsEnabled && notificationManager != null) {
              Notification notification;

            // A fresh builder is used rather than getBuilder, so the progress bar and intents of
            // the cached builder do not carry over into the completed notification.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getNotificationContext(), "download_channel_id")
            		.setSmallIcon(getNotificationContext().getResources().getIdentifier("nmadssp_icon_shuffle_on", "drawable", getNotificationContext().getPackageName()))
            		.setPriority(2).setOnlyAlertOnce(true).setSound(null).setVibrate(null).setAutoCancel(false).setOngoing(false);

            if (builder == null) {
                return;
            }
            // Unlike the progress path, title and text are set even when null or empty.
            builder.setContentTitle(title).setContentText(text);
            if (file != null) {
                // With a null file the completed notification has no tap action.
                builder.setContentIntent(NotificationIntentFactory.getInstance().createPendingIntent(file));
            }
            notification = builder.build();
            notification.flags &= -3;
            notification.flags |= 16;
            notificationManager.notify(notificationId, notification);
            // The cached builder is dropped so that a later download reusing this id starts clean.
            builders.remove(Integer.valueOf(notificationId));
        }
    }

    public static Context getNotificationContext() {
        Context application = SDKApplicationUtils.getInstance().getApplication();
        return application == null ? SDKApplicationUtils.getInstance().getContext() : application;
    }
}
