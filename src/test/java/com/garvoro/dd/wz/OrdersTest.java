/*
 * Creates orders in two states for one buyer and works WZShoppingCartActivity's order list row by
 * row. button() finds a row's button by climbing from the product name up to its RecyclerView row.
 * Each step waits first on the stored order status and then on the list's label, and Mall.pause
 * lets the cancel's round trip finish before the next tap. The second test opens the payment
 * records from the list and reads the fields of its single record.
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
import com.garvoro.dd.wz.Activity.WZPayRecordActivity;
import com.garvoro.dd.wz.Activity.WZShoppingCartActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The buyer's mall orders (WZShoppingCartActivity, from the drawer or a product's page) and payment records. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void cancelsAnUnpaidOrderAndConfirmsReceiptOfAShippedOne() {
        String seller = Mall.user("13900000001", "卖家", "9");
        String buyer = Mall.signIn("13900000002", "买家", "2");
        String unpaid = Mall.order(buyer, Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11"), "1");
        String shipped = Mall.order(buyer, Mall.product(seller, "德力电料", "LED筒灯", "25", "31"), "2");
        // Only the second order is shipped; the first stays unpaid.
        Mall.wzOk(Mall.wz().sellerSendOut(Mall.json("oid", shipped, "kd", "顺丰快递", "kdno", "SF1", "seller_user_id", seller)));
        WZShoppingCartActivity orders = Mall.start(WZShoppingCartActivity.class, new Intent());
        assertTrue(Mall.waitFor(() -> Mall.shows(orders, "LED筒灯") && Mall.shows(orders, "铜芯电缆")));
        // The shipped order is 2 units at 25, so its row shows a total of 50.
        assertTrue(Mall.waitFor(() -> Mall.shows(orders, "¥ 50")));

        button(orders, "铜芯电缆", R.id.button2).performClick();
        ListView reasons = Screen.view(orders, R.id.list_type);
        assertTrue(Mall.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3));
        // Position 1 of the three reasons is stored as reason "2".
        shadowOf(reasons).performItemClick(1);
        Screen.click(orders, R.id.tv_sure);
        // Stored status "10" marks the cancel on the backend, and the list then shows 已取消.
        assertTrue(Mall.waitFor(() -> "10".equals(order(unpaid).get("orders_status").getAsString())));
        assertEquals("2", order(unpaid).get("reason").getAsString());
        assertTrue(Mall.waitFor(() -> Mall.shows(orders, "已取消")));
        Mall.pause();

        button(orders, "LED筒灯", R.id.button1).performClick();
        Screen.click(orders, R.id.tv_sure);
        assertTrue(Mall.waitFor(() -> "04".equals(order(shipped).get("orders_status").getAsString())));
        // After receipt is confirmed, the stored status is "04" and the row shows 待评价.
        assertTrue(Mall.waitFor(() -> Mall.shows(orders, "待评价")));
    }

    @Test
    public void paymentRecordsListTheBuyersOrders() {
        String seller = Mall.user("13900000001", "卖家", "9");
        String buyer = Mall.signIn("13900000002", "买家", "2");
        // Four units at "9" make the 36 shown as the record's money; this unpaid order's pay
        // status reads 交易失败.
        String id = Mall.order(buyer, Mall.product(seller, "德力电料", "铜芯电缆", "9", "11"), "4");
        WZShoppingCartActivity orders = Mall.start(WZShoppingCartActivity.class, new Intent());
        Screen.click(orders, R.id.pay_record);
        WZPayRecordActivity records = Mall.next(orders, WZPayRecordActivity.class);

        assertTrue(Mall.waitFor(() -> Mall.shows(records, "德力电料")));
        assertEquals(id, Screen.text(records, R.id.wz_pay_record_orderId));
        assertEquals("36", Screen.text(records, R.id.wz_pay_record_money));
        assertEquals("交易失败", Screen.text(records, R.id.wz_pay_record_payStatu));
    }

    private JsonObject order(String id) {
        for (JsonObject o : backend.server().records("wz_orders")) {
            if (id.equals(o.get("orders_id").getAsString())) return o;
        }
        // A wrong id fails the test with that id in the message.
        throw new AssertionError("no order " + id);
    }

    private static View button(WZShoppingCartActivity orders, String product, int button) {
        // Searching within the row keeps one order's button1 and button2 apart from the other
        // order's.
        return Mall.row(Mall.withText(orders, product)).findViewById(button);
    }
}
