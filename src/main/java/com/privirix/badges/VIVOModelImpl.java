/*
 * Badge-count model for vivo that never sets a count: every call to setIconBadgeNum fails.
 */
package com.privirix.badges;

import android.app.Application;
import android.app.Notification;
import android.support.annotation.NonNull;

public class VIVOModelImpl implements IconBadgeNumModel {

    @Override
    public Notification setIconBadgeNum(
            @NonNull Application application, Notification notification, int num
    ) throws Exception {
        // Callers must handle this checked exception.
        throw new Exception("not support : vivo");
    }
}
