/*
 * Robolectric tests for a buyer's refund, from the order list in WZShoppingCartActivity to the
 * MenuActivity screen that the refund buttons open with tag request_return. paidOrder seeds a
 * seller, a buyer, a two-piece order and its paid status straight in the server's records.
 * openRefund then opens the order list, taps a button and starts the refund screen with the
 * captured intent. The results are checked in the wz_refunds and wz_orders records, in toasts and
 * in the order list after the refund screen answers.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.wz.Activity.WZShoppingCartActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A refund from the buyer's order list (MenuActivity "request_return" with the order), and the parcel sent back. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    @Rule public final Backend backend = new Backend();

    /**
     * Set by paidOrder and reused by openRefund, so each test creates the seller once.
     */
    private String seller;
    private String id;
    /**
     * Kept with the opened intent so a test can hand the refund screen's result back to the order
     * list.
     */
    private WZShoppingCartActivity orders;
    private Intent opened;

    private MenuActivity openRefund(String button) {
        seller = seller == null ? Mall.user("13900000001", "卖家", "9") : seller;
        orders = Mall.start(WZShoppingCartActivity.class, new Intent());
        assertTrue(Mall.waitFor(() -> Mall.shows(orders, button)));
        Mall.withText(orders, button).performClick();
        opened = shadowOf(orders).getNextStartedActivity();
        // Both refund buttons must open MenuActivity with the request_return tag.
        assertEquals("request_return", opened.getStringExtra("tag"));
        return Mall.start(MenuActivity.class, opened);
    }

    private void paidOrder() {
        seller = Mall.user("13900000001", "卖家", "9");
        String buyer = Mall.signIn("13900000002", "买家", "2");
        // The order is for two pieces of the product; its id is kept for the API calls of the
        // approval test.
        id = Mall.order(buyer, Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11"), "2");
        // The status is written straight into the server's record, so the order list offers 申请退款
        // without a payment step.
        order().addProperty("orders_status", "02"); // paid: the Alipay stand-in answers unpaid
    }

    @Test
    public void refundIsRequestedWithAReasonAndDescription() {
        paidOrder();
        MenuActivity refund = openRefund("申请退款");
        ListView reasons = Screen.view(refund, R.id.slv_reason);
        // The reasons list is checked for null first because it fills only after the three reasons
        // arrive from the server.
        assertTrue(Mall.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3));
        Screen.click(refund, R.id.bt_top);
        // Submitting with nothing typed must toast about the description, and no refund is
        // recorded.
        assertEquals("请输入退货描述", ShadowToast.getTextOfLatestToast());

        shadowOf(reasons).performItemClick(1);
        Screen.type(refund, R.id.et_evaluate, "线芯有断点");
        Screen.click(refund, R.id.bt_top);
        assertTrue(Mall.waitFor(refund::isFinishing));
        JsonObject asked = backend.server().records("wz_refunds").get(0);
        // Clicking row 1 must store reason "2", the value the server gives that row.
        assertEquals("2", asked.get("reason").getAsString());
        assertEquals("线芯有断点", asked.get("user_desc").getAsString());
        assertEquals("02", asked.get("status").getAsString());
        // Requesting the refund must move the order to status 11.
        assertEquals("11", order().get("orders_status").getAsString());
        // Result code 111 with no data tells the order list to reload, after which the order shows
        // as awaiting review.
        shadowOf(orders).receiveResult(opened, 111, null);
        assertTrue(Mall.waitFor(() -> Mall.shows(orders, "等待审核")));
    }

    @Test
    public void aRefundSentBeforeAnyReasonHasComeAsksForOne() {
        paidOrder();
        // With the reason records cleared, no reason can be picked, so the submit must ask for one
        // and store nothing.
        backend.server().records("wz_refund_reasons").clear();
        MenuActivity refund = openRefund("申请退款");
        backend.quiet();
        Screen.type(refund, R.id.et_evaluate, "线芯有断点");
        Screen.click(refund, R.id.bt_top);
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().records("wz_refunds").isEmpty());
    }

    @Test
    public void approvedReturnGetsTheParcelsTrackingNumber() {
        paidOrder();
        // The refund is created and approved through the API, so the screen opens in its approved
        // state.
        Mall.wzOk(Mall.wz().createRefund(Mall.json("user_id", "2", "orders_id", id, "reason", "1", "user_desc", "坏了")));
        Mall.wzOk(Mall.wz().sellerRefundSure(Mall.json("refund_id", id, "seller_user_id", seller)));
        MenuActivity refund = openRefund("查看退款进度");
        assertEquals("通过审核", Screen.text(refund, R.id.tv_state));
        // On an approved refund, bt_top opens the form for the returned parcel's courier and
        // tracking number.
        Screen.click(refund, R.id.bt_top);

        Screen.click(refund, R.id.btn_submit);
        // Submitting before picking a courier must only toast.
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        Screen.click(refund, R.id.rl_express_company);
        // Row 1 of the courier list is the one the test expects to be shown and stored as kd.
        shadowOf((ListView) Screen.view(refund, R.id.list_type)).performItemClick(1);
        Screen.click(refund, R.id.tv_sure);
        assertEquals("顺丰快递", Screen.text(refund, R.id.tv_express_company));
        Screen.type(refund, R.id.et_courier_number, "SF2002");
        Screen.click(refund, R.id.btn_submit);

        assertTrue(Mall.waitFor(refund::isFinishing));
        JsonObject parcel = backend.server().records("wz_refunds").get(0);
        assertEquals("顺丰快递", parcel.get("kd").getAsString());
        assertEquals("SF2002", parcel.get("kdno").getAsString());
    }

    @Test
    public void aRecreatedRefundScreenStillShowsTheOrder() {
        paidOrder();
        orders = Mall.start(WZShoppingCartActivity.class, new Intent());
        assertTrue(Mall.waitFor(() -> Mall.shows(orders, "申请退款")));
        Mall.withText(orders, "申请退款").performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        // The refund screen is built from the captured intent through a controller, so it can be
        // recreated with the same extras.
        ActivityController<MenuActivity> refund = Robolectric.buildActivity(MenuActivity.class, intent).setup();

        refund.recreate(); // e.g. after a system setting changed
        assertTrue(Mall.waitFor(() -> Mall.shows(refund.get(), "铜芯电缆")));
    }

    /**
     * paidOrder stores exactly one order, so record 0 is the one under test.
     */
    private JsonObject order() {
        return backend.server().records("wz_orders").get(0);
    }
}
