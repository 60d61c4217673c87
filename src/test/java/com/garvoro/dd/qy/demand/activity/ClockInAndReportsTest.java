/*
 * Drives the clock-in rule, weekday picker, member picker and daily work-report screens in
 * Robolectric, then checks the records the screens leave in the server's store. Each test starts
 * from a certified company whose internal administrator (role 5, member type 1) is logged in by
 * the @Before method. Pickers are not run inside the screen under test. The test clicks the row
 * that opens a picker, then feeds a hand-built result back with receiveResult under the started
 * Intent, using result code 1001. Records a test needs are written straight into the store through
 * Fixture.
 */
package com.garvoro.dd.qy.demand.activity;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Session;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.model.ClockInTimeModel;
import com.garvoro.dd.qy.demand.model.MemberModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Clock-in rules and the members and weekdays they are made of; daily work reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ClockInAndReportsTest {
    /**
     * The server whose store Fixture reads and writes and which the screens' requests reach.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    private String companyId;
    /**
     * User id of the logged-in administrator; a report written with it counts as that user's own.
     */
    private String me;

    @Before
    public void administratorLoggedIn() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
        // The account must exist with its company fields before login, so the preferences written
        // at login carry the company.
        me = f.staff(company, "13900000001", "周经理", "5", "1").get("userid").getAsString();
        f.login("13900000001");
    }

    @Test
    public void addsAClockInRuleForTheChosenMembersAndDays() {
        // An empty id opens the screen for a new rule. The commits below each stop at the next
        // missing field, in the order name, members, time, each with its own toast.
        DemandAddClockinRole rule = start(DemandAddClockinRole.class, new Intent().putExtra("id", ""));
        click(rule, R.id.addRoleCommitBtn);
        assertEquals("请输入规则名称", toast());
        type(rule, R.id.roleNameEdit2, "早班");
        click(rule, R.id.addRoleCommitBtn);
        assertEquals("请选择打卡人员", toast());

        click(rule, R.id.ll_signMemberChoose);
        MemberModel member = new MemberModel();
        member.setUserid("41");
        member.setName("李小红");
        // Hands back what the member picker returns: a display string plus the serialised
        // MemberModel list.
        shadowOf(rule).receiveResult(opened(rule), 1001, new Intent().putExtra("members", "李小红")
                .putExtra("memberjson", (Serializable) new ArrayList<>(Arrays.asList(member))));
        click(rule, R.id.addRoleCommitBtn);
        assertEquals("请选择打卡时间", toast());
        click(rule, R.id.ll_signTimeChoose);
        ClockInTimeModel day = new ClockInTimeModel();
        day.setWeeks(Arrays.asList("星期一"));
        day.setStart_tm("08:30");
        day.setEnd_tm("17:30");
        // The time picker's result carries a display range and the list of ClockInTimeModel days.
        shadowOf(rule).receiveResult(opened(rule), 1001, new Intent().putExtra("clockintime", "08:30-17:30")
                .putExtra("days", (Serializable) new ArrayList<>(Arrays.asList(day))));
        click(rule, R.id.addRoleCommitBtn);
        // The commit is answered with the dialog's cancel button, and the screen still finishes
        // with the rule saved.
        click(rule, R.id.tv_cancel);

        assertTrue(waitFor(rule::isFinishing));
        assertEquals("新增成功", toast());
        JsonObject saved = f.find("rulers", "name", "早班");
        assertEquals(companyId, saved.get("companyid").getAsString());
        // range and isToday were never set on the screen, so 100 and 1 are the values the screen
        // sends on its own.
        assertEquals(100, saved.get("range").getAsInt());
        assertEquals("1", saved.get("isToday").getAsString());
        assertEquals("41", saved.getAsJsonArray("members").get(0).getAsJsonObject().get("userid").getAsString());
        assertEquals("08:30", saved.getAsJsonArray("days").get(0).getAsJsonObject().get("start_tm").getAsString());

        // Reopening by the stored id checks that the screen reloads the rule: one member counted
        // and Monday listed.
        DemandAddClockinRole reopened = start(DemandAddClockinRole.class, new Intent().putExtra("id", saved.get("rulerid").getAsString()));
        assertTrue(Screen.dump(reopened), waitFor(() -> "共1人".equals(text(reopened, R.id.member_msg)) && "星期一".equals(text(reopened, R.id.time_msg))));
    }

    @Test
    public void deletesAClockInRule() {
        // The intent below passes id 1, which matches what record gives here: the collection's
        // size plus one, with no earlier rule stored.
        JsonObject stored = f.record("rulers", "rulerid", "name", "晚班", "companyid", companyId, "range", "300");
        // record writes only string fields, so the arrays the screen reads are added by hand.
        stored.add("members", new JsonArray());
        stored.add("days", new JsonArray());
        DemandAddClockinRole rule = start(DemandAddClockinRole.class, new Intent().putExtra("id", "1"));
        // Waiting for the loaded name makes the delete act on a rule the screen has read.
        assertTrue(waitFor(() -> text(rule, R.id.roleNameEdit2).equals("晚班")));

        click(rule, R.id.delRuler);
        click(rule, R.id.tv_sure);

        assertTrue(waitFor(rule::isFinishing));
        assertNull(f.find("rulers", "name", "晚班"));
    }

    @Test
    public void savingARuleKeepsItsPlaceWhereverTheDeviceIs() {
        // The stored place differs from the device position set below, so a saved place equal to
        // these values shows the rule kept its own place.
        JsonObject stored = f.record("rulers", "rulerid", "name", "晚班", "companyid", companyId, "range", "300",
                "address", "电力路8号", "latitude", "30.5", "longitude", "114.2");
        stored.add("members", new JsonArray());
        stored.add("days", new JsonArray());
        Session.noFixYet();
        Session.locate(30.58, 114.30); // where the other clock-in tests put the device, which keeps the fix
        DemandAddClockinRole rule = start(DemandAddClockinRole.class, new Intent().putExtra("id", "1"));
        assertTrue(waitFor(() -> text(rule, R.id.roleNameEdit2).equals("晚班")));

        // Committing with nothing changed should resend the rule unchanged; the asserts check the
        // stored place survived.
        click(rule, R.id.addRoleCommitBtn);
        click(rule, R.id.tv_cancel);

        assertTrue(waitFor(rule::isFinishing));
        assertEquals("电力路8号", stored.get("address").getAsString());
        assertEquals(30.5, stored.get("latitude").getAsDouble(), 1e-6);
        assertEquals(114.2, stored.get("longitude").getAsDouble(), 1e-6);
    }

    @Test
    public void choosesWeekdaysBesidesTheOnesTaken() {
        ChooseWeeksActivity weeks = start(ChooseWeeksActivity.class, new Intent()
                .putStringArrayListExtra("weeks", new ArrayList<>(Arrays.asList("星期一"))));
        tap(weeks, "星期二");
        tap(weeks, "星期三");
        // Two picked weekdays in a row are shown as one range from the first to the last.
        assertEquals("星期二至星期三", text(weeks, R.id.chooseWeeksMsg));
        click(weeks, R.id.weeksSureChoose);

        assertEquals(1001, shadowOf(weeks).getResultCode());
        // The picker returns 1001 with the picked weekdays, in order, as a list in the model
        // extra.
        assertEquals(Arrays.asList("星期二", "星期三"), shadowOf(weeks).getResultIntent().getSerializableExtra("model"));
    }

    @Test
    public void choosesMembersAcrossDepartments() {
        // Member type 4 is an ordinary member; the picker lists members from the store.
        f.member(companyId, "41", "李小红", "4");
        DemandMembersChoose choose = start(DemandMembersChoose.class, new Intent());
        assertTrue(waitFor(() -> shows(choose, "李小红")));
        click(choose, R.id.sureChoose);
        // Confirming with nothing picked keeps the screen open and shows a toast.
        assertEquals("请选择成员", toast());
        // row climbs from the name to the list item, whose radio view marks the member.
        Fixture.row(choose, "李小红").findViewById(R.id.choose_radio_view).performClick();
        click(choose, R.id.sureChoose);

        assertEquals(1001, shadowOf(choose).getResultCode());
        List<PmModel> chosen = (List<PmModel>) shadowOf(choose).getResultIntent().getSerializableExtra("model");
        assertEquals("41", chosen.get(0).getUserid());
    }

    @Test
    public void writesADailyReportToAReceiver() {
        f.member(companyId, "41", "李小红", "4");
        DemandAddWorkReport report = start(DemandAddWorkReport.class, new Intent());
        click(report, R.id.qy_workReport_add);
        // The checks run in order: finished-work text first, then a receiver, each reported by
        // toast.
        assertEquals("请填写今日完成工作状况！", toast());
        type(report, R.id.add_finishWork, "完成二号站巡检");
        click(report, R.id.qy_workReport_add);
        assertEquals("请选择接收人！", toast());

        RecyclerView receivers = report.findViewById(R.id.add_recivePeople);
        // The receivers list's first child opens the member picker, whose Intent opened reads
        // below.
        receivers.getChildAt(0).performClick();
        PmModel receiver = Fixture.person("41", "李小红");
        shadowOf(report).receiveResult(opened(report), 1001, new Intent()
                .putExtra("model", (Serializable) new ArrayList<>(Arrays.asList(receiver))));
        assertTrue(waitFor(() -> shows(report, "李小红")));
        click(report, R.id.qy_workReport_add);

        assertTrue(waitFor(report::isFinishing));
        JsonObject saved = f.find("reports", "finish_desc", "完成二号站巡检");
        // The saved report keeps receivers twice: bare ids in member_ids and full entries in
        // members.
        assertEquals("41", saved.getAsJsonArray("member_ids").get(0).getAsString());
        assertEquals("李小红", saved.getAsJsonArray("members").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void readsEditsAndDeletesOwnReport() {
        f.member(companyId, "41", "李小红", "4");
        // Authored by the logged-in administrator so the detail screen treats it as the viewer's
        // own and offers edit and delete.
        JsonObject stored = f.record("reports", "reportid", "userid", me, "name", "周经理", "report_date", "2024-05-06",
                "task_content", "巡检", "finish_desc", "完成二号站巡检");
        stored.add("members", new JsonArray());
        // Report id 1 is what record gives the first report in the store.
        DemandWorkReportDetail detail = start(DemandWorkReportDetail.class, new Intent().putExtra("reportid", "1"));
        assertTrue(waitFor(() -> shows(detail, "完成二号站巡检") && shows(detail, "周经理的日报")));

        click(detail, R.id.report_editor);
        // The editor Intent is kept so its result can be delivered back to the detail screen under
        // the same request.
        Intent editor = opened(detail);
        DemandAddWorkReport edit = start(DemandAddWorkReport.class, editor);
        type(edit, R.id.add_finishWork, "完成二号站和三号站巡检");
        click(edit, R.id.qy_workReport_add);
        assertTrue(waitFor(edit::isFinishing));
        // The stored record object is the one the server updates, so it shows the edit without
        // another lookup.
        assertEquals("完成二号站和三号站巡检", stored.get("finish_desc").getAsString());

        // Passing the editor's result code back makes the detail screen reload, now showing the
        // new text and the re-edited note.
        shadowOf(detail).receiveResult(editor, shadowOf(edit).getResultCode(), null);
        assertTrue(waitFor(() -> shows(detail, "完成二号站和三号站巡检") && shows(detail, "重新修改于")));
        click(detail, R.id.report_del);
        click(detail, R.id.tv_sure);
        assertTrue(waitFor(detail::isFinishing));
        assertNull(f.find("reports", "reportid", "1"));
    }
}
