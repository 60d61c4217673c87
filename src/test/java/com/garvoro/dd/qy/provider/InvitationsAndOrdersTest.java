/*
 * Covers the invitations, my bids and my orders tabs of ProviderActivity, each opened through tab
 * with the tab index as providertag. Every test starts from an Orders account made in company().
 * It seeds orders and records into the server's store, opens the tab, waits for the list to fill
 * and then taps buttons inside rows. Results are checked on the JsonObject that order returned,
 * which the app's requests change in the store, or on the text of the latest alert dialog or
 * toast. The failure tests cut the backend off only after the first page has loaded.
 */
package com.garvoro.dd.qy.provider;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tapIn;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static com.garvoro.dd.qy.provider.NearbyTest.pullUp;
import static com.garvoro.dd.qy.provider.NearbyTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.provider.Activity.ProviderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The invitations, my bids and my orders tabs, and what their rows do. */
@RunWith(RobolectricTestRunner.class)
public class InvitationsAndOrdersTest {
    @Rule public final Backend backend = new Backend();
    /**
     * Rebuilt before each test, so every test has a new logged-in account with its own companyId
     * and user id me.
     */
    private Orders orders;

    @Before
    public void company() {
        orders = new Orders(backend, "8", "1");
    }

    @Test
    public void invitationIsAcceptedFromItsRow() {
        JsonObject invited = orders.order("变电站检修", "service_user_id", orders.companyId, "service_name", "华电工程");
        // This invitation goes to another company, so the list must show one row, not two.
        orders.order("别家的邀请", "service_user_id", "5", "service_name", "国网安装");
        ProviderActivity home = tab(1);
        assertTrue(waitFor(() -> rows(list(home)) == 1 && shows(home, "变电站检修")));
        tapIn(home, "变电站检修", "接受");
        assertTrue(waitFor(() -> "确认成功，请到我的工单查看".equals(dialog())));
        // The JsonObject from order is read after the tap, so the accept request's changes to the
        // stored order show up here.
        assertEquals("04", invited.get("order_status").getAsString());
        assertEquals(orders.me, invited.get("accept_user_id").getAsString());
    }

    @Test
    public void refusedInvitationLeavesTheOrderWithoutProvider() {
        JsonObject invited = orders.order("变电站检修", "service_user_id", orders.companyId, "service_name", "华电工程");
        ProviderActivity home = tab(1);
        assertTrue(waitFor(() -> shows(home, "变电站检修")));
        tapIn(home, "变电站检修", "拒绝");
        assertTrue(waitFor(() -> "拒绝成功，请到我的工单查看".equals(dialog())));
        // Refusing removes service_user_id from the order and puts its status back to 02, the
        // default that Orders gives.
        assertFalse(invited.has("service_user_id"));
        assertEquals("02", invited.get("order_status").getAsString());
    }

    @Test
    public void myBidsShowTheirOrdersAndWhetherTheTenderIsOpen() {
        orders.order("城东配电房改造");
        orders.order("已定标项目", "order_status", "04", "order_status_name", "待签署合同");
        orders.order("没投的项目");
        // The first two bids are this company's and the third belongs to company 5, so the tab
        // lists two rows and leaves out 没投的项目.
        orders.f.record("bids", "bid_id", "ordersid", "1", "service_id", orders.companyId, "price", "9000");
        orders.f.record("bids", "bid_id", "ordersid", "2", "service_id", orders.companyId, "price", "8000");
        orders.f.record("bids", "bid_id", "ordersid", "3", "service_id", "5", "price", "7000");
        ProviderActivity home = tab(2);
        assertTrue(waitFor(() -> rows(list(home)) == 2));
        // One row is still open as 招标中 and the other, given status 04, reads 已结束.
        assertTrue(shows(home, "城东配电房改造") && shows(home, "招标中") && shows(home, "已结束"));
        assertFalse(shows(home, "没投的项目"));
    }

    @Test
    public void myBidsThatCannotLoadSaySo() throws Exception {
        loadingMoreWithoutTheServerSaysSo(tab(2));
    }

    @Test
    public void workOrderAsksForAcceptanceAndOpensAsTheProvidersOrder() {
        orders.order("配电房改造", "service_user_id", orders.companyId, "service_type", "0", "order_status", "06", "order_status_name", "实施中");
        orders.order("别家的工单", "service_user_id", "5", "service_type", "0", "order_status", "06", "order_status_name", "实施中");
        ProviderActivity home = tab(3);
        assertTrue(waitFor(() -> rows(list(home)) == 1 && shows(home, "实施中")));
        tapIn(home, "配电房改造", "请求验收");
        assertTrue(waitFor(() -> "请求验收成功".equals(dialog())));
        // The check record is found by order id, and its user_id must be the logged-in account.
        JsonObject check = orders.f.find("checks", "ordersid", "1");
        assertEquals(orders.me, check.get("user_id").getAsString());

        // Tapping the row's title rather than its button opens the order's details.
        tapIn(home, "配电房改造", "配电房改造");
        Intent details = opened(home);
        assertEquals("1", details.getStringExtra("ordersid"));
        // The details intent carries the tab index 3 that it was opened from.
        assertEquals(3, details.getIntExtra("providertag", 0));
    }

    @Test
    public void myOrdersThatCannotLoadSaySo() throws Exception {
        loadingMoreWithoutTheServerSaysSo(tab(3));
    }

    @Test
    public void anAcceptanceRequestThatCannotBeSentSaysSo() throws Exception {
        orders.order("配电房改造", "service_user_id", orders.companyId, "service_type", "0", "order_status", "06", "order_status_name", "实施中");
        ProviderActivity home = tab(3);
        assertTrue(waitFor(() -> shows(home, "配电房改造")));
        // The backend is cut off after the list has loaded, so only the acceptance request fails.
        backend.unreachable();
        tapIn(home, "配电房改造", "请求验收");
        assertTrue(waitFor(() -> toast() != null && toast().startsWith("请求失败")));
    }

    @Test
    public void projectManagersGrabsAreListedByTheirOwnId() {
        // A second account of the same company, with its own mobile, logged in instead of the
        // first, as Orders describes.
        Orders pm = new Orders(backend, "6", "2", "13900000002");
        orders.order("内部派单", "is_internal", "1", "user_company_id", pm.companyId);
        orders.order("同事抢的单", "is_internal", "1", "user_company_id", pm.companyId);
        // Both bids name the company, but only bid 1 carries pm's user id, so only 内部派单 should be
        // listed.
        orders.f.record("bids", "bid_id", "ordersid", "1", "service_id", pm.companyId, "user_id", pm.me, "service_type", "2");
        orders.f.record("bids", "bid_id", "ordersid", "2", "service_id", pm.companyId, "user_id", orders.me, "service_type", "2");
        // With tag role instead of company, the list is chosen by the user's own id.
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "role").putExtra("providertag", 2));
        assertTrue(waitFor(() -> rows(list(home)) == 1 && shows(home, "内部派单") && shows(home, "派单中")));
    }

    private static ProviderActivity tab(int tab) {
        return start(ProviderActivity.class, new Intent().putExtra("tag", "company").putExtra("providertag", tab));
    }

    /** Pulls up the tab's list once its first page is in, with the server gone. */
    private void loadingMoreWithoutTheServerSaysSo(ProviderActivity home) throws Exception {
        backend.quiet();
        backend.unreachable();
        // The list's parent is the layout that receives the drag.
        pullUp((View) list(home).getParent());
        assertTrue(waitFor(() -> toast() != null && toast().startsWith("请求失败")));
    }

    private static ListView list(ProviderActivity home) {
        // The list sits in the activity's first fragment, so it is looked up in that fragment's
        // view.
        return home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listview);
    }

    private static String dialog() {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null until a dialog has been shown, so waitFor keeps polling instead of
        // throwing.
        return shown == null ? null : ((TextView) shown.findViewById(android.R.id.message)).getText().toString();
    }
}
