/*
 * Opens WZOrderDetailActivity by its "oid" extra for an order created through the app's services,
 * and drives its two buttons. One test cancels an unpaid order through the reason list, and the
 * other confirms receipt of an order the seller has shipped. Each result is checked on the order
 * record the backend stores, which stored() finds by id.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One order as checkout and the order list open it (WZOrderDetailActivity, bundle "oid"). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule public final Backend backend = new Backend();

    /**
     * Set by order(), so order() must run before any line that reads them.
     */
    private String seller;
    private String buyer;

    /**
     * Returns only once the delivery street that Mall.order writes is on screen, which shows the
     * order has loaded.
     */
    private WZOrderDetailActivity open(String orderId) {
        WZOrderDetailActivity page = Mall.start(WZOrderDetailActivity.class, new Intent().putExtra("oid", orderId));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "解放路1号")));
        return page;
    }

    private String order() {
        seller = Mall.user("13900000001", "卖家", "9");
        buyer = Mall.signIn("13900000002", "买家", "2");
        return Mall.order(buyer, Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11"), "2");
    }

    @Test
    public void unpaidOrderIsCancelledWithAReason() {
        String id = order();
        WZOrderDetailActivity page = open(id);
        assertEquals("待付款", Screen.text(page, R.id.order_status));
        // Two units at 12.5 give the total of 25.
        assertEquals("¥ 25", Screen.text(page, R.id.total_price));

        Screen.click(page, R.id.order_detail_button2);
        android.widget.ListView reasons = Screen.view(page, R.id.list_type);
        assertTrue(Mall.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3));
        // Confirmed with no reason tapped, and the stored reason comes out "1"; OrdersTest taps
        // position 1 and gets "2".
        Screen.click(page, R.id.tv_sure);
        assertTrue(Mall.waitFor(() -> "已取消".equals(Screen.text(page, R.id.order_status))));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", stored(id).get("reason").getAsString());
    }

    @Test
    public void shippedOrderShowsTheParcelAndIsReceived() {
        String id = order();
        stored(id).addProperty("orders_status", "02"); // paid: the Alipay stand-in answers unpaid
        // The seller ships with a courier and a tracking number; the page must show both and offer
        // 确认收货 on button1.
        Mall.wzOk(Mall.wz().sellerSendOut(Mall.json("oid", id, "kd", "顺丰快递", "kdno", "SF1001", "seller_user_id", seller)));
        WZOrderDetailActivity page = open(id);
        assertEquals("待收货", Screen.text(page, R.id.order_status));
        assertTrue(Mall.shows(page, "顺丰快递") && Mall.shows(page, "SF1001"));
        assertEquals("确认收货", Screen.text(page, R.id.order_detail_button1));

        Screen.click(page, R.id.order_detail_button1);
        Screen.click(page, R.id.tv_sure);
        // Confirming receipt closes the page and moves the stored status to "04".
        assertTrue(Mall.waitFor(page::isFinishing));
        assertEquals("04", stored(id).get("orders_status").getAsString());
    }

    private JsonObject stored(String id) {
        // findFirst().get() throws if no stored order has this id.
        return backend.server().records("wz_orders").stream().filter(o -> id.equals(o.get("orders_id").getAsString())).findFirst().get();
    }
}
