/*
 * Saves a seller's store with a logo at a known point and sets the device's last known GPS
 * location near it. It then opens the store map from the mall home, taps the store's marker at its
 * projected screen point, then taps the store name, and checks that WZStoreActivity opens for that
 * seller. The map must have fetched the logo before the tap, and the main looper runs past the
 * camera's glide before the name is looked up.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nearby stores map, from the "附近店铺" row of the mall home (MenuActivity "near_store"). */
@RunWith(RobolectricTestRunner.class)
public class NearStoresTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void aStoresMarkerOpensTheStore() {
        Mall.signIn("13900000002", "买家", "2"); // user 1: the map's own marker carries the id "1"
        String seller = Mall.user("13900000001", "卖家", "9");
        // Wrapped in Mall.ok, so a save whose code is not "000" fails the test here; the uploaded
        // image's media id becomes the store's logo.
        Mall.ok(Mall.wz().sellerSave(Mall.json("user_id", seller, "name", "德力电料", "latitude", "30.2800", "longitude", "120.1600",
                "logo", Mall.upload("logo.png").getMediaid())));
        // Both location permissions are granted, and the last known location 30.2741, 120.1551
        // lies about 0.0059° of latitude and 0.0049° of longitude south-west of the store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity home = Mall.start(MainActivity.class, new Intent());
        assertTrue(Mall.waitFor(() -> Mall.shows(home, "附近店铺")));
        Screen.click(home, R.id.wz_home_near_store);
        MenuActivity map = Mall.next(home, MenuActivity.class);
        // Polls the backend's request log until the logo image, whose path ends in
        // "/upload/media/1.png", has been fetched.
        assertTrue(Mall.waitFor(() -> backend.server().requests.stream().anyMatch(p -> p.endsWith("/upload/media/1.png"))));
        Screen.idleUntil(() -> false, Duration.ofSeconds(1)); // the logo becomes the store's marker

        TextureMapView view = Screen.view(map, R.id.map);
        // 30.28, 120.16 are the saved "30.2800", "120.1600"; the projection turns them into the
        // pixel where the marker is drawn.
        Point store = view.getMap().getProjection().toScreenLocation(new LatLng(30.28, 120.16));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a single tap on the marker under that
        // point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, store.x, store.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, store.x, store.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the camera glides to the marker
        assertTrue(Mall.waitFor(() -> Mall.shows(map, "德力电料")));

        ((android.view.View) Mall.withText(map, "德力电料").getParent()).performClick();
        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(WZStoreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(seller, opened.getStringExtra("user_id"));
    }
}
