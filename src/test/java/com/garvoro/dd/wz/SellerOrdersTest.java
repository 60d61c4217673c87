/*
 * Tests the seller's order list: searching by product name, changing an unpaid order's price, and
 * answering refund requests. open creates the buyer and seller at most once per test and signs in
 * with the seller's phone. It places one order of two for each product name given, opens the list
 * and waits until a cable row shows. The refund test makes its own orders first and calls open
 * with no names. dialog finds a shown dialog fragment by tag after letting the looper run. order
 * and refund look up backend records by product name, a refund through its order's orders_id.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The seller's orders (MenuActivity "wz_seller_order_list", from the seller home): search, price, refunds. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersTest {
    @Rule public final Backend backend = new Backend();

    private String buyer;
    private String seller;

    private MenuActivity open(String... products) {
        // The null checks let the refund test create both users itself and still call open without
        // making a second pair.
        buyer = buyer == null ? Mall.user("13900000002", "买家", "2") : buyer;
        seller = seller == null ? Mall.user("13900000001", "卖家", "9") : seller;
        Mall.login("13900000001");
        for (String name : products) Mall.order(buyer, Mall.product(seller, "德力电料", name, "12.5", "11"), "2");
        MenuActivity list = Mall.start(MenuActivity.class, new Intent().putExtra("tag", "wz_seller_order_list").putExtra("type", 0));
        // Every caller has a cable order, so a visible cable row marks the list as loaded.
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "铜芯电缆")));
        return list;
    }

    @Test
    public void searchesByProductAndChangesAnUnpaidOrdersPrice() {
        MenuActivity list = open("铜芯电缆", "LED筒灯");
        Mall.withText(list, "高级筛选").performClick();
        Screen.type(list, R.id.etxt_product_name, "LED");
        Screen.click(list, R.id.search_order);
        // The cable row disappearing is what proves the list was filtered to "LED".
        assertTrue(Mall.waitFor(() -> !Mall.shows(list, "铜芯电缆")));

        // With the cable row filtered out, the one "修改价格" button belongs to the LED order.
        Mall.withText(list, "修改价格").performClick();
        View dialog = dialog(list, "WZeditPrice");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入费用", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etxt_new_price)).setText("20");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(Mall.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("20", order("LED筒灯").get("price").getAsString());
        assertEquals("40", order("LED筒灯").get("orders_total").getAsString()); // what the buyer pays: 2 at the new price
    }

    @Test
    public void agreesToOneRefundAndRefusesAnotherWithAReason() {
        buyer = Mall.user("13900000002", "买家", "2");
        seller = Mall.user("13900000001", "卖家", "9");
        for (String name : new String[]{"铜芯电缆", "LED筒灯"}) {
            // Quantity "1" here, unlike the two per order placed by open.
            String id = Mall.order(buyer, Mall.product(seller, "德力电料", name, "12.5", "11"), "1");
            // The index id − 1 assumes order ids count from 1 in creation order, so order "1" sits
            // at index 0.
            backend.server().records("wz_orders").get(Integer.parseInt(id) - 1).addProperty("orders_status", "02"); // paid
            Mall.wzOk(Mall.wz().createRefund(Mall.json("user_id", buyer, "orders_id", id, "reason", "1", "user_desc", "坏了")));
        }
        MenuActivity list = open();
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "同意退款申请")));

        // button1 of the cable row agrees to the refund, which the record then shows as status
        // "03".
        Mall.row(Mall.withText(list, "铜芯电缆")).findViewById(R.id.button1).performClick();
        assertTrue(Mall.waitFor(() -> "已同意退款申请".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("03", refund("铜芯电缆").get("status").getAsString());
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "等待商家验货")));
        Mall.pause();

        // button2 of the LED row refuses and opens the "refuse" dialog. An empty reason is
        // rejected before a reason is typed.
        Mall.row(Mall.withText(list, "LED筒灯")).findViewById(R.id.button2).performClick();
        View dialog = dialog(list, "refuse");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("拒绝理由不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_cancel_reason)).setText("商品已拆封");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(Mall.waitFor(() -> "已拒绝退款申请".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("10", refund("LED筒灯").get("status").getAsString());
        assertEquals("商品已拆封", refund("LED筒灯").get("refuse_desc").getAsString());
        // The list must show both rows' new states at once.
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "已拒绝退款") && Mall.shows(list, "等待商家验货")));
        Mall.pause();

        // The agreed cable refund offers "确认退款". Confirming it in the dialog moves that refund to
        // "04".
        Mall.withText(list, "确认退款").performClick();
        Screen.click(list, R.id.tv_sure);
        assertTrue(Mall.waitFor(() -> "04".equals(refund("铜芯电缆").get("status").getAsString())));
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "已退款")));
    }

    private static View dialog(MenuActivity list, String tag) {
        // Fragment transactions commit asynchronously. Running the looper first lets a dialog
        // shown by the last click be added before its tag is looked up.
        Screen.idleUntil(() -> true, java.time.Duration.ZERO);
        Fragment shown = list.getSupportFragmentManager().findFragmentByTag(tag);
        return shown.getView();
    }

    private JsonObject order(String product) {
        // Matches on the record's name field. findFirst().get() throws if no order has that
        // product.
        return backend.server().records("wz_orders").stream().filter(o -> product.equals(o.get("name").getAsString())).findFirst().get();
    }

    private JsonObject refund(String product) {
        String id = order(product).get("orders_id").getAsString();
        // A refund record links to its order through orders_id.
        return backend.server().records("wz_refunds").stream().filter(r -> id.equals(r.get("orders_id").getAsString())).findFirst().get();
    }
}
