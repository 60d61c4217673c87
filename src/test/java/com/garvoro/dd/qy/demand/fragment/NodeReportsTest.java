/*
 * Covers reports written against an internal order's schedule nodes under Robolectric, from the
 * node row on the order detail through the report list to the report form. Setup logs in the
 * project manager and seeds one order in status 06 with two nodes, plus a single existing report
 * on the second node. Activities started by the screens are not run, so the tests take the intent
 * captured by opened, start it themselves, and deliver results back with receiveResult. Stored
 * rows are read through Fixture.find to confirm what the form sent or deleted.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static com.garvoro.dd.qy.demand.fragment.Fragments.onScreen;
import static com.garvoro.dd.qy.demand.fragment.ScheduleTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reports on an internal order's schedule nodes (MenuActivity "nodeRpList" and "addNodeRp", from a node's report button). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NodeReportsTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    private String pm;
    /**
     * A second staff member, used as the report's reader, because the logged-in project manager is
     * refused as a reader.
     */
    private String li;

    @Before
    public void orderWithTwoNodes() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        pm = f.staff(company, "13900000003", "李经理", "6", "2").get("userid").getAsString();
        li = f.staff(company, "13900000004", "李小红", "10", "4").get("userid").getAsString();
        f.login("13900000003");
        f.record("orders", "ordersid", "project_name", "二号站检修", "is_internal", "1", "order_type", "01", "user_company_id", "1",
                "service_user_id", pm, "service_type", "2", "order_status", "06", "order_status_name", "实施中",
                "createtm", "2024-05-01 09:00:00").add("imgs", new JsonArray());
        // Node 1 has no reports and node 2 has one. So node 1's list starts empty, and only
        // widening it brings in the other node's report.
        f.record("schedules", "scheduleid", "ordersid", "1", "title", "电缆敷设", "starttm", "2024-06-10", "endtm", "2024-06-14", "status", "01");
        f.record("schedules", "scheduleid", "ordersid", "1", "title", "开关柜安装", "starttm", "2024-06-15", "endtm", "2024-06-20", "status", "01");
        f.record("scheduleReports", "replyid", "ordersid", "1", "scheduleid", "2", "title", "开关柜安装", "content", "柜体就位",
                "createtm", "2024-06-15 17:00:00");
    }

    @Test
    public void writesAReportOnANodeAndListsTheNodesReports() throws Exception {
        // The model extra holds only the order id, a position and status 06. The node titles must
        // still appear, so the screen has to load the order's nodes from the backend.
        DemandInternalOrderDetail detail = start(DemandInternalOrderDetail.class, new Intent().putExtra("isprovider", true)
                .putExtra("id", "1").putExtra("ordersid", "1").putExtra("providertag", 0).putExtra("canscroll", true)
                .putExtra("model", "{\"ordersid\":\"1\",\"position\":\"10\",\"order_status\":\"06\"}"));
        assertTrue(waitFor(() -> onScreen(detail, "电缆敷设")));
        Fixture.row(detail, "电缆敷设").findViewById(R.id.nodeReport).performClick();
        Intent listIntent = opened(detail);
        // The report list is started from the captured intent of node 1's report button.
        MenuActivity list = start(MenuActivity.class, listIntent);
        assertTrue(Screen.dump(list), waitFor(() -> shows(list, "暂无数据") || list.findViewById(R.id.emptyView).isShown()));
        // Checking showCurChb brings in node 2's report, and checking it again returns to node 1
        // only. The final assertion relies on that second toggle.
        Fixture.check(list, R.id.showCurChb);
        assertTrue(waitFor(() -> shows(list, "柜体就位")));
        Fixture.check(list, R.id.showCurChb);

        click(list, R.id.addNodeRp);
        Intent writeIntent = opened(list);
        MenuActivity write = start(MenuActivity.class, writeIntent);
        // An empty submit is refused with a toast before anything is sent.
        click(write, R.id.nodeReportCommit);
        assertEquals("请填写汇报内容!", toast());
        type(write, R.id.reportNodeContent, "电缆已全部敷设");
        // Ticking finished fills the end date with the node's planned end. pickDate then moves it
        // a day earlier, and the stored endtm must follow the picked date.
        Fixture.check(write, R.id.finishChb);
        assertEquals("2024-06-14", Screen.text(write, R.id.endTime));
        pickDate(write, R.id.endTime, 2024, 6, 13);
        ((RecyclerView) write.findViewById(R.id.reciveList)).getChildAt(0).performClick();
        Intent readers = opened(write);
        PmModel self = new PmModel();
        self.setUserid(pm);
        // Returning only the logged-in user as reader is refused with a toast, so a valid reader
        // is picked next.
        shadowOf(write).receiveResult(readers, 1001, new Intent().putExtra("model", (Serializable) new ArrayList<>(Arrays.asList(self))));
        assertEquals("不能选择自己!", toast());
        PmModel reader = Fixture.person(li, "李小红");
        ((RecyclerView) write.findViewById(R.id.reciveList)).getChildAt(0).performClick();
        shadowOf(write).receiveResult(opened(write), 1001, new Intent().putExtra("model", (Serializable) new ArrayList<>(Arrays.asList(reader))));
        assertTrue(waitFor(() -> shows(write, "李小红")));
        click(write, R.id.nodeReportCommit);

        assertTrue(waitFor(write::isFinishing));
        // The new report must carry node 1's id, the finished flag 1, the picked end date, and the
        // reader's id as the first readerid element.
        JsonObject report = f.find("scheduleReports", "content", "电缆已全部敷设");
        assertEquals("1", report.get("scheduleid").getAsString());
        assertEquals("1", report.get("isfinish").getAsString());
        assertEquals("2024-06-13", report.get("endtm").getAsString());
        assertEquals(li, report.getAsJsonArray("readerid").get(0).getAsString());
        // Delivering the write form's result to the list with code 1001 and no data makes it
        // reload. It then shows the new report and, with the filter back on node 1, not node 2's.
        shadowOf(list).receiveResult(writeIntent, 1001, null);
        assertTrue(waitFor(() -> shows(list, "电缆已全部敷设") && !shows(list, "柜体就位")));
    }

    @Test
    public void readsAndDeletesAReport() {
        // A replyid extra opens the form on the existing report, which loads its content into the
        // text field.
        MenuActivity report = start(MenuActivity.class, new Intent().putExtra("tag", "addNodeRp").putExtra("ordersid", "1")
                .putExtra("scheduleid", "2").putExtra("replyid", "1"));
        assertTrue(waitFor(() -> "柜体就位".equals(Screen.text(report, R.id.reportNodeContent))));
        click(report, R.id.delNodeRp);
        // Deletion goes through the confirm dialog and finishes the form; the row must then be
        // gone from the backend.
        click(report, R.id.tv_sure);
        assertTrue(waitFor(report::isFinishing));
        assertNull(f.find("scheduleReports", "replyid", "1"));
    }

    @Test
    public void aLoadedReportsPictureOpensInTheViewer() {
        JsonObject picture = new JsonObject();
        picture.addProperty("mediaid", "7");
        picture.addProperty("path", "/upload/cabinet.jpg");
        JsonArray imgs = new JsonArray();
        imgs.add(picture);
        // The picture is attached to the stored report row before the form loads it.
        f.find("scheduleReports", "replyid", "1").add("imgs", imgs);
        MenuActivity report = start(MenuActivity.class, new Intent().putExtra("tag", "addNodeRp").putExtra("ordersid", "1")
                .putExtra("scheduleid", "2").putExtra("replyid", "1"));
        AdapterView<?> grid = report.findViewById(R.id.nodeGrid);
        // The wait needs both the loaded content and two grid children to exist for the single
        // stored picture.
        assertTrue(waitFor(() -> "柜体就位".equals(Screen.text(report, R.id.reportNodeContent)) && grid.getChildCount() == 2));

        // Clicking the first cell must open the image viewer with one absolute address, built from
        // the stored path, and position 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent viewer = opened(report);
        assertEquals(Arrays.asList("http://server.example/AppServer/upload/cabinet.jpg"), viewer.getStringArrayListExtra("imagelist"));
        assertEquals(0, viewer.getIntExtra("IMAGEPOSITION", -1));
    }
}
