package com.privirix.badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The launcher badge count is carried the way the phone's launcher reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class IconBadgeNumManagerTest {

    @Test
    public void stockLauncherGetsTheNotificationNumber() throws Exception {
        Notification notification = new Notification();
        Notification result = new IconBadgeNumManager()
                .setIconBadgeNum(RuntimeEnvironment.getApplication(), notification, 4);
        assertEquals(4, result.number);
    }

    @Test
    public void oppoHasNoBadgeAndSaysSo() {
        ShadowBuild.setManufacturer("OPPO");
        try {
            new IconBadgeNumManager().setIconBadgeNum(RuntimeEnvironment.getApplication(), new Notification(), 4);
            fail("OPPO badges are not supported");
        } catch (Exception e) {
            assertEquals("not support : oppo", e.getMessage());
        }
    }
}
