package com.garvoro.dd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Not a test: "runs the app" under Robolectric, from the launcher activity the manifest names, and
 * prints each screen it reaches (following the activities it starts).
 *   mvn -q test -Dtest=RunApp -Dapp.server=PORT [-Dapp.wait=3000]
 * -Dapp.server=PORT starts the server stand-in in-process on PORT (0 = a free port) and points the
 * app's HTTP at it (http.proxyHost/http.proxyPort). The device has granted the location permission
 * the splash screen asks for. (The name matches none of surefire's test patterns, so a plain
 * "mvn test" skips it.)
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        AppServer backend = null;
        String port = System.getProperty("app.server", "");
        if (!port.isEmpty()) {
            backend = new AppServer(Integer.parseInt(port));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            long waitMs = Long.parseLong(System.getProperty("app.wait", "3000"));
            for (int screens = 0; next != null && screens < 5; screens++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs)); // the splash delay
                Screen.idleUntil(() -> false, Duration.ofMillis(waitMs)); // background work and its replies
                System.out.println(Screen.dump(activity));
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (backend != null) System.out.println("backend saw: " + backend.requests);
        } finally {
            if (backend != null) backend.close();
        }
    }
}
