/*
 * Drives a buyer through reviewing a received order under Robolectric, against the backend held by
 * the Backend rule. The test builds a seller, a signed-in buyer, a product and an order through
 * Mall. It moves the order along by writing its status straight into the wz_orders record, then
 * through the seller's send-out call and a status update. It then opens the order list, follows
 * "去评价" into the review screen, and checks the empty-text refusal, the saved comment record and
 * the order's final status. tapStar turns a star count into a touch at that star's centre.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZActivityOfComment;
import com.garvoro.dd.wz.Activity.WZShoppingCartActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reviewing a received order from the buyer's order list ("去评价" opens WZActivityOfComment). */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * JUnit builds the class anew for each test, so each test gets its own Backend.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void reviewWithRatingAndPhotoIsPublishedAndClosesTheOrder() throws Exception {
        String seller = Mall.user("13900000001", "卖家", "9");
        String buyer = Mall.signIn("13900000002", "买家", "2");
        String product = Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        String id = Mall.order(buyer, product, "1");
        // Index 0 is the single order this test creates.
        backend.server().records("wz_orders").get(0).addProperty("orders_status", "02"); // paid: the Alipay stand-in answers unpaid
        Mall.wzOk(Mall.wz().sellerSendOut(Mall.json("oid", id, "kd", "顺丰快递", "kdno", "SF1", "seller_user_id", seller)));
        // This step puts the order in the state in which the buyer's list offers "去评价".
        // blockingFirst waits for the call to finish before the list screen opens.
        Mall.api().updateOrderStatus(Mall.json("oid", id, "operator_type", "pending review")).blockingFirst();
        Mall.photo("cable.png");
        WZShoppingCartActivity orders = Mall.start(WZShoppingCartActivity.class, new Intent());
        assertTrue(Mall.waitFor(() -> Mall.shows(orders, "去评价")));
        Mall.withText(orders, "去评价").performClick();
        WZActivityOfComment review = Mall.next(orders, WZActivityOfComment.class);

        // Submitting before any text is typed is refused with the toast checked next.
        Screen.click(review, R.id.commit_text);
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());

        Screen.type(review, R.id.edit_comment, "线径足，很好用");
        // Tapping the 4th, 3rd and 5th star of the three bars gives the 4.0, 3.0 and 5.0 read back
        // from the saved comment.
        tapStar(Screen.view(review, R.id.rating_bar), 4);
        tapStar(Screen.view(review, R.id.review_shipping), 3);
        tapStar(Screen.view(review, R.id.review_service), 5);
        android.widget.GridView grid = Screen.view(review, R.id.grid);
        // Tapping cell 0 adds a picture. The adapter then counts the picture plus the add cell, so
        // a count of 2, awaited for up to two seconds, shows the picture arrived.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Screen.idleUntil(() -> grid.getAdapter().getCount() == 2, java.time.Duration.ofSeconds(2));
        Screen.click(review, R.id.commit_text);

        // The screen finishes itself after publishing, so the toast and the records are read only
        // once isFinishing is true.
        assertTrue(Mall.waitFor(review::isFinishing));
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        JsonObject comment = backend.server().records("wz_comments").get(0);
        assertEquals("线径足，很好用", comment.get("comment_text").getAsString());
        assertEquals("4.0", comment.get("review_products").getAsString());
        assertEquals("3.0", comment.get("review_shipping").getAsString());
        assertEquals("5.0", comment.get("review_service").getAsString());
        assertEquals(1, comment.getAsJsonArray("imgs").size());
        assertEquals(product, comment.get("products_id").getAsString());
        assertEquals("05", backend.server().records("wz_orders").get(0).get("orders_status").getAsString());
    }

    /** A finger lifted over the n-th of the five stars. */
    static void tapStar(View stars, int n) {
        // x is the centre of star n when the bar's width is split into five equal stars. At width
        // 500 and n = 4 this gives 500 × 3.5 / 5 = 350. y is fixed 5 px below the top.
        float x = stars.getWidth() * (n - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        // The DOWN and UP share one time and one point, forming a single tap at x.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
