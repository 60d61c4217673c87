/*
 * Drives an internal order's member page end to end as its project manager. The test seeds a
 * company, staff, the order and two member rows, logs in as the manager, and reaches the detail
 * screen through the home list. It then adds a member, gives one a post and removes one. Each step
 * is checked both on screen and in the backend records. The steps depend on each other: 王建国 must
 * be added before his row can be deleted.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An internal order's members (DemandInternalOrderDetail, page 成员, opened from the home's order row) as its project manager keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderMembersTest {
    /**
     * A new backend for each test, seeded through Fixture; the assertions read its records back
     * after each screen action.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void theProjectManagerAddsGivesAPostAndRemovesMembers() {
        Fixture f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        f.staff(company, "13900000001", "周经理", "5", "1");
        // The manager's userid is read from the created staff record and reused as the order's
        // service_user_id and as a member row with position 10. This ties the logged-in user to
        // the order.
        String pm = f.staff(company, "13900000003", "李经理", "6", "2").get("userid").getAsString();
        String li = f.staff(company, "13900000004", "李小红", "10", "4").get("userid").getAsString();
        String wang = f.staff(company, "13900000005", "王建国", "10", "4").get("userid").getAsString();
        f.login("13900000003");
        // record takes the table, the id field, then key/value pairs. The member rows below refer
        // to this order as "1", the id the first seeded order gets.
        JsonObject order = f.record("orders", "ordersid", "project_name", "二号站检修", "orders_total", "20000", "is_internal", "1",
                "order_type", "01", "user_company_id", "1", "service_user_id", pm, "service_name", "李经理", "service_type", "2",
                "order_status", "06", "order_status_name", "实施中", "createtm", "2024-05-01 09:00:00");
        order.add("imgs", new JsonArray());
        f.record("orderMembers", "member_id", "ordersid", "1", "userid", pm, "position", "10");
        // Kept as a reference because the post assertion below polls this very object until a
        // position field appears on it; it is seeded without one.
        JsonObject member = f.record("orderMembers", "member_id", "ordersid", "1", "userid", li);
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(Screen.dump(main), waitFor(() -> shows(main, "二号站检修")));
        tap(main, "二号站检修");
        // Tapping the row only records the intent, since Robolectric does not launch activities
        // itself, so the detail is started by hand from that intent.
        DemandInternalOrderDetail detail = start(DemandInternalOrderDetail.class, opened(main));
        tap(detail, "成员");
        assertTrue(Screen.dump(detail), waitFor(() -> shows(detail, "李小红")));

        click(detail, R.id.qy_membersManager_add);
        // The add button must record an intent for ChooseReciveWindow with kind "3". The pick is
        // then delivered as the result for request code 1001.
        Intent choose = opened(detail);
        assertEquals(ChooseReciveWindow.class.getName(), choose.getComponent().getClassName());
        assertEquals("3", choose.getStringExtra("kind"));
        PmModel picked = Fixture.person(wang, "王建国");
        // The cast picks the Serializable overload of putExtra, so the ArrayList of PmModel
        // travels under "model".
        shadowOf(detail).receiveResult(choose, 1001, new Intent().putExtra("model", (Serializable) new ArrayList<>(Arrays.asList(picked))));
        // Passes only once the backend holds a member row for wang and the list shows his name.
        assertTrue(waitFor(() -> f.find("orderMembers", "userid", wang) != null && shows(detail, "王建国")));

        // row finds the list item holding the text, so the jobs button tapped is the one in 李小红's
        // row.
        Fixture.row(detail, "李小红").findViewById(R.id.qy_members_jobs).performClick();
        assertTrue(waitFor(() -> Fixture.shows(detail, "技术员")));
        tap(detail, "技术员");
        // Choosing 技术员 must store position "11" on her member record. The has() check covers the
        // polls made before the field exists.
        assertTrue(waitFor(() -> "11".equals(member.has("position") ? member.get("position").getAsString() : null)));
        assertTrue(waitFor(() -> shows(detail, "王建国") && shows(detail, "技术员")));

        assertTrue(waitFor(() -> shows(detail, "王建国")));
        // Delete is tapped in 王建国's own row. The check below needs both his backend row and his
        // name on screen to be gone.
        Fixture.row(detail, "王建国").findViewById(R.id.qy_members_delete).performClick();
        assertTrue(waitFor(() -> f.find("orderMembers", "userid", wang) == null && !shows(detail, "王建国")));
    }
}
