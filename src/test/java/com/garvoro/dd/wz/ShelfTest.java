/*
 * Tests the seller's shelf in WZStoreActivity page 1. The first test takes a product off the
 * shelf, then edits its price through WZProductPublishActivity. It checks that the backend keeps a
 * single product record whose description, sales count and creation time are carried over. The
 * second publishes a product with one attribute and rebuilds the edit Intent through a Parcel, so
 * the form starts from extras in the shape the system delivers them. product reads the only
 * product record, and button finds a control in the cable row of the products list.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZProductPublishActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The seller's own products (WZStoreActivity page 1, from the seller home's shelf buttons): off the shelf, edit (keeping its sales and creation time). */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void productGoesOffTheShelfAndIsEdited() {
        String seller = Mall.signIn("13900000001", "卖家", "9");
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        product().addProperty("sell_num", "7"); // sold before, on an earlier day
        product().addProperty("createtm", "2026-01-02 08:00:00");
        WZStoreActivity store = Mall.start(WZStoreActivity.class, new Intent().putExtra("user_id", seller).putExtra("page", 1));
        // While the product is on sale its row offers "下架". After the tap, is_sell becomes "0" and
        // the button reads "上架".
        assertTrue(Mall.waitFor(() -> Mall.shows(store, "下架")));

        button(store, R.id.standOrDownProduct).performClick();
        assertTrue(Mall.waitFor(() -> "0".equals(product().get("is_sell").getAsString())));
        assertTrue(Mall.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Mall.waitFor(() -> Mall.shows(store, "上架")));
        Mall.pause();

        button(store, R.id.alterProduct).performClick();
        WZProductPublishActivity form = Mall.next(store, WZProductPublishActivity.class);
        assertTrue(Mall.waitFor(() -> "铜芯电缆".equals(Screen.text(form, R.id.product_name))));
        assertEquals("确认修改", Screen.text(form, R.id.submit));
        assertTrue(Mall.waitFor(() -> Mall.shows(form, "截面积"))); // the attributes follow the product's detail
        assertEquals("铜芯电缆简介", Screen.text(form, R.id.product_short_description));
        // Only the price is changed. The checks after the save show that the other fields come
        // from the loaded product.
        Screen.type(form, R.id.product_price, "11");
        Screen.click(form, R.id.submit);

        assertTrue(Mall.waitFor(() -> "11".equals(product().get("price").getAsString())));
        // A single record shows the edit updated the product instead of publishing a second one.
        assertEquals(1, backend.server().records("wz_products").size());
        assertEquals("铜芯电缆简介", product().get("short_description").getAsString());
        assertEquals("7", product().get("sell_num").getAsString());
        assertEquals("2026-01-02 08:00:00", product().get("createtm").getAsString());
    }

    @Test
    public void aProductWithAttributesOpensForEditing() {
        String seller = Mall.signIn("13900000001", "卖家", "9");
        WZProductsModel cable = Mall.product("铜芯电缆", "12.5", "11");
        // Attribute 101 with value 1012 is added before publishing, so the edit Intent has an
        // attribute list to carry.
        WZProductsModel.Attribute section = new WZProductsModel.Attribute();
        section.setAttribute_id("101");
        section.setValue("1012");
        cable.getAttribute().add(section);
        Mall.publish(seller, "德力电料", cable);
        WZStoreActivity store = Mall.start(WZStoreActivity.class, new Intent().putExtra("user_id", seller).putExtra("page", 1));
        assertTrue(Mall.waitFor(() -> Mall.shows(store, "下架")));

        button(store, R.id.alterProduct).performClick();
        Intent edit = shadowOf(store).getNextStartedActivity();
        Parcel parcel = Parcel.obtain(); // the system parcels the extras to start the form
        // A direct start under Robolectric skips parceling. Writing the Intent out and reading it
        // back sends every extra through it.
        edit.writeToParcel(parcel, 0);
        // The parcel is rewound so createFromParcel reads from its start.
        parcel.setDataPosition(0);
        WZProductPublishActivity form = Mall.start(WZProductPublishActivity.class, Intent.CREATOR.createFromParcel(parcel));
        assertTrue(Mall.waitFor(() -> "铜芯电缆".equals(Screen.text(form, R.id.product_name))));
    }

    private JsonObject product() {
        return backend.server().records("wz_products").get(0);
    }

    private static View button(WZStoreActivity store, int id) {
        // Searching inside the recyclerview keeps rows with the same name in other views out of
        // the match.
        return Mall.row(Mall.withText(Screen.view(store, R.id.recyclerview), "铜芯电缆")).findViewById(id); // the products tab
    }
}
