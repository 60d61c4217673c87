package com.privirix.badges;

import android.app.Application;
import android.app.Notification;
import android.support.annotation.NonNull;

/**
 * One launcher's way of carrying the app icon's badge count on a notification.
 */
public interface IconBadgeNumModel {
    Notification setIconBadgeNum(@NonNull Application application, Notification notification, int num) throws Exception;
}
