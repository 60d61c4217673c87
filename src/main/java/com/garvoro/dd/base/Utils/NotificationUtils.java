/*
 * Builds and posts notifications under one notification ID, picking the Android O channel-based
 * builder or the compat builder by SDK level. Plain, progress, badge-count and tap-intent
 * notifications all go through the lazily cached NotificationManager. On O and later, each send
 * first registers the fixed "channel_1" channel, so the channel exists before the notification
 * that names it. Because every method posts with the same notificationId, a new notification
 * replaces the previous one from this instance.
 */
package com.garvoro.dd.base.Utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Service.NoticeCancelBroadcastReceiver;
import com.privirix.badges.IconBadgeNumManager;

public class NotificationUtils extends ContextWrapper {

    /**
     * Last channel created by createNotificationChannel or sendIconNumNotification;
     * setProcessNotify changes it after creating it.
     */
    private NotificationChannel channel;
    private int notificationId;
    /**
     * Stays 0 with the two-argument constructor; only sendIconNumNotification falls back to the
     * app icon in that case.
     */
    private int smallIconRes;
    private String ticker;
    private NotificationManager manager;

    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    public static final String channelDescription = "channelDescription";

    public NotificationUtils(Context context, int notificationId){
        super(context);

        this.notificationId = notificationId;
    }

    public NotificationUtils(Context context, int notificationId, int smallIconRes, String ticker) {
        super(context);

        this.notificationId = notificationId;
        this.smallIconRes = smallIconRes;
        this.ticker = ticker;
    }

    @SuppressLint("NewApi")
    public void createNotificationChannel(int importance){
        channel = new NotificationChannel(id, name, importance);
        channel.setDescription(channelDescription);
        getManager().createNotificationChannel(channel);
    }

    /**
     * Lazily fetched and cached; attachCancelIntent reads the field directly and relies on this
     * having run earlier in the same send.
     */
    public NotificationManager getManager(){
        if (manager == null){
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return manager;
    }

    @SuppressLint("NewApi")
    public Notification.Builder getChannelNotification(String title, String content, boolean isOnGoing){

        // Must be used after channel "channel_1" exists, since the builder names that channel ID.
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIconRes)
                .setAutoCancel(true)
                .setTicker(ticker)
                .setOngoing(isOnGoing)
                .setWhen(System.currentTimeMillis());
    }

    public NotificationCompat.Builder getNotification_25(String title, String content, boolean isOnGoing){

        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIconRes)
                .setAutoCancel(true)
                .setTicker(ticker)
                .setOngoing(isOnGoing)
                .setWhen(System.currentTimeMillis());
    }

    public void sendNotification(String title, String content, boolean isOnGoing){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel(NotificationManager.IMPORTANCE_HIGH);
            Notification notification = getChannelNotification(title, content, isOnGoing).build();
            getManager().notify(notificationId, notification);
        }else {
            Notification notification = getNotification_25(title, content, isOnGoing).build();
            getManager().notify(notificationId, notification);
        }
    }


    /**
     * Uses a separate "test" channel that shows badges, then lets IconBadgeNumManager attach the
     * count to a bare notification. Failures are printed and the notification is skipped.
     */
    public void sendIconNumNotification(int num, IconBadgeNumManager iconBadgeNumManager){
        Context context = MainApp.getContext();
        // Falls back to the application icon when no small icon was given, since a notification
        // needs one.
        int icon = smallIconRes != 0 ? smallIconRes : context.getApplicationInfo().icon;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = createTestChannel();
            channel.setDescription(channelDescription);
            getManager().createNotificationChannel(channel);

            try {
                Notification notification = new NotificationCompat.Builder(context, channel.getId())
                        .setSmallIcon(icon)
                        .build();
                notification = iconBadgeNumManager.setIconBadgeNum(MainApp.getInstance(), notification, num);

                getManager().notify(notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Notification notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(icon)
                        .build();
                notification = iconBadgeNumManager.setIconBadgeNum(MainApp.getInstance(), notification, num);

                getManager().notify(notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel createTestChannel() {
        NotificationChannel channel = new NotificationChannel("test", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        return channel;
    }

    /**
     * Posts the notification, then attachCancelIntent posts it again under the same ID with a
     * delete intent, so the second version replaces the first.
     */
    public void sendAndSetupIntent(String title, String content, PendingIntent pendingIntent, boolean isOnGoing){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel(NotificationManager.IMPORTANCE_HIGH);
            Notification.Builder builder = getChannelNotification(title, content, isOnGoing);

            builder.setDefaults(8);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            getManager().notify(notificationId, notification);

            attachCancelIntent(builder);
        }else {
            NotificationCompat.Builder builder = getNotification_25(title, content, isOnGoing);

            builder.setDefaults(8);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            getManager().notify(notificationId, notification);

            attachCancelIntent(builder);
        }
    }

    private void attachCancelIntent(NotificationCompat.Builder builder) {
        Intent cancelIntent = new Intent(getApplicationContext(), NoticeCancelBroadcastReceiver.class);
        cancelIntent.setAction("notice_cancel");
        cancelIntent.putExtra("id", notificationId);

        // The request code is the notification ID, so different IDs get separate pending intents;
        // FLAG_UPDATE_CURRENT refreshes the "id" extra when one already exists.
        builder.setDeleteIntent(PendingIntent.getBroadcast(getApplicationContext(), notificationId, cancelIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);

        manager.notify(notificationId, builder.build());
    }

    private void attachCancelIntent(Notification.Builder builder) {
        Intent cancelIntent = new Intent(getApplicationContext(), NoticeCancelBroadcastReceiver.class);
        cancelIntent.setAction("notice_cancel");
        cancelIntent.putExtra("id", notificationId);

        builder.setDeleteIntent(PendingIntent.getBroadcast(getApplicationContext(), notificationId, cancelIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);

        manager.notify(notificationId, builder.build());
    }

    /**
     * Progress is out of 100, e.g. 45 shows "45%" and a 45/100 bar; only-alert-once keeps repeated
     * updates silent after the first.
     */
    public void setProcessNotify(int progress, String title, String content, boolean isOnGoing){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel(NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            Notification.Builder builder = getChannelNotification(title,content,isOnGoing);

            builder.setOnlyAlertOnce(true);
            builder.setContentInfo(String.valueOf(progress) + "%").setProgress(100, progress, false);
            getManager().notify(notificationId, builder.build());
        }else {
            NotificationCompat.Builder builder = getNotification_25(title,content,isOnGoing);

            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            builder.setVibrate(new long[]{0});
            builder.setOnlyAlertOnce(true);
            builder.setContentInfo(String.valueOf(progress) + "%").setProgress(100, progress, false);
            getManager().notify(notificationId, builder.build());
        }

        // Reaching exactly 100 cancels the notification just posted, so the finished state is
        // never left on screen.
        if (progress == 100){
            getManager().cancel(notificationId);
        }
    }

    public void cancelAll(){
        getManager().cancelAll();
    }
}
