/*
 * Checks the seller home's daily figures and its four tool buttons. Three orders are placed: the
 * first is marked "02", the third "04" with yesterday as its creation time, and the second stays
 * as created. Today therefore counts one order of 3 × 12.5 = 37.5, and yesterday one order of 2 ×
 * 25 = 50. Each tool button is then clicked, and the Intent it starts is checked by class, extra
 * or tag.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.wz.Activity.WZProductPublishTypeActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Activity.WZStoreSettingActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's home (MainActivity in role 9): the store's paid-order figures of today and yesterday and the ways into its tools. */
@RunWith(RobolectricTestRunner.class)
public class SellerHomeTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void showsTodaysAndYesterdaysPaidOrdersAndOpensItsTools() {
        String buyer = Mall.user("13900000002", "买家", "2");
        String seller = Mall.signIn("13900000001", "卖家", "9");
        String cable = Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        Mall.order(buyer, cable, "3");
        Mall.order(buyer, cable, "1"); // left unpaid: not counted
        Mall.order(buyer, Mall.product(seller, "德力电料", "LED筒灯", "25", "31"), "2");
        List<JsonObject> orders = backend.server().records("wz_orders");
        orders.get(0).addProperty("orders_status", "02"); // paid: the Alipay stand-in answers unpaid
        // Index 2 is the LED order, created third.
        orders.get(2).addProperty("orders_status", "04");
        // LocalDate prints as yyyy-MM-dd. With the time appended it matches the createtm format
        // and moves this order into yesterday's figures.
        orders.get(2).addProperty("createtm", LocalDate.now().minusDays(1) + " 09:30:00");
        MainActivity home = Mall.start(MainActivity.class, new Intent());

        // The figures load asynchronously, so today's count is the value waited on. The other
        // three fields are read right after it.
        assertTrue(Mall.waitFor(() -> "1".equals(Screen.text(home, R.id.wz_seller_home_orders))));
        // 3 × 12.5 from the first order. The unpaid second order adds nothing.
        assertEquals("￥37.5", Screen.text(home, R.id.wz_seller_home_income));
        assertEquals("1", Screen.text(home, R.id.wz_seller_home_yesterday_orders));
        // 2 × 25 from yesterday's order, shown without decimals.
        assertEquals("￥50", Screen.text(home, R.id.wz_seller_home_yesterday_income));

        Screen.click(home, R.id.wz_seller_home_add_product);
        // getNextStartedActivity takes started Intents in order, so each click is checked against
        // the Intent it started.
        assertEquals(WZProductPublishTypeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Screen.click(home, R.id.wz_seller_home_up);
        Intent shelf = shadowOf(home).getNextStartedActivity();
        assertEquals(WZStoreActivity.class.getName(), shelf.getComponent().getClassName());
        // The shelf opens for the signed-in seller's own store, passed in user_id.
        assertEquals(seller, shelf.getStringExtra("user_id"));
        Screen.click(home, R.id.wz_seller_home_waitDelivery);
        assertEquals("wz_seller_order_list", shadowOf(home).getNextStartedActivity().getStringExtra("tag"));
        Screen.click(home, R.id.wz_seller_home_activity);
        assertEquals(WZStoreSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
