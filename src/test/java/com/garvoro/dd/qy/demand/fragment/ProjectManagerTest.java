/*
 * Checks the project manager profile that MenuActivity shows for tag project_manager, started with
 * an order id, a bid id and the manager's user id. It seeds a manager with a mobile and a project
 * count, one comment on him, an order and a bid naming him. It then checks, in order, the profile
 * and comment, the permission-gated call, and the assignment. The assignment finishes the
 * activity, so it must come last.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A project manager's profile (MenuActivity "project_manager", as a bid on an order opens it): comments, a call, the assignment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProjectManagerTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void showsThePmCallsAfterThePermissionAndAssignsTheOrder() {
        Fixture f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        f.staff(company, "13900000001", "周经理", "5", "1");
        String pm = f.staff(company, "13900000003", "李经理", "6", "2").get("userid").getAsString();
        // The employee record is changed in place after creation. project_num 4 must render as
        // 曾参与项目(4单) in tv_service.
        f.find("employees", "userid", pm).addProperty("mobile", "13900000003");
        f.find("employees", "userid", pm).addProperty("project_num", 4);
        f.login("13900000001");
        f.record("comments", "commentid", "service_user_id", pm, "project_name", "路灯检修", "comment_total", "5",
                "comment_desc", "工期准时，质量可靠", "createtm", "2024-04-01 10:00:00");
        JsonObject order = f.record("orders", "ordersid", "project_name", "配电房改造", "order_status", "02", "user_company_id", "1");
        f.record("bids", "bid_id", "ordersid", "1", "service_id", pm, "service_name", "李经理");
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "project_manager")
                .putExtra("ordersid", "1").putExtra("bid_id", "1").putExtra("user_id", pm));
        assertTrue(Screen.dump(menu), waitFor(() -> shows(menu, "李经理") && shows(menu, "工期准时，质量可靠")));
        assertEquals("曾参与项目(4单)", Screen.text(menu, R.id.tv_service));

        // The call button must first ask for CALL_PHONE; the request is read back from the shadow
        // activity.
        click(menu, R.id.tv_send_phone);
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Robolectric does not answer permission requests itself. The test grants the permission
        // and calls onRequestPermissionsResult with the recorded request code, as the system
        // would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(waitFor(() -> shows(menu, "13900000003")));
        // Confirming the dialog that shows the number must record an ACTION_DIAL intent with a
        // tel: URI built from the mobile.
        click(menu, R.id.tv_sure);
        Intent dial = opened(menu);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getData().toString());

        // Assignment also goes through a confirm dialog, whose confirm button is the same tv_sure
        // id.
        click(menu, R.id.btn_sure_manager);
        click(menu, R.id.tv_sure);
        assertTrue(waitFor(menu::isFinishing));
        assertEquals("指派成功！", toast());
        // On success the screen must set result code 1001 and show the toast. The order record
        // must move to status "03" with this manager as service_user_id.
        assertEquals(1001, shadowOf(menu).getResultCode());
        assertEquals("03", order.get("order_status").getAsString());
        assertEquals(pm, order.get("service_user_id").getAsString());
    }
}
