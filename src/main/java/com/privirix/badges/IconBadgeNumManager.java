package com.privirix.badges;

import android.app.Application;
import android.app.Notification;
import android.os.Build;
import android.support.annotation.NonNull;

/**
 * Sets the app icon's badge count on a notification the way the phone's launcher reads it: the
 * Xiaomi, OPPO and VIVO models by manufacturer, and on other phones the notification's own number,
 * which the stock launcher shows.
 */
public class IconBadgeNumManager implements IconBadgeNumModel {

    private IconBadgeNumModel model;

    @Override
    public Notification setIconBadgeNum(@NonNull Application application, Notification notification, int num) throws Exception {
        if (model == null) {
            model = getModel(Build.MANUFACTURER);
        }
        return model.setIconBadgeNum(application, notification, num);
    }

    private IconBadgeNumModel getModel(String manufacturer) {
        String name = manufacturer == null ? "" : manufacturer.toLowerCase();
        if (name.contains("xiaomi")) {
            return new XiaoMiModelImpl();
        } else if (name.contains("oppo")) {
            return new OPPOModelImpl();
        } else if (name.contains("vivo")) {
            return new VIVOModelImpl();
        }
        return new IconBadgeNumModel() {
            @Override
            public Notification setIconBadgeNum(@NonNull Application application, Notification notification, int num) throws Exception {
                if (notification == null) {
                    throw new Exception("the badge count needs a notification");
                }
                notification.number = num;
                return notification;
            }
        };
    }
}
