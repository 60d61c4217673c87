/*
 * Checks the daily-report tab of MainActivity against reports stored in the backend. The report
 * helper stores a report with an optional single receiver; two reports are sent to the logged-in
 * user and one is sent by them. The test reads the received list and the unread count, switches to
 * the sent list, opens a report, then adds one and feeds back the add screen's result so that the
 * tab reloads.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.fragment.Fragments.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandAddWorkReport;
import com.garvoro.dd.qy.demand.activity.DemandWorkReportDetail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The daily-report tab (DemandWorkReportFragment): reports sent to me, the unread count, mine, opening and adding one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WorkReportsTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;

    /**
     * from is the author's user id and to one receiver id, or null for none; the returned row is
     * the stored one.
     */
    private JsonObject report(String from, String name, String done, String to) {
        JsonObject r = f.record("reports", "reportid", "userid", from, "name", name, "finish_desc", done, "unfinish_desc", "无",
                "createtm", "2024-05-02 18:00:00");
        JsonArray members = new JsonArray();
        // A null receiver leaves member_ids empty rather than holding a null element.
        if (to != null) members.add(to);
        r.add("member_ids", members);
        return r;
    }

    @Test
    public void listsReportsToMeAndMineAndOpensOne() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        String me = f.staff(company, "13900000001", "周经理", "5", "1").get("userid").getAsString();
        f.login("13900000001");
        report("2", "李小红", "完成二号站巡检", me);
        report("3", "王建国", "更换开关柜", me);
        report(me, "周经理", "审核图纸", "2");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.qy_workReport);
        assertTrue(Screen.dump(main), waitFor(() -> onScreen(main, "李小红的日报") && onScreen(main, "王建国的日报")));
        // Two reports name me as receiver and neither has been opened, which gives 未读(2).
        assertTrue(waitFor(() -> Screen.dump(main).contains("未读(2)")));

        tap(main, "我发出的");
        // The sent list must hold my report and none of those sent to me.
        assertTrue(waitFor(() -> onScreen(main, "周经理的日报") && !onScreen(main, "李小红的日报")));
        tap(main, "周经理的日报");
        Intent detail = opened(main);
        assertEquals(DemandWorkReportDetail.class.getName(), detail.getComponent().getClassName());
        // The third report stored is the one opened; it gets id "3" because ids follow insertion
        // order (李小红's is 1, 王建国's is 2).
        assertEquals("3", detail.getStringExtra("reportid"));

        click(main, R.id.qy_workReport_add);
        Intent add = opened(main);
        assertEquals(DemandAddWorkReport.class.getName(), add.getComponent().getClassName());
        // The new report is stored before the result is delivered, so the reload that 1001
        // triggers has something new to list.
        report(me, "周经理", "现场交底", "2");
        // receiveResult calls the tab's result handler as though DemandAddWorkReport had returned
        // 1001.
        shadowOf(main).receiveResult(add, 1001, new Intent());
        assertTrue(waitFor(() -> onScreen(main, "周经理的日报") && Screen.dump(main).contains("现场交底")));
    }
}
