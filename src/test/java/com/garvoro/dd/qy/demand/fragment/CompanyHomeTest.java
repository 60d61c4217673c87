/*
 * Exercises MainActivity's company tab for a user staffed with role "5", with the company and
 * login set up fresh for each test. The order helper writes internal order records with fixed
 * defaults; extra pairs replace or extend any field. Tests check what the list shows by status and
 * search, the cancel and host actions, reloading after a returned result, and the header's badges,
 * notice dialog and cover upload. Further tests check the tile launches, broadcast-driven updates,
 * and how the home differs for other roles. Launches are checked through opened(), which reads the
 * last intent started from the screen.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BadgeView;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.activity.DemandBudget;
import com.garvoro.dd.qy.demand.activity.DemandDailySignActivity;
import com.garvoro.dd.qy.demand.activity.DemandDynamicManager;
import com.garvoro.dd.qy.demand.activity.DemandInternalTodo;
import com.garvoro.dd.qy.demand.activity.DemandNoticeRelease;
import com.garvoro.dd.qy.demand.activity.DemandPersonalInductionListActivity;
import com.garvoro.dd.qy.demand.activity.DemandProjectStatus;
import com.garvoro.dd.qy.demand.utils.FeildUtil;
import com.garvoro.dd.qy.provider.Activity.ManagerSecrondActivity;

import java.util.ArrayList;
import java.util.List;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandSignContract;
import com.garvoro.dd.qy.demand.activity.DemandWaitTender;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The company home (MainActivity's company tab) as the company's internal admin (role 5) uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CompanyHomeTest {
    /**
     * A fresh backend per test method, so records from one test never show up in another.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    /**
     * Kept so orders, finds and notices can point at the company created in setup.
     */
    private String companyId;

    @Before
    public void adminLoggedIn() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
        // Role "5" is the admin this class is about; other roles appear only in the last tests.
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
    }

    /**
     * Each field and value pair is applied after the defaults, and addProperty replaces an
     * existing key. So passing "is_internal", "0" turns the default "1" into an external order. An
     * odd number of extra arguments throws at fields[i + 1].
     */
    private JsonObject order(String name, String status, String statusName, String... fields) {
        JsonObject o = f.record("orders", "ordersid", "project_name", name, "orders_total", "50000", "username", "周经理",
                "com_address", "电力路8号", "order_type_name", "设计预算", "is_internal", "1", "user_company_id", companyId,
                "order_status", status, "order_status_name", statusName, "is_review", "0", "createtm", "2024-05-01 09:00:00");
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return o;
    }

    @Test
    public void listsAndSearchesTheCompanysOrders() {
        // Three statuses seeded; only the "09" order is expected to stay out of the list.
        order("配电房改造", "06", "实施中");
        order("路灯检修", "02", "招标中");
        order("旧线路拆除", "09", "已取消");
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(Screen.dump(main), waitFor(() -> shows(main, "配电房改造") && shows(main, "路灯检修")));
        assertFalse(shows(main, "旧线路拆除"));
        assertTrue(waitFor(() -> "华电工程".equals(Screen.text(main, R.id.tv_company_title))));

        // Searching reloads the list, so only matching project names stay visible.
        type(main, R.id.searchEdit, "路灯");
        click(main, R.id.searchProject);
        assertTrue(waitFor(() -> shows(main, "路灯检修") && !shows(main, "配电房改造")));
    }

    @Test
    public void aSearchedTenderShowsItsAddressAndBidLabelInTheRowAnInternalOneLeft() {
        // A second user with role "6" is logged in; their userid becomes service_user_id on the
        // orders below.
        String pm = f.staff(f.find("companies", "companyid", companyId), "13900000003", "李经理", "6", "2").get("userid").getAsString();
        f.login("13900000003");
        order("配电房改造", "02", "招标中", "service_user_id", pm, "service_type", "2");
        MainActivity main = start(MainActivity.class, new Intent());
        // An internal tender row shows the "人抢单" label.
        assertTrue(waitFor(() -> shows(main, "配电房改造") && shows(main, "人抢单")));
        // Added after the list has loaded, so this external order can appear only through the
        // search reload.
        order("路灯检修", "02", "招标中", "is_internal", "0", "com_address", "灯塔路3号", "service_user_id", pm, "service_type", "2");

        type(main, R.id.searchEdit, "路灯");
        click(main, R.id.searchProject);
        assertTrue(waitFor(() -> shows(main, "路灯检修") && !shows(main, "配电房改造")));
        // The searched external row shows its address and the "投标数：" label, and the internal "人抢单"
        // label is gone.
        assertTrue(Screen.dump(main), shows(main, "灯塔路3号") && shows(main, "投标数：") && !shows(main, "人抢单"));
    }

    @Test
    public void cancelsAnOrderFromTheList() {
        // A "01" order offers cancel; confirming sets its status to "09" and removes the row.
        JsonObject order = order("配电房改造", "01", "待托管");
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(waitFor(() -> shows(main, "配电房改造")));

        tapIn(main, "配电房改造", "取消订单");
        click(main, R.id.tv_sure);

        assertTrue(waitFor(() -> "09".equals(order.get("order_status").getAsString()) && !shows(main, "配电房改造")));
    }

    @Test
    public void hostsAnOrderFromTheList() {
        // With allow_personal "0", hosting opens the tender screen for order "1" and moves the
        // order to "02".
        JsonObject order = order("配电房改造", "01", "待托管", "allow_personal", "0");
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(waitFor(() -> shows(main, "立即托管")));

        tapIn(main, "配电房改造", "立即托管");
        click(main, R.id.tv_sure);

        Intent tender = opened(main);
        assertEquals(DemandWaitTender.class.getName(), tender.getComponent().getClassName());
        assertEquals("1", tender.getStringExtra("ordersid"));
        assertTrue(waitFor(() -> "02".equals(order.get("order_status").getAsString())));
    }

    @Test
    public void returningFromHostingListsEachOrderOnce() {
        order("配电房改造", "01", "待托管", "allow_personal", "0");
        order("路灯检修", "06", "实施中");
        // Built through a controller so the test can pause and resume the screen itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertTrue(waitFor(() -> shows(main, "立即托管") && shows(main, "路灯检修")));
        tapIn(main, "配电房改造", "立即托管");
        click(main, R.id.tv_sure);
        Intent tender = opened(main);
        // Pausing before the result and resuming after it mirrors a real return from the tender
        // screen.
        screen.pause();

        // 1013 is the result code delivered from the tender screen, with no data intent.
        shadowOf(main).receiveResult(tender, 1013, null);
        screen.resume();
        backend.quiet();

        // A split with limit -1 keeps trailing empty parts, so n occurrences give n+1 parts; a
        // dump containing the name once splits into 2, giving 1. More would mean the reload
        // appended rows instead of replacing them.
        assertEquals(Screen.dump(main), 1, Screen.dump(main).split("路灯检修", -1).length - 1);
    }

    @Test
    public void rowOpensTheInternalDetailAndItsButtonTheNextStep() {
        // A "04" order shows the sign-contract button, which the test waits for.
        order("配电房改造", "04", "待签署合同");
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(waitFor(() -> shows(main, "签署合同")));

        // Tapping the row itself opens the internal detail, while the row's button opens the
        // signing screen with tag "sign".
        Fixture.tap(main, "配电房改造");
        Intent detail = opened(main);
        assertEquals(DemandInternalOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("ordersid"));

        tapIn(main, "配电房改造", "签署合同");
        Intent sign = opened(main);
        assertEquals(DemandSignContract.class.getName(), sign.getComponent().getClassName());
        assertEquals("sign", sign.getStringExtra("tag"));
        assertEquals("1", sign.getStringExtra("ordersid"));
    }
    @Test
    public void headerShowsTheUnreadCountsTheNoticeToPopAndANewCover() throws Exception {
        // Two messages with status "0" and one with "1"; the badges are expected to show "2" for
        // the first pair.
        f.record("messages", "message_id", "user_id", "1", "title", "新订单", "status", "0");
        f.record("messages", "message_id", "user_id", "1", "title", "合同已签署", "status", "0");
        f.record("messages", "message_id", "user_id", "1", "title", "已读消息", "status", "1");
        // One record here accounts for the badge expected to show "1".
        f.record("sws", "swid", "sp_user_id", "1", "form_name", "请假");
        // showPop "true" makes the notice pop as a dialog; the empty imgs array is added on the
        // returned record.
        f.record("notices", "noticeid", "companyid", companyId, "title", "五一放假安排", "content", "5月1日至3日放假",
                "showPop", "true").add("imgs", new com.google.gson.JsonArray());
        // Staged so the cover tap below has a picture to upload.
        Fragments.onlyPicture("cover.jpg");
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(waitFor(() -> badges(main).contains("2") && badges(main).contains("1")));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && "5月1日至3日放假".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.noticeContent)).getText().toString())));
        ShadowDialog.getLatestDialog().findViewById(R.id.closeNotice).performClick();

        click(main, R.id.updateCover);
        // The cover change needs both the upload and the company update, so the test polls for the
        // two together.
        assertTrue(waitFor(() -> backend.server().records("media").size() == 1
                && f.find("companies", "companyid", companyId).has("cover_path")));
        assertEquals(backend.server().records("media").get(0).get("path").getAsString(),
                f.find("companies", "companyid", companyId).get("cover_path").getAsString());
    }

    /**
     * Collects the text of every visible BadgeView in the window; hidden badges are skipped, so a
     * zero count does not have to show.
     */
    private static List<String> badges(MainActivity main) {
        List<String> shown = new ArrayList<>();
        collect(main.getWindow().getDecorView(), shown);
        return shown;
    }

    /**
     * Depth-first walk: a view is checked as a badge first, then, if it is a ViewGroup, each child
     * in order.
     */
    private static void collect(View v, List<String> shown) {
        if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE) shown.add(((BadgeView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), shown);
        }
    }

    @Test
    public void tilesOpenTheCompanysTools() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Each row holds a tile label, the expected activity, and the expected "tag" extra. A null
        // tag asserts that the extra is absent.
        String[][] tiles = {{"我的待办", DemandInternalTodo.class.getName(), null},
                {"考勤打卡", MenuActivity.class.getName(), "clockinmain"},
                {"公告发布", DemandNoticeRelease.class.getName(), null},
                {"动态管理", DemandDynamicManager.class.getName(), null},
                {"项目分析", DemandProjectStatus.class.getName(), null},
                {"通用申请", MenuActivity.class.getName(), "apply_choose"},
                {"日常签到", DemandDailySignActivity.class.getName(), null},
                {"人员入职", DemandPersonalInductionListActivity.class.getName(), null},
                {"设备租赁", MenuActivity.class.getName(), "demand_equip"}};
        for (String[] tile : tiles) {
            Fixture.tap(main, tile[0]);
            Intent intent = opened(main);
            // The tile label is the assertion message, so a failure names the tile.
            assertEquals(tile[0], tile[1], intent.getComponent().getClassName());
            assertEquals(tile[0], tile[2], intent.getStringExtra("tag"));
        }
        click(main, R.id.beta);
        assertEquals("qyAssistant", opened(main).getStringExtra("tag"));
        click(main, R.id.company_msg);
        assertEquals("msg", opened(main).getStringExtra("tag"));

        // The first tap reveals the project types; the second tap picks one and opens the budget
        // screen with the maintenance code and "companyFragment" as "where".
        Fixture.tap(main, "发布项目");
        Fixture.tap(main, "维修");
        Intent budget = opened(main);
        assertEquals(DemandBudget.class.getName(), budget.getComponent().getClassName());
        assertEquals(FeildUtil.QY_ACT_MAINTENANCE, budget.getIntExtra(FeildUtil.QY_ACT_TAG, 0));
        assertEquals("companyFragment", budget.getStringExtra("where"));

        // Opening the drawer fills its header with the user's and the company's names.
        click(main, R.id.iv_nav);
        assertEquals("周经理", main.name.getText().toString());
        assertEquals("华电工程", main.companyName.getText().toString());
    }

    @Test
    public void aPushedMessageShowsInTheBannerAndAnOrderChangeReloadsTheList() {
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(waitFor(() -> shows(main, "暂无新消息")));
        // Broadcasts go through the app-wide local manager. The "receiver" extra decides the
        // handling. "qyNewMessage" puts "data" in the banner, and an empty receiver reloads the
        // order list.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(MainApp.getContext());

        broadcasts.sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("receiver", "qyNewMessage")
                .putExtra("data", "周经理发布了新的公告"));
        assertTrue(waitFor(() -> shows(main, "周经理发布了新的公告") && !shows(main, "暂无新消息")));

        backend.quiet();
        // Seeded after the screen is open, so the row can appear only through the reload the
        // broadcast triggers.
        order("配电房改造", "03", "待服务方确认");
        broadcasts.sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("receiver", ""));
        assertTrue(waitFor(() -> shows(main, "配电房改造")));
    }
    @Test
    public void membersAndTheEnterpriseGetTheirOwnHome() {
        JsonObject company = f.find("companies", "companyid", companyId);
        // A user with role "6" and fourth argument "4" is refused the first tile with an
        // admin-only toast.
        f.staff(company, "13900000006", "李小红", "6", "4");
        f.login("13900000006");
        MainActivity member = start(MainActivity.class, new Intent());
        click(member, R.id.normal_1);
        assertEquals("此功能只有管理员才能使用！", Fixture.toast());

        // A user with role "8" gets a different title, and sees external orders and other entry
        // tiles.
        f.staff(company, "13900000008", "赵总", "8", "1");
        f.login("13900000008");
        order("配电房改造", "02", "招标中", "is_internal", "0");
        MainActivity enterprise = start(MainActivity.class, new Intent());
        assertEquals("企业用电服务", Screen.text(enterprise, R.id.tv_company_title));
        assertTrue(Screen.dump(enterprise), waitFor(() -> shows(enterprise, "配电房改造")));
        Fixture.tap(enterprise, "设计预算");
        Intent budget = opened(enterprise);
        assertEquals(DemandBudget.class.getName(), budget.getComponent().getClassName());
        // The "设计预算" tile opens the budget screen with the budget code rather than the maintenance
        // one.
        assertEquals(FeildUtil.QY_ACT_BUDGET, budget.getIntExtra(FeildUtil.QY_ACT_TAG, 0));
        Fixture.tap(enterprise, "公司项目");
        Intent projects = opened(enterprise);
        assertEquals(ManagerSecrondActivity.class.getName(), projects.getComponent().getClassName());
    }
}
