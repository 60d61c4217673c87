package com.garvoro.dd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Not a test: "runs the app" under Robolectric and prints the launcher screen.
 *   mvn -q test -Dtest=RunApp -Dapp.server=PORT [-Dapp.wait=3000]
 * -Dapp.server=PORT starts the server stand-in in-process on PORT (0 = a free port) and points the
 * app's HTTP at it (http.proxyHost/http.proxyPort); without it the app talks to whatever proxy the
 * pom's app.proxyHost/app.proxyPort give. (The name matches none of surefire's test patterns, so a
 * plain "mvn test" skips it.)
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /** Before Robolectric builds the application: say which classes the manifest names are not compiled yet. */
    @BeforeClass
    public static void inTheBuild() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        List<String> missing = new ArrayList<>();
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        Matcher launcher = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>(?:(?!</intent-filter>).)*category.LAUNCHER", Pattern.DOTALL).matcher(manifest);
        for (Matcher m : new Matcher[]{app, launcher}) {
            if (!m.find()) continue;
            String name = m.group(1).startsWith(".") ? "com.garvoro.dd" + m.group(1) : m.group(1);
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) System.out.println("Not in the build yet (not compiled, see the includes in pom.xml): " + missing);
        Assume.assumeTrue("not in the build yet: " + missing, missing.isEmpty());
    }

    @Test
    public void run() throws Exception {
        AppServer backend = null;
        String port = System.getProperty("app.server", "");
        if (!port.isEmpty()) {
            backend = new AppServer(Integer.parseInt(port));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        }
        System.out.println("http.proxyHost=" + System.getProperty("http.proxyHost")
                + " http.proxyPort=" + System.getProperty("http.proxyPort"));
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (launch == null) throw new AssertionError("no launcher activity in the manifest");
            Class<? extends Activity> cls =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            long waitMs = Long.parseLong(System.getProperty("app.wait", "3000"));
            Screen.idleUntil(() -> false, Duration.ofMillis(waitMs)); // let background work land
            System.out.println(Screen.dump(activity));
            if (backend != null) System.out.println("backend saw: " + backend.requests);
        } finally {
            if (backend != null) backend.close();
        }
    }
}
