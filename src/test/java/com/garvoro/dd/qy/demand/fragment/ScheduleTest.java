/*
 * Tests an internal order's schedule page as its project manager sees it. This covers setting the
 * period, adding a node with its input checks, editing and deleting a node, and renaming without
 * losing the status. The @Before method seeds the manager and the order. open starts
 * DemandInternalOrderDetail directly, and the edit screens are MenuActivity instances started from
 * the intents it records. Their results are handed back with receiveResult, because Robolectric
 * does not deliver them. pickDate drives the platform date picker.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static com.garvoro.dd.qy.demand.fragment.Fragments.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An internal order's schedule (DemandInternalOrderDetail, page 进度): its period and its nodes, as the project manager keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ScheduleTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    /**
     * The live order record, read after the period screen saves to check the stored dates.
     */
    private JsonObject order;

    @Before
    public void projectManagersOrder() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        String pm = f.staff(company, "13900000003", "李经理", "6", "2").get("userid").getAsString();
        f.login("13900000003");
        order = f.record("orders", "ordersid", "project_name", "二号站检修", "orders_total", "20000", "is_internal", "1",
                "order_type", "01", "user_company_id", "1", "service_user_id", pm, "service_name", "李经理", "service_type", "2",
                "order_status", "06", "order_status_name", "实施中", "createtm", "2024-05-01 09:00:00");
        order.add("imgs", new JsonArray());
    }

    private DemandInternalOrderDetail open() {
        // Starts the detail with hand-set extras instead of through a list. model is a JSON string
        // holding the order id, position "10" and status "06".
        return start(DemandInternalOrderDetail.class, new Intent().putExtra("isprovider", true).putExtra("id", "1")
                .putExtra("ordersid", "1").putExtra("providertag", 0).putExtra("canscroll", true)
                .putExtra("model", "{\"ordersid\":\"1\",\"position\":\"10\",\"order_status\":\"06\"}"));
    }

    static void pickDate(Activity activity, int field, int year, int month, int day) {
        // Callers pass a 1-based month, while DatePicker months start at 0, so June is passed as 6
        // and set as 5. The positive button confirms, and Fixture.later(10) runs before the caller
        // checks the result.
        click(activity, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixture.later(10);
    }

    @Test
    public void setsThePeriodAndAddsANode() {
        DemandInternalOrderDetail detail = open();
        assertTrue(Screen.dump(detail), waitFor(() -> onScreen(detail, "尚未设置项目工期")));

        click(detail, R.id.gotoSet);
        Intent setIntent = opened(detail);
        MenuActivity set = start(MenuActivity.class, setIntent);
        // Choosing an end date before any start date must be refused with a toast.
        click(set, R.id.endTime);
        assertEquals("请先选择开始时间", toast());
        pickDate(set, R.id.startTime, 2024, 6, 1);
        pickDate(set, R.id.endTime, 2024, 6, 30);
        click(set, R.id.nodeAddCommit);
        assertTrue(waitFor(set::isFinishing));
        assertEquals("2024-06-01", order.get("schedule_starttm").getAsString());
        assertEquals("2024-06-30", order.get("schedule_endtm").getAsString());
        // The period screen's result code is handed to the detail by hand, with no data, so the
        // detail reloads the period.
        shadowOf(detail).receiveResult(setIntent, shadowOf(set).getResultCode(), null);
        // Day 1 to day 30 counted inclusively gives 30 - 1 + 1 = 30, shown as 共30天.
        assertTrue(waitFor(() -> Screen.dump(detail).contains("工期：2024-06-01 至 2024-06-30   共30天")));

        click(detail, R.id.addNode);
        Intent addIntent = opened(detail);
        MenuActivity add = start(MenuActivity.class, addIntent);
        // Committing with nothing filled in must be refused with 信息不完整!.
        click(add, R.id.nodeAddCommit);
        assertEquals("信息不完整!", toast());
        type(add, R.id.nodeName, "电缆敷设");
        pickDate(add, R.id.startTime, 2024, 6, 10);
        // An end before the start must be refused, after which the valid end date is picked.
        pickDate(add, R.id.endTime, 2024, 6, 5);
        assertEquals("结束时间必须大于开始时间", toast());
        pickDate(add, R.id.endTime, 2024, 6, 14);
        // Day 10 to day 14 counted inclusively: 14 - 10 + 1 = 5天.
        assertEquals("5天", text(add, R.id.tolatTime));
        click(add, R.id.nodeStatus);
        assertTrue(waitFor(() -> shows(add, "进行中")));
        tap(add, "进行中");
        assertEquals("进行中", text(add, R.id.nodeStatus));
        click(add, R.id.nodeAddCommit);
        assertTrue(waitFor(add::isFinishing));
        JsonObject node = f.find("schedules", "title", "电缆敷设");
        assertEquals("2024-06-10", node.get("starttm").getAsString());
        assertEquals("2024-06-14", node.get("endtm").getAsString());
        // Choosing 进行中 must store status "02".
        assertEquals("02", node.get("status").getAsString());
        shadowOf(detail).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        assertTrue(waitFor(() -> onScreen(detail, "电缆敷设") && onScreen(detail, "5天")));
    }

    @Test
    public void editsAndDeletesANode() {
        f.record("schedules", "scheduleid", "ordersid", "1", "title", "电缆敷设", "starttm", "2024-06-10", "endtm", "2024-06-14",
                "status", "01");
        DemandInternalOrderDetail detail = open();
        assertTrue(waitFor(() -> onScreen(detail, "电缆敷设")));
        tap(detail, "电缆敷设");
        MenuActivity node = start(MenuActivity.class, opened(detail));
        // The seeded status "01" must load as 未开始 on the node screen.
        assertTrue(waitFor(() -> "电缆敷设".equals(text(node, R.id.nodeName)) && "未开始".equals(text(node, R.id.nodeStatus))));

        type(node, R.id.nodeName, "电缆敷设及试验");
        click(node, R.id.editBtn);
        assertTrue(waitFor(node::isFinishing));
        assertEquals("电缆敷设及试验", f.find("schedules", "scheduleid", "1").get("title").getAsString());

        // Reopened with the node screen's own extras: tag nodeAdd, the order, the scheduleid and
        // isManager true. This checks that the renamed title was stored.
        MenuActivity again = start(MenuActivity.class, new Intent().putExtra("tag", "nodeAdd").putExtra("ordersid", "1")
                .putExtra("scheduleid", "1").putExtra("isManager", true));
        assertTrue(waitFor(() -> "电缆敷设及试验".equals(text(again, R.id.nodeName))));
        click(again, R.id.delBtn);
        // Delete goes through a confirm dialog; the record must be gone from the backend
        // afterwards.
        click(again, R.id.tv_sure);
        assertTrue(waitFor(again::isFinishing));
        assertEquals(null, f.find("schedules", "scheduleid", "1"));
    }

    @Test
    public void renamingANodeKeepsItsStatus() {
        f.record("schedules", "scheduleid", "ordersid", "1", "title", "电缆敷设", "starttm", "2024-06-10", "endtm", "2024-06-14",
                "status", "02");
        MenuActivity node = start(MenuActivity.class, new Intent().putExtra("tag", "nodeAdd").putExtra("ordersid", "1")
                .putExtra("scheduleid", "1").putExtra("isManager", true));
        // Waits until status "02" has loaded as 进行中. Renaming before that could save a different
        // status, and the final check requires "02" to stay.
        assertTrue(waitFor(() -> "进行中".equals(text(node, R.id.nodeStatus))));
        type(node, R.id.nodeName, "电缆敷设及试验");
        click(node, R.id.editBtn);
        assertTrue(waitFor(node::isFinishing));
        assertEquals("电缆敷设及试验", f.find("schedules", "scheduleid", "1").get("title").getAsString());
        assertEquals("02", f.find("schedules", "scheduleid", "1").get("status").getAsString());
    }
}
