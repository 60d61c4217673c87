/*
 * Stores an icon badge count inside the given notification by reflection and returns that same
 * notification, failing when the notification is null.
 */
package com.privirix.badges;

import android.app.Application;
import android.app.Notification;
import android.support.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class XiaoMiModelImpl implements IconBadgeNumModel {

    @Override
    public Notification setIconBadgeNum(
            @NonNull Application application, Notification notification, int num
    ) throws Exception {
        // A null notification has nowhere to hold the count, so it is rejected.
        if (notification != null) {
            // MIUI keeps the badge count on the hidden extraNotification object
            Field field = notification.getClass()
                    .getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            // A missing field or method, as on builds without them, throws and propagates to the
            // caller.
            Method method = extraNotification.getClass()
                    .getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, num);
            return notification;
        } else {
            throw new Exception("Xiaomi phones must send notification");
        }
    }
}
