/*
 * Drives the provider home screens under Robolectric against a fresh Backend for each test, and
 * checks what they show and which screens they start. The @Before method seeds the same data for
 * every test: two orders (one plain, one whose service_user_id is the company id) and two status-0
 * message rows for me. Screens start through the Fixture helpers, and asynchronous loads are
 * awaited by polling with Screen.waitFor. The dashboard test reads each ViewPager page through
 * shown and texts, which flatten a fragment's view tree into one string so a page can be searched
 * for a title or count.
 */
package com.garvoro.dd.qy.provider;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.garvoro.dd.qy.provider.Activity.InternalManagerActivity;
import com.garvoro.dd.qy.provider.Activity.ManagerSecrondActivity;
import com.garvoro.dd.qy.provider.Activity.ProviderActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

/** The provider home (as DemandProviderFragment and DemandCompanyFragment open it): tabs, drawer, messages, quitting, reloading; the internal manager's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ProviderHomeTest {
    @Rule public final Backend backend = new Backend();
    private Orders orders;

    @Before
    public void company() {
        orders = new Orders(backend, "8", "1");
        orders.order("城东配电房改造");
        // With the company as service_user_id, this order is the one listed under tv_two, or first
        // when the screen opens with providertag 1; the plain order above is the tv_one list.
        orders.order("变电站检修", "service_user_id", orders.companyId, "service_name", "华电工程");
        // Two rows with status 0 for me; the quoted "2" the home tests wait for is this count, and
        // it becomes "3" after the broadcast test adds one more.
        orders.f.record("messages", "message_id", "user_id", orders.me, "status", "0");
        orders.f.record("messages", "message_id", "user_id", orders.me, "status", "0");
    }

    @Test
    public void homeOpensOnTheChosenTabWithTheUnreadCountAndSwitchesTabs() {
        // providertag 1 opens the home on the company-assigned list, so only 变电站检修 may show until
        // tv_one is tapped.
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "company").putExtra("providertag", 1));
        assertTrue(waitFor(() -> shows(home, "变电站检修") && shows(home, "\"2\"")));
        assertFalse(shows(home, "城东配电房改造"));
        // Switching to tv_one must load the plain order's list.
        Screen.click(home, R.id.tv_one);
        assertTrue(waitFor(() -> shows(home, "城东配电房改造")));
    }

    @Test
    public void managerPageNamesItsTabsForTheCompany() {
        // Opened with tag role, the manager page labels its three tabs for a company.
        ManagerSecrondActivity page = start(ManagerSecrondActivity.class, new Intent().putExtra("tag", "role").putExtra("providertag", 1));
        assertEquals("公司项目", Screen.text(page, R.id.tv_one));
        assertEquals("收到派单", Screen.text(page, R.id.tv_two));
        assertEquals("我的抢单", Screen.text(page, R.id.tv_three));
        assertTrue(waitFor(() -> shows(page, "变电站检修")));
    }

    @Test
    public void managerPageAndHomeRecreatedShowOneTabEach() {
        // The same check runs on both screens; the simple class name is the assertion message, so
        // a failure names the screen.
        for (Class<? extends android.app.Activity> page : java.util.Arrays.asList(ManagerSecrondActivity.class, ProviderActivity.class)) {
            ActivityController<? extends android.app.Activity> screen = Robolectric.buildActivity(page,
                    new Intent(RuntimeEnvironment.getApplication(), page).putExtra("tag", "role").putExtra("providertag", 1)).setup();
            assertTrue(waitFor(() -> shows(screen.get(), "变电站检修")));
            // recreate() takes the activity through a configuration change, which rebuilds its
            // fragments.
            screen.recreate();
            ViewGroup tabs = screen.get().findViewById(R.id.qy_provider_viewpager);
            int visible = 0;
            // Only direct children of the pager with VISIBLE are counted; after the rebuild
            // exactly one must be visible.
            for (int i = 0; i < tabs.getChildCount(); i++) if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) visible++;
            assertEquals(page.getSimpleName(), 1, visible);
        }
    }

    @Test
    public void drawerShowsTheAccountAndOpensTheCompanyScreens() {
        // Without providertag the home opens on the tv_one list.
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "company"));
        Screen.click(home, R.id.iv_nav);
        assertEquals("周经理", Screen.text(home, R.id.tv_name));
        assertEquals("华电工程", Screen.text(home, R.id.qy_company_name));
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // With tag company the wallet item is hidden.
        assertFalse(menu.findItem(R.id.nav_my_wallet).isVisible());

        // performIdentifierAction runs the item as a drawer tap would, and each action is read
        // with opened(home) before the next one runs.
        menu.performIdentifierAction(R.id.nav_company_project, 0);
        Intent orders = opened(home);
        assertEquals("company_order", orders.getStringExtra("tag"));
        menu.performIdentifierAction(R.id.nav_approve_msg, 0);
        Intent certification = opened(home);
        assertEquals(DemandCompanyCertification.class.getName(), certification.getComponent().getClassName());
        assertEquals("1", certification.getStringExtra("tag"));
        // The kefu item only shows the kefu string as a toast.
        menu.performIdentifierAction(R.id.kefu, 0);
        assertEquals(home.getString(R.string.kefu), toast());
    }

    @Test
    public void drawerListsMyWorkOrdersAndServiceOrdersAndOpensOne() {
        orders.f.record("service_orders", "ordersid", "user_id", orders.me, "status", "01", "order_type", "0", "is_review", "0",
                "user_address", "文三路1号", "problem", "插座没电");
        // An order from user 99 with me as service_user_id: it belongs on my work orders list
        // only.
        orders.f.record("service_orders", "ordersid", "user_id", "99", "service_user_id", orders.me, "status", "02",
                "order_type", "0", "is_review", "0", "user_address", "莫干山路5号");
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "company"));
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_my_worker_order, 0);
        // The intent the drawer item started is launched as a new MenuActivity, and the tap on its
        // row is followed the same way.
        MenuActivity work = start(MenuActivity.class, opened(home));
        assertTrue(waitFor(() -> shows(work, "莫干山路5号")));
        assertFalse(shows(work, "文三路1号"));

        menu.performIdentifierAction(R.id.nav_my_service_order, 0);
        MenuActivity mine = start(MenuActivity.class, opened(home));
        assertTrue(waitFor(() -> shows(mine, "文三路1号")));
        assertFalse(shows(mine, "莫干山路5号"));
        tap(mine, "文三路1号");
        MenuActivity detail = start(MenuActivity.class, opened(mine));
        assertTrue(waitFor(() -> shows(detail, "插座没电")));
    }

    @Test
    public void messageIconOpensTheMessageCentre() {
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "dgTag"));
        Screen.click(home, R.id.iv_my_msg);
        assertEquals("msg", opened(home).getStringExtra("tag"));
    }

    @Test
    public void backAsksBeforeQuittingWhenOpenedForTheRole() {
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "role"));
        // With tag role, back must not finish at once but show the 确定要退出吗？ prompt.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(waitFor(() -> shows(home, "确定要退出吗？")));
        // Confirming with tv_sure finishes the home with result code 1006 for its caller.
        Screen.click(home, R.id.tv_sure);
        assertTrue(home.isFinishing());
        assertEquals(1006, shadowOf(home).getResultCode());
    }

    @Test
    public void broadcastReloadsTheShownTabAndTheUnreadCount() {
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "company"));
        assertTrue(waitFor(() -> shows(home, "城东配电房改造") && shows(home, "\"2\"")));
        // Visiting tv_two and coming back leaves tv_one as the shown tab, the one the broadcast
        // must reload.
        Screen.click(home, R.id.tv_two);
        assertTrue(waitFor(() -> shows(home, "变电站检修")));
        Screen.click(home, R.id.tv_one);
        backend.quiet();
        orders.order("开发区路灯安装");
        orders.f.record("messages", "message_id", "user_id", orders.me, "status", "0");
        // A local broadcast with action CART_BROADCAST and receiver newNotice must reload both the
        // tv_one list and the unread count, now 3.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("receiver", "newNotice"));
        assertTrue(waitFor(() -> shows(home, "开发区路灯安装") && shows(home, "\"3\"")));
    }

    @Test
    public void managerDashboardListsTheProjectsOfTodayYesterdayAndTheWeek() {
        // Both dates come from LocalDate.now(), so the createtm values fall on today and yesterday
        // whatever day the test runs.
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        // service_type 2 with me as service_user_id puts the order on my dashboard; its ordersid
        // is kept to attach members and an sws row.
        String old = orders.order("城北变电站扩建", "service_type", "2", "service_user_id", orders.me, "order_status", "06",
                "createtm", yesterday + " 09:00:00").get("ordersid").getAsString();
        orders.order("园区照明改造", "service_type", "2", "service_user_id", orders.me, "order_status", "04", "createtm", today + " 08:00:00");
        // Same type but another service_user_id: it must show on no page.
        orders.order("别人的项目", "service_type", "2", "service_user_id", "98", "order_status", "06");
        // Two members, of whom only 71 signs yesterday, so the yesterday page expects 总人数 2, 签到人数
        // 1 and 签到率 50 (1 of 2 as a percent).
        for (String member : new String[]{"71", "72"}) orders.f.record("orderMembers", "member_id", "ordersid", old, "userid", member);
        orders.f.record("signs", "signid", "userid", "71", "sign_date", yesterday);
        orders.f.record("sws", "swid", "ordersid", old, "formid", "12", "createtm", yesterday + " 10:00:00");

        InternalManagerActivity home = start(InternalManagerActivity.class, new Intent().putExtra("tag", "role").putExtra("providertag", 0));
        ViewPager days = home.findViewById(R.id.projectOverviewViewPager);
        // Page 0 must hold both of my projects and page 1 only the one created yesterday, and both
        // pages are awaited together.
        assertTrue(waitFor(() -> shown(days, 0).contains("园区照明改造") && shown(days, 1).contains("城北变电站扩建")));
        assertTrue(shown(days, 0).contains("城北变电站扩建"));
        assertFalse(shown(days, 1).contains("园区照明改造"));
        for (String count : new String[]{"总人数 2", "签到人数 1", "签到率 50", "通用申请 (1)", "用车申请 (0)"}) assertTrue(shown(days, 1).contains(count));
        // Page 2 is awaited on its own before its text is checked.
        assertTrue(waitFor(() -> shown(days, 2).contains("园区照明改造")));
        assertFalse(shown(days, 0).contains("别人的项目"));
    }

    /** The texts a tab's page shows, space separated. */
    private static String shown(ViewPager pager, int tab) {
        // The pager's adapter must be a support FragmentPagerAdapter, or the cast throws
        // ClassCastException.
        return texts(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView(), new StringBuilder()).toString();
    }

    /**
     * Walks the tree depth first, appending a TextView's text and a space before any children;
     * TextViews "A" and "B" inside one layout give "A B ", and a null view adds nothing, as both
     * instanceof tests fail.
     */
    private static StringBuilder texts(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        return sb;
    }
}
