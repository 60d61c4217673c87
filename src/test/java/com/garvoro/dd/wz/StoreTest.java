/*
 * Drives the store screen under Robolectric. Each test first seeds a seller and that seller's
 * products through Mall, then starts WZStoreActivity with the seller's id in the "user_id" extra.
 * It then checks the texts the screen shows and the intents or toasts its taps produce. The first
 * test walks the pager tabs in order through tab(), which clicks the parent view of the tab's
 * title and then calls Screen.idleUntil with a condition that is already true and a zero wait. The
 * second test opens the category menu from the score view.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A store as a product's page opens it (WZStoreActivity "user_id"): its home, products, introduction and contact. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * JUnit builds a new StoreTest for each test method, and so a new Backend for each one.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void storeShowsItsProductsIntroductionAndPhone() {
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.ok(Mall.wz().sellerSave(Mall.json("user_id", seller, "name", "德力电料", "person", "李老板", "phone", "0571-8888",
                "address", "杭州市文一路", "description", "专营电线电缆", "logo", Mall.upload("logo.png").getMediaid())));
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        Mall.product(seller, "德力电料", "LED筒灯", "25", "31");
        Mall.signIn("13900000002", "买家", "2");
        WZStoreActivity store = Mall.start(WZStoreActivity.class, new Intent().putExtra("user_id", seller));
        assertTrue(Mall.waitFor(() -> Mall.shows(store, "LED筒灯") && Mall.shows(store, "铜芯电缆")));
        assertEquals("德力电料", Screen.text(store, R.id.seller_name));

        tab(store, "商家介绍");
        assertTrue(Mall.waitFor(() -> Mall.shows(store, "专营电线电缆")));
        assertTrue(Mall.shows(store, "李老板") && Mall.shows(store, "杭州市文一路"));

        tab(store, "联系商家");
        // This wait's result is not asserted, so if the phone never appears, the tel: assertion
        // two lines down is the one that fails.
        Mall.waitFor(() -> Mall.shows(store, "0571-8888"));
        Screen.click(store, R.id.seller_phone);
        // Robolectric's getNextStartedActivity removes the intent it returns from the queue, so
        // the check after the product tap sees only the product details start and not this dial.
        assertEquals("tel:0571-8888", shadowOf(store).getNextStartedActivity().getDataString());

        tab(store, "商家首页");
        Mall.tapRow(Mall.withText(store, "铜芯电缆"));
        assertEquals(WZProductDetailsActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeCategoriesOpenFromTheScore() {
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        WZStoreActivity store = Mall.start(WZStoreActivity.class, new Intent().putExtra("user_id", seller));
        Screen.click(store, R.id.product_score);
        MenuActivity categories = Mall.next(store, MenuActivity.class);

        assertEquals("商品分类", Screen.text(categories, R.id.tv_title));
        Mall.tapRow(Mall.withText(categories, "电缆"));
        assertEquals("搜索结果.......", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the pager tab with this title. */
    private static void tab(WZStoreActivity store, String title) {
        ((View) Mall.withText(store, title).getParent()).performClick();
        Screen.idleUntil(() -> true, java.time.Duration.ZERO);
    }
}
