/*
 * Checks the map screen MenuActivity shows for tag project_marker, starting from two orders of the
 * viewer's company: one internal and one not. The user's position is set through
 * Fragments.locatedAt before the activity starts. The screen counts as ready once 当前位置 shows.
 * Tapping the internal order's marker must show a window with its name, and tapping that window
 * must record an intent for DemandOrderDetails with the order's id.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The company's internal orders on the map (MenuActivity "project_marker", opened from the project status screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProjectMapTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void ordersAreMarkersWhoseWindowOpensTheOrder() {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        f.record("orders", "ordersid", "project_name", "配电房改造", "is_internal", "1", "user_company_id", "1",
                "order_status", "06", "latitude", "30.59", "longitude", "114.31");
        // Seeded with is_internal 0 at separate coordinates; the taps below target only the
        // internal order's point.
        f.record("orders", "ordersid", "project_name", "外包工程", "is_internal", "0", "user_company_id", "1",
                "order_status", "06", "latitude", "30.60", "longitude", "114.32");
        // Must run before start so the screen reads this position when it comes up.
        Fragments.locatedAt(30.58, 114.30);
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "project_marker"));
        TextureMapView map = menu.findViewById(R.id.qy_marker_map);
        assertTrue(Screen.dump(menu), waitFor(() -> shows(menu, "当前位置")));

        // the user taps where the order's marker is, once it is on the map
        assertTrue(waitFor(() -> {
            Point at = map.getMap().getProjection().toScreenLocation(new LatLng(30.59, 114.31));
            long now = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
            return shows(menu, "配电房改造");
        }));
        // Tapping the window's text is what records the details intent.
        tap(menu, "配电房改造");

        Intent details = opened(menu);
        assertEquals(DemandOrderDetails.class.getName(), details.getComponent().getClassName());
        // "1" is the id of the first seeded order, the internal one whose marker was tapped.
        assertEquals("1", details.getStringExtra("ordersid"));
    }
}
