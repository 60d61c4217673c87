/*
 * Tests the seller's order detail page for a paid order and for an order under refund, and
 * shipping from that page. paidOrder sets up a buyer and a signed-in seller, places one order of
 * two cables, and marks it "02". open starts the page for an order id and waits until the status
 * text matches. The shipping test goes through the deliver screen and checks the order record that
 * order() reads back.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZSellerDeliverActivity;
import com.garvoro.dd.wz.Activity.WZSellerOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A paid or refund order as the seller's order list opens it (WZSellerOrderDetailActivity "oid"), and shipping it. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrderDetailTest {
    @Rule public final Backend backend = new Backend();

    /**
     * Set by paidOrder. The refund test needs it to file the refund as the buyer.
     */
    private String buyer;

    private String paidOrder() {
        buyer = Mall.user("13900000002", "买家", "2");
        String seller = Mall.signIn("13900000001", "卖家", "9");
        String id = Mall.order(buyer, Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11"), "2");
        // order() reads record 0, the only order in the backend in these tests.
        order().addProperty("orders_status", "02"); // paid: the Alipay stand-in answers unpaid
        return id;
    }

    private WZSellerOrderDetailActivity open(String id, String status) {
        WZSellerOrderDetailActivity page = Mall.start(WZSellerOrderDetailActivity.class, new Intent().putExtra("oid", id));
        // The page fills its fields after a backend call, so this waits on the status text.
        // Callers read the other fields once it returns.
        assertTrue(Mall.waitFor(() -> status.equals(Screen.text(page, R.id.order_status))));
        return page;
    }

    @Test
    public void paidOrderShowsTheBuyerAndCallsThem() {
        WZSellerOrderDetailActivity page = open(paidOrder(), "待发货");
        assertEquals("收货人：张三", Screen.text(page, R.id.order_detail_receiver_name));
        // 2 × 12.5 = 25.
        assertEquals("¥ 25", Screen.text(page, R.id.total_price));
        assertEquals(View.GONE, Screen.view(page, R.id.order_detail_button3).getVisibility()); // one contact button

        // button2 raises a confirmation dialog. The dial Intent is started only after tv_sure
        // confirms it.
        Screen.click(page, R.id.order_detail_button2);
        Screen.click(page, R.id.tv_sure);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number as a tel: URI and places no call itself.
        assertEquals("tel:13700000000", dial.getDataString());
    }

    @Test
    public void refundOrderShowsTheRefundsStatusAndReason() {
        String id = paidOrder();
        // The refund is filed with reason "2", which the page shows as "与描述不符".
        Mall.wzOk(Mall.wz().createRefund(Mall.json("user_id", buyer, "orders_id", id, "reason", "2", "user_desc", "线径不足")));
        WZSellerOrderDetailActivity page = open(id, "等待商家审核退款");
        assertEquals("与描述不符", Screen.text(page, R.id.refund_reason));
        // With a refund pending, button3 is visible and offers contacting the buyer. In the paid
        // case it is gone.
        assertEquals("联系买家", Screen.text(page, R.id.order_detail_button3));
    }

    @Test
    public void shippingRecordsTheParcel() {
        WZSellerOrderDetailActivity page = open(paidOrder(), "待发货");
        Screen.click(page, R.id.order_detail_button1);
        WZSellerDeliverActivity ship = Mall.next(page, WZSellerDeliverActivity.class);
        assertTrue(Mall.waitFor(() -> Mall.shows(ship, "铜芯电缆")));

        Screen.click(ship, R.id.commit);
        // A submit with no parcel number is refused first.
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        Screen.click(ship, R.id.rl_express_company);
        // Item 2 is the third courier in the list, saved later as kd "中通快递". tv_sure closes the
        // picker.
        shadowOf((ListView) Screen.view(ship, R.id.list_type)).performItemClick(2);
        Screen.click(ship, R.id.tv_sure);
        Screen.type(ship, R.id.et_deliver_num, "ZT3003");
        Screen.click(ship, R.id.commit);
        // The second tv_sure confirms the shipment in a dialog.
        Screen.click(ship, R.id.tv_sure);

        assertTrue(Mall.waitFor(ship::isFinishing));
        assertEquals("发货成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("03", order().get("orders_status").getAsString());
        assertEquals("中通快递", order().get("kd").getAsString());
        assertEquals("ZT3003", order().get("kdno").getAsString());
    }

    private JsonObject order() {
        return backend.server().records("wz_orders").get(0);
    }
}
