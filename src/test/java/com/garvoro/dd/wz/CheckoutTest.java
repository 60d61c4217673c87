/*
 * Drives buying from WZProductDetailsActivity under Robolectric: purchase_now opens the checkout
 * on the same page, the address comes from the default or the MenuActivity picker, quantity and
 * SKU set the price, and purchase saves a wz_orders record and starts WZOrderDetailActivity.
 * Users, products and addresses are seeded through Mall before the page starts, and the default is
 * set by editing the first wz_addresses record directly. The picker round trip is replayed by
 * hand: its result code and intent are read from its shadow and delivered to the page with
 * receiveResult.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.wz.Activity.WZOrderDetailActivity;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Model.OptionModel;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Buying from a product's page: checkout with a delivery address picked from the buyer's list. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void placesTheOrderForThePickedAddress() {
        String product = Mall.product(Mall.user("13900000001", "卖家", "9"), "德力电料", "铜芯电缆", "12.5", "11");
        String buyer = Mall.signIn("13900000002", "买家", "2");
        Mall.ok(Mall.api().createWZAddress(Mall.json("user_id", buyer, "name", "李四", "phone", "13700000001",
                "street", "人民路2号", "province", "浙江省", "city", "杭州市", "district", "上城区")));
        // Marks 李四's record, the first one, as default on the server, so the checkout fills it in
        // first.
        backend.server().records("wz_addresses").get(0).addProperty("is_default", "1");
        Mall.ok(Mall.api().createWZAddress(Mall.json("user_id", buyer, "name", "张三", "phone", "13700000000",
                "street", "解放路1号", "province", "浙江省", "city", "杭州市", "district", "西湖区")));
        WZProductDetailsActivity page = Mall.start(WZProductDetailsActivity.class, new Intent().putExtra("productid", product));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "¥12.5")));
        Screen.click(page, R.id.purchase_now);
        // The default address fills in first; the buyer then picks another one.
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "人民路2号")));

        Screen.click(page, R.id.reciver_bar);
        // reciver_bar starts the address list; its intent is kept to pair with the result later.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals("wz_address", pick.getStringExtra("tag"));
        MenuActivity addresses = Mall.start(MenuActivity.class, pick);
        assertTrue(Mall.waitFor(() -> Mall.shows(addresses, "解放路1号")));
        // Tapping a row in this list must set result code 107 with the chosen address.
        Mall.tapRow(Mall.withText(addresses, "张三"));
        ShadowActivity picker = shadowOf(addresses);
        assertEquals(107, picker.getResultCode());
        // Replays the picker's result as the page's activity result, with the starting intent as
        // the request.
        shadowOf(page).receiveResult(pick, 107, picker.getResultIntent());
        assertEquals("解放路1号", Screen.text(page, R.id.default_address));

        // Two taps from 1 make 3, so the total checked below is 3 × 12.5 = 37.5.
        Screen.click(page, R.id.amount_plus);
        Screen.click(page, R.id.amount_plus);
        Screen.click(page, R.id.purchase);

        Intent detail = Mall.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null) ? shadowOf(page).getNextStartedActivity() : null;
        assertEquals(WZOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject order = backend.server().records("wz_orders").get(0);
        // The detail screen gets the server's orders_id as oid.
        assertEquals(order.get("orders_id").getAsString(), detail.getExtras().getString("oid"));
        assertEquals("3", order.get("num").getAsString());
        assertEquals("37.5", order.get("orders_total").getAsString());
        assertEquals("张三", order.get("billing_name").getAsString());
        assertEquals("德力电料", order.get("seller_name").getAsString());
    }

    @Test
    public void plusAfterClearingTheQuantityOrdersTwo() {
        String product = Mall.product(Mall.user("13900000001", "卖家", "9"), "德力电料", "铜芯电缆", "12.5", "11");
        String buyer = Mall.signIn("13900000002", "买家", "2");
        Mall.ok(Mall.api().createWZAddress(Mall.json("user_id", buyer, "name", "李四", "phone", "13700000001",
                "street", "人民路2号", "province", "浙江省", "city", "杭州市", "district", "上城区")));
        backend.server().records("wz_addresses").get(0).addProperty("is_default", "1");
        WZProductDetailsActivity page = Mall.start(WZProductDetailsActivity.class, new Intent().putExtra("productid", product));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "¥12.5")));
        Screen.click(page, R.id.purchase_now);
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "人民路2号")));

        // After clearing the field, one plus tap must give 2, so an empty amount counts as 1.
        Screen.type(page, R.id.amount, "");
        Screen.click(page, R.id.amount_plus);
        assertEquals("2", Screen.text(page, R.id.amount));
        Screen.click(page, R.id.purchase);

        assertTrue(Mall.waitFor(() -> backend.server().records("wz_orders").size() == 1));
        assertEquals("2", backend.server().records("wz_orders").get(0).get("num").getAsString());
    }

    @Test
    public void theOrderChargesThePickedSkusPrice() {
        WZProductsModel cable = Mall.product("铜芯电缆", "12.5", "11");
        // One option 颜色 with the single value 红 and one SKU 颜色_红 with price "2" and num "5".
        OptionModel colour = new OptionModel();
        colour.setName("颜色");
        OptionModel.ValuesBean red = new OptionModel.ValuesBean();
        red.setProducts_option_value_id("11");
        red.setName("红");
        colour.setValues(Arrays.asList(red));
        cable.setOptions(Arrays.asList(colour));
        SkuModel sku = new SkuModel();
        sku.setAttr_value("颜色_红");
        sku.setPrice("2");
        sku.setNum("5");
        cable.setSkus(Arrays.asList(sku));
        String product = Mall.publish(Mall.user("13900000001", "卖家", "9"), "德力电料", cable);
        Mall.ok(Mall.api().createWZAddress(Mall.json("user_id", Mall.signIn("13900000002", "买家", "2"), "name", "张三",
                "phone", "13700000000", "street", "解放路1号", "province", "浙江省", "city", "杭州市", "district", "西湖区")));
        backend.server().records("wz_addresses").get(0).addProperty("is_default", "1");
        WZProductDetailsActivity page = Mall.start(WZProductDetailsActivity.class, new Intent().putExtra("productid", product));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "红")));
        Mall.withText(page, "红").performClick();
        Screen.click(page, R.id.purchase_now);
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "解放路1号")));
        Screen.click(page, R.id.amount_plus);
        Screen.click(page, R.id.amount_plus);
        // With 红 picked, one unit costs 12.5 + 2 = 14.5, and three units after two plus taps cost
        // 43.5.
        assertEquals("¥43.5", Screen.text(page, R.id.lastPrice));
        Screen.click(page, R.id.purchase);

        assertTrue(Mall.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        WZOrderDetailActivity detail = Mall.next(page, WZOrderDetailActivity.class);
        assertTrue(Mall.waitFor(() -> "¥ 43.5".equals(Screen.text(detail, R.id.total_price))));
        // The detail repeats the unit price of 14.5 after a space.
        assertEquals("¥ 14.5", Screen.text(detail, R.id.one_price));
        assertEquals("43.5", backend.server().records("wz_orders").get(0).get("orders_total").getAsString());
    }

    @Test
    public void aBuyerWithoutAnAddressIsAskedToPickOne() {
        String product = Mall.product(Mall.user("13900000001", "卖家", "9"), "德力电料", "铜芯电缆", "12.5", "11");
        Mall.signIn("13900000002", "买家", "2");
        WZProductDetailsActivity page = Mall.start(WZProductDetailsActivity.class, new Intent().putExtra("productid", product));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "¥12.5")));
        Screen.click(page, R.id.purchase_now);
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "提交订单")));

        Screen.click(page, R.id.purchase);
        // Without an address, purchase stops at a toast and no order record is created.
        assertEquals("请选择配送地址!", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().records("wz_orders").isEmpty());
    }
}
