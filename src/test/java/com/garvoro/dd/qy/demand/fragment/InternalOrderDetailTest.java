/*
 * Drives the internal order detail screen under Robolectric against the Backend rule. It covers
 * the ordering admin dispatching the order to a project manager and revoking it, the invited
 * project manager accepting, a project manager grabbing an open order, and the contract stage. The
 * @Before method seeds one company with two staff and an order in bidding state. Each test then
 * adjusts that order's JsonObject, logs in as one of the two, and calls open, which serialises the
 * order into the intent. The assertions read back that same order object and rows found through
 * the Fixture, so they expect the screen's requests to change the seeded records.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.person;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandSignContract;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An internal order's detail page (DemandInternalOrderDetail, page 详情): dispatching it to a project manager and his answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InternalOrderDetailTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own Backend, and the
     * Fixture made in setup writes into it.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    private String admin;
    private String pm;
    /**
     * The seeded order row. Tests edit it before calling open so that the intent carries the
     * change, and they assert on it after the screen has acted.
     */
    private JsonObject order;

    @Before
    public void internalOrderOpenForDispatch() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        admin = f.staff(company, "13900000001", "周经理", "5", "1").get("userid").getAsString();
        pm = f.staff(company, "13900000003", "李经理", "6", "2").get("userid").getAsString();
        // Seeded as an internal order in status 02, placed by the admin, so the admin's view
        // offers manual dispatch and the provider view offers grabbing.
        order = f.record("orders", "ordersid", "project_name", "二号站检修", "orders_total", "20000", "is_internal", "1",
                "allow_personal", "0", "order_type", "01", "order_type_name", "设计预算", "user_company_id", "1", "user_id", admin,
                "username", "周经理", "user_phone", "13900000001", "order_status", "02", "order_status_name", "招标中",
                "createtm", "2024-05-01 09:00:00");
        // An empty picture array is attached so that the serialised model carries an imgs field.
        order.add("imgs", new JsonArray());
    }

    /**
     * Starts the detail screen in the viewer's role: provider true is the project manager's side
     * and false is the ordering company's side. It waits, switches to the 详情 page when that tab is
     * visible, and returns only once the toolbar shows the project name. On failure it dumps the
     * screen as the assertion message.
     */
    private DemandInternalOrderDetail open(boolean provider) {
        // The id extra is "1" on the provider side and empty otherwise. The model is the order's
        // JSON at call time, so edits made after open do not reach a screen that is already
        // running.
        Intent intent = new Intent().putExtra("isprovider", provider).putExtra("id", provider ? "1" : "").putExtra("ordersid", "1")
                .putExtra("model", new Gson().toJson(order)).putExtra("providertag", 0).putExtra("canscroll", true);
        DemandInternalOrderDetail detail = start(DemandInternalOrderDetail.class, intent);
        Fixture.later(500);
        if (shows(detail, "详情")) tap(detail, "详情"); // an order still being dispatched opens on 详情 without the tabs
        Fixture.later(500);
        assertTrue(Screen.dump(detail), waitFor(() -> "二号站检修".equals(Screen.text(detail, R.id.tv_toolbar_tiappe))));
        return detail;
    }

    @Test
    public void adminDispatchesToAProjectManagerAndRevokes() {
        f.login("13900000001");
        DemandInternalOrderDetail detail = open(false);
        assertTrue(shows(detail, "人工派单") && shows(detail, "￥20000"));

        // The dispatch button starts the recipient chooser. Robolectric does not run that
        // activity, so its result is delivered by hand with request code 1001 and the chosen
        // project manager as the model.
        click(detail, R.id.qy_demand_orderDetails_nearTenderBtn);
        Intent choose = opened(detail);
        assertEquals(ChooseReciveWindow.class.getName(), choose.getComponent().getClassName());
        shadowOf(detail).receiveResult(choose, 1001, new Intent().putExtra("model", person(pm, "李经理")));
        assertTrue(waitFor(() -> shows(detail, "已邀请的项目经理") && shows(detail, "李经理")));
        // Dispatching must write the chosen person and service type 2 into the stored order.
        assertEquals(pm, order.get("service_user_id").getAsString());
        assertEquals("2", order.get("service_type").getAsString());

        // Revoking goes through the confirm dialog's tv_sure. Afterwards the dispatch entry must
        // show again and service_user_id must be removed from the order.
        click(detail, R.id.revoke);
        click(detail, R.id.tv_sure);
        assertTrue(waitFor(() -> "撤销成功".equals(toast()) && shows(detail, "人工派单")));
        assertFalse(order.has("service_user_id"));
    }

    @Test
    public void theInvitedProjectManagerAccepts() {
        // Pre-sets an invitation to the project manager so that the provider side offers
        // acceptance.
        order.addProperty("service_user_id", pm);
        order.addProperty("service_name", "李经理");
        order.addProperty("service_type", "2");
        f.login("13900000003");
        DemandInternalOrderDetail detail = open(true);

        click(detail, R.id.qy_provider_acceptInvitationBtn);
        click(detail, R.id.tv_sure);
        // Accepting closes the screen. The order must then be in status 04, with the project
        // manager as accept_user_id.
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("已接受", toast());
        assertEquals("04", order.get("order_status").getAsString());
        assertEquals(pm, order.get("accept_user_id").getAsString());
    }

    @Test
    public void aProjectManagerGrabsTheOrder() {
        // With no invitation on the order, the provider side offers the grab button instead.
        f.login("13900000003");
        DemandInternalOrderDetail detail = open(true);
        assertTrue(waitFor(() -> shows(detail, "立即抢单")));

        click(detail, R.id.qy_provider_bidNowBtn);
        click(detail, R.id.tv_sure);
        assertTrue(waitFor(() -> "投标成功".equals(toast())));
        // Grabbing creates a bid row for order 1 that carries the provider, service type 2, and
        // the order total 20000 as its price.
        JsonObject bid = f.find("bids", "ordersid", "1");
        assertEquals(pm, bid.get("user_id").getAsString());
        assertEquals("2", bid.get("service_type").getAsString());
        assertEquals("20000", bid.get("price").getAsString());
        assertTrue(waitFor(() -> shows(detail, "我的投标情况")));
    }

    @Test
    public void theContractStageOpensSigningForTheCompany() {
        // Status 04 with a service user set is the contract stage: the dispatch entry is gone and
        // the sign button opens DemandSignContract.
        order.addProperty("order_status", "04");
        order.addProperty("order_status_name", "待签署合同");
        order.addProperty("service_user_id", pm);
        order.addProperty("service_name", "李经理");
        order.addProperty("service_type", "2");
        f.login("13900000001");
        DemandInternalOrderDetail detail = open(false);
        assertFalse(shows(detail, "人工派单"));

        click(detail, R.id.qy_demand_orderDetails_signContact);
        Intent sign = opened(detail);
        assertEquals(DemandSignContract.class.getName(), sign.getComponent().getClassName());
        assertEquals("0", sign.getStringExtra("service_type"));
        assertEquals("1", sign.getStringExtra("ordersid"));
    }
}
