/*
 * Puts three orders of one buyer into different states directly in the backend's records and opens
 * the drawer's list of orders to evaluate. It checks that only the received and the already
 * evaluated orders are listed, each with its own button, and that the evaluate-now button opens
 * the comment screen for the right order.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.wz.Activity.WZActivityOfComment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "My reviews" from the drawer (MenuActivity "wz_user_comment"): orders to review, and reviewed ones. */
@RunWith(RobolectricTestRunner.class)
public class MyReviewsTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void receivedOrderWaitsForItsReview() {
        String seller = Mall.user("13900000001", "卖家", "9");
        String buyer = Mall.signIn("13900000002", "买家", "2");
        String received = Mall.order(buyer, Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11"), "1");
        Mall.order(buyer, Mall.product(seller, "德力电料", "LED筒灯", "25", "31"), "1");
        Mall.order(buyer, Mall.product(seller, "德力电料", "空气开关", "30", "21"), "1");
        // The records are edited before MenuActivity starts, so its fetch sees the new states; the
        // third order keeps the status it was created with and must not be listed.
        backend.server().records("wz_orders").get(0).addProperty("orders_status", "04"); // paid, shipped and received
        backend.server().records("wz_orders").get(1).addProperty("orders_status", "05"); // and reviewed
        MenuActivity mine = Mall.start(MenuActivity.class, new Intent().putExtra("tag", "wz_user_comment"));
        assertTrue(Mall.waitFor(() -> Mall.shows(mine, "马上评价") && Mall.shows(mine, "查看评价")));
        assertTrue(Mall.shows(mine, "铜芯电缆") && Mall.shows(mine, "LED筒灯"));
        assertFalse(Mall.shows(mine, "空气开关"));

        Mall.withText(mine, "马上评价").performClick();
        Intent review = shadowOf(mine).getNextStartedActivity();
        assertEquals(WZActivityOfComment.class.getName(), review.getComponent().getClassName());
        // The comment screen gets the order id as "oid" and the product picture path as "pimg";
        // the path must equal the media path stored on the first order record.
        assertEquals(received, review.getExtras().getString("oid"));
        assertEquals(backend.server().records("wz_orders").get(0).getAsJsonObject("media").get("path").getAsString(),
                review.getExtras().getString("pimg"));
    }
}
