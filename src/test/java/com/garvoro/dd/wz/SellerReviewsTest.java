/*
 * Checks the store's review pages. A buyer's comment on one product is uploaded straight through
 * the API. The reviews screen's "商品评价" entry then lists that product, and tapping its row opens
 * the product's review fragment with the title, the comment text and the buyer's name.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZSellerCommentActivity;
import com.garvoro.dd.wz.UI.shoppingcart.WZSellerProductCommentFragemnt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's reviews from the seller's drawer (WZSellerCommentActivity): its products, then one product's reviews. */
@RunWith(RobolectricTestRunner.class)
public class SellerReviewsTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void aProductsReviewsShowWhatBuyersWrote() {
        String buyer = Mall.user("13900000002", "老王", "2");
        String seller = Mall.signIn("13900000001", "卖家", "9");
        String product = Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        // has_image "0" sends the comment without pictures. orders_id "1" is a bare value, since
        // this test places no order.
        Mall.ok(Mall.api().uploadComment(Mall.json("products_id", product, "user_id", buyer, "seller_user_id", seller,
                "orders_id", "1", "comment_text", "线径足，很好用", "review_products", "5", "has_image", "0")));
        WZSellerCommentActivity reviews = Mall.start(WZSellerCommentActivity.class, new Intent());
        ((View) Mall.withText(reviews, "商品评价").getParent()).performClick();
        assertTrue(Mall.waitFor(() -> Mall.shows(reviews, "铜芯电缆")));
        assertFalse(Mall.shows(reviews, "距离")); // the list posts no position of its own

        Mall.tapRow(Mall.withText(reviews, "铜芯电缆"));
        // The fragment opened by the row is fetched so its views can be read directly.
        WZSellerProductCommentFragemnt page = Mall.next(reviews, WZSellerProductCommentFragemnt.class);
        assertEquals("铜芯电缆", Screen.text(page, R.id.wz_product_title));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "线径足，很好用")));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "老王")));
    }
}
