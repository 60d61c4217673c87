/*
 * Exercises a company's internal project screens through Robolectric with the signed-in user as
 * administrator of the seeded company. Two helpers seed records: one adds internal orders owned by
 * the user with a chosen status, the other adds transaction applications linking an order, an
 * applicant and an approver. Some screens are reached through their own static start methods, with
 * the resulting Intent taken from the application's started-activity queue and launched by hand.
 * Tests then check what is shown, which records the backend holds afterwards, and which screen a
 * tap opens.
 */
package com.garvoro.dd.qy.demand.activity;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.model.AttachmentModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Internal management of a company's own projects, as its administrator (role 5) sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InternalTest {
    /**
     * Backend rule serving every request made by the screens under test.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    private String companyId;
    private String me;

    @Before
    public void administratorLoggedIn() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
        // Role "5" makes this user the administrator; the user id is reused as owner and approver
        // in seeded records.
        me = f.staff(company, "13900000001", "周经理", "5", "1").get("userid").getAsString();
        f.login("13900000001");
    }

    /**
     * Each call records a new internal order; the first one recorded in a test is addressed later
     * as ordersid "1".
     */
    private JsonObject internalOrder(String name, String status, String statusName) {
        JsonObject o = f.record("orders", "ordersid", "project_name", name, "orders_total", "20000", "is_internal", "1",
                "allow_personal", "0", "order_type", "01", "user_company_id", companyId, "user_id", me,
                "order_status", status, "order_status_name", statusName, "createtm", "2024-05-01 09:00:00");
        // Detail screens read an imgs array, so an empty one is supplied.
        o.add("imgs", new JsonArray());
        return o;
    }

    /**
     * The applicant id fills both userid and user_id, and the approver decides whose to-do list
     * shows the application.
     */
    private JsonObject application(String ordersid, String formName, String applicant, String approver) {
        return f.record("sws", "swid", "ordersid", ordersid, "formid", "1", "form_name", formName, "companyid", companyId,
                "userid", applicant, "user_id", applicant, "user_name", "王建国", "sp_user_id", approver,
                "createtm", "2024-05-02 09:00:00");
    }

    @Test
    public void projectStatusCountsOrdersAndListsOneStatus() {
        // One order in status "02" and two in "06", so the counts read 1 and 2.
        internalOrder("一号站改造", "02", "招标中");
        internalOrder("二号站检修", "06", "实施中");
        internalOrder("三号站检修", "06", "实施中");
        DemandProjectStatus status = start(DemandProjectStatus.class, new Intent());
        assertTrue(waitFor(() -> shows(status, "2单")));
        assertEquals("1单", com.garvoro.dd.Screen.text(status, R.id.sendingOrder_num));

        // Opens the list for the "06" orders; only those two should appear in it.
        click(status, R.id.qy_demand_doing);
        DemandInternalOrderCnt doing = start(DemandInternalOrderCnt.class, opened(status));
        assertTrue(waitFor(() -> shows(doing, "二号站检修") && shows(doing, "三号站检修")));
        assertFalse(shows(doing, "一号站改造"));
    }

    @Test
    public void internalOrderDetailShowsTheOrderInItsTabs() {
        JsonObject order = internalOrder("二号站检修", "06", "实施中");
        order.addProperty("service_type", "2");
        order.addProperty("service_user_id", me);
        order.addProperty("service_name", "周经理");
        // startToDetails starts the screen itself; the Intent it queued is picked up from the
        // application below.
        DemandInternalOrderDetail.startToDetails(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                false, "", "1", null, 0, true);
        DemandInternalOrderDetail detail = start(DemandInternalOrderDetail.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // All four tab titles are checked right away, before any data loads.
        assertTrue(shows(detail, "进度") && shows(detail, "详情") && shows(detail, "成员") && shows(detail, "管理"));
        tap(detail, "详情");
        // Lets pending work run before waiting for the order name on the details tab.
        Fixture.later(500);
        assertTrue(waitFor(() -> shows(detail, "二号站检修")));
    }

    @Test
    public void transactionsOfAnOrderAreListed() {
        internalOrder("二号站检修", "06", "实施中");
        // Two applications on different orders; the manager opened for order "1" must list only
        // the first.
        application("1", "请假申请", "40", me);
        application("2", "采购申请", "40", me);
        DemandTransactionManager.gotoTransactionManager(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(), "1", 0, "");
        DemandTransactionManager transactions = start(DemandTransactionManager.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(waitFor(() -> shows(transactions, "请假申请")));
        assertFalse(shows(transactions, "采购申请"));
    }

    @Test
    public void approvesATransaction() {
        JsonObject sw = application("1", "请假申请", "40", me);
        // The approval screen loads the application by approvalid, so the same value is set on the
        // record.
        sw.addProperty("approvalid", "1");
        DemandInternalApprove approve = start(DemandInternalApprove.class, new Intent().putExtra("approvalid", "1"));
        click(approve, R.id.qy_demand_checkApply_commitBtn);
        // An empty approval text is refused before anything is sent.
        assertEquals("请填写验收情况", toast());
        type(approve, R.id.qy_demand_checkApply_edit, "同意请假");
        click(approve, R.id.qy_demand_checkApply_commitBtn);

        assertTrue(waitFor(() -> sw.has("sp_jg")));
        // The decision is written onto the seeded object, so sp_jg can be read from it directly.
        assertEquals("1", sw.get("sp_jg").getAsString());
        // Approval also adds a flow record carrying the text and the approver's id.
        JsonObject flow = f.find("swFlows", "swid", "1");
        assertEquals("同意请假", flow.get("sp_detail").getAsString());
        assertEquals(me, flow.get("sp_user_id").getAsString());
    }

    @Test
    public void toDoCentreCountsAndListsWhatAwaitsMe() {
        application("1", "请假申请", "40", me);
        // This one awaits another approver, so it must be absent from the user's list and count.
        application("1", "用车申请", "40", "41");
        DemandInternalTodo todo = start(DemandInternalTodo.class, new Intent());
        assertTrue(waitFor(() -> shows(todo, "请假申请")));
        assertFalse(shows(todo, "用车申请"));
        assertTrue(waitFor(() -> Fixture.first(todo, com.garvoro.dd.base.Window.BadgeView.class) != null));
        // The badge shows the number of waiting applications, here only the one addressed to the
        // user.
        assertEquals("1", ((android.widget.TextView) Fixture.first(todo, com.garvoro.dd.base.Window.BadgeView.class)).getText().toString());
    }

    @Test
    public void onboardingApplicationsOfTheCompany() {
        // formid "27" marks an onboarding application; the list groups them by company with a
        // count.
        JsonObject sw = f.record("sws", "swid", "formid", "27", "form_name", "入职申请", "companyid", companyId,
                "user_name", "李小红", "user_id", "41", "createtm", "2024-05-02 09:00:00");
        DemandPersonalInductionListActivity list = start(DemandPersonalInductionListActivity.class, new Intent().putExtra("companyName", "华电工程"));
        assertTrue(waitFor(() -> shows(list, "李小红") && shows(list, "华电工程(1人)")));

        click(list, R.id.tv_zl);
        DemandCompanyListActivity companies = start(DemandCompanyListActivity.class, opened(list));
        assertTrue(waitFor(() -> shows(companies, "华电工程")));
        // Only confirms the seeded record still carries the company id after the screens ran.
        assertEquals(companyId, sw.get("companyid").getAsString());
    }

    @Test
    public void teamFeedAndAttendanceAndNoticesOpen() {
        f.record("notices", "noticeid", "companyid", companyId, "title", "五一放假安排", "content", "5月1日至3日放假",
                "createtm", "2024-04-28 09:00:00").add("imgs", new JsonArray());
        DemandDynamicManager feed = start(DemandDynamicManager.class, new Intent());
        // The feed entries are checked without waiting, so they must be present as soon as the
        // screen starts.
        assertTrue(shows(feed, "日常签到") && shows(feed, "工作日报") && shows(feed, "项目签到"));
        DemandDailySignActivity attendance = start(DemandDailySignActivity.class, new Intent());
        assertTrue(attendance.findViewById(R.id.qy_clockin_frameLayout) != null);
        DemandNoticeRelease notices = start(DemandNoticeRelease.class, new Intent());
        assertTrue(waitFor(() -> shows(notices, "五一放假安排")));
    }

    @Test
    public void attachesFilesFromTheCloudDisk() {
        DemandChooseAttachment disk = start(DemandChooseAttachment.class, new Intent());
        assertTrue(waitFor(() -> shows(disk, "公司云盘")));
        // Each tap descends one level: disk, then folder, then the file to select.
        tap(disk, "公司云盘");
        assertTrue(waitFor(() -> shows(disk, "合同模板")));
        tap(disk, "合同模板");
        assertTrue(waitFor(() -> shows(disk, "施工合同.docx")));
        tap(disk, "施工合同.docx");
        click(disk, R.id.sureChoose);

        assertTrue(disk.isFinishing());
        assertEquals(1001, shadowOf(disk).getResultCode());
        // The chosen files come back as a serializable list under the "files" extra.
        List<AttachmentModel> files = (List<AttachmentModel>) shadowOf(disk).getResultIntent().getSerializableExtra("files");
        assertEquals("施工合同.docx", files.get(0).getName());
    }

    @Test
    public void orderAnalysisCountsTheOrdersSignInsPaymentsAndAcceptances() {
        JsonObject order = internalOrder("二号站检修", "06", "实施中");
        order.addProperty("service_type", "2");
        order.addProperty("service_name", "周经理");
        // One sign-in and two acceptance records for order "1" give the analysis "1天" and "2单".
        f.record("signs", "signid", "ordersid", "1", "userid", me);
        f.record("checks", "checkid", "ordersid", "1");
        f.record("checks", "checkid", "ordersid", "1");
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "二号站检修")));
        click(details, R.id.qy_demand_orderDetails_orderAnalysisBtn);

        DemandInternalOrderAnalysis analysis = start(DemandInternalOrderAnalysis.class, opened(details));
        assertTrue(waitFor(() -> shows(analysis, "验收申请") && shows(analysis, "2单") && shows(analysis, "1天")));
        // Tapping the acceptance entry opens the acceptance list; only its class is checked.
        tap(analysis, "验收申请");
        assertEquals(DemandAcceptApplyList.class.getName(), opened(analysis).getComponent().getClassName());
        tap(analysis, "签到天数");
        // The sign-in entry opens a calendar screen that shows sign-in, log and report day counts.
        MenuActivity calendar = start(MenuActivity.class, opened(analysis));
        assertTrue(waitFor(() -> shows(calendar, "签到天数") && shows(calendar, "日志天数") && shows(calendar, "汇报天数")));
    }
}
