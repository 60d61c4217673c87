package com.garvoro.dd.bdb.Service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told by NotificationUtils ("notice_cancel", extra "id") when the user dismisses a notice, and
 * removes the notification posted under that id.
 */
public class NoticeCancelBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notice_cancel".equals(intent.getAction())) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(intent.getIntExtra("id", -1));
            }
        }
    }
}
