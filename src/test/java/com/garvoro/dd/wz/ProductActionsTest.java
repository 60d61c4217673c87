/*
 * Robolectric tests that drive a buyer through the action buttons of a product page published by
 * another user, against the Backend rule's server. Each test first calls open, which seeds a
 * seller and a product, signs in a different user, starts the page with the product id and waits
 * for the price. The seller and product ids that open stores in the fields are then read back by
 * the assertions. Outcomes are checked either in the server's records or in the next intent the
 * page starts.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.wz.Activity.WZCollectionsActivity;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Activity.WZShoppingCartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The buttons under a product's page: favourite, call the seller, the store, the buyer's orders. */
@RunWith(RobolectricTestRunner.class)
public class ProductActionsTest {
    /**
     * JUnit builds this rule around each test, so every test starts with its own server, whose
     * records the assertions read.
     */
    @Rule public final Backend backend = new Backend();

    private String seller;
    private String product;

    /**
     * The seller's phone is the number the call test expects in the dial URI, so changing one
     * means changing the other.
     */
    private WZProductDetailsActivity open() {
        seller = Mall.user("13900000001", "卖家", "9");
        product = Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        Mall.signIn("13900000002", "买家", "2");
        WZProductDetailsActivity page = Mall.start(WZProductDetailsActivity.class, new Intent().putExtra("productid", product));
        // Waiting for the price means the product has loaded before any test clicks a button that
        // needs it.
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "¥12.5")));
        return page;
    }

    @Test
    public void favouriteShowsInMyFavouritesUntilTakenBack() {
        WZProductDetailsActivity page = open();
        Screen.click(page, R.id.wz_add_collection);
        // The first click on wz_add_collection must store exactly one wz_follows record.
        assertTrue(Mall.waitFor(() -> backend.server().records("wz_follows").size() == 1));

        // The favourites list is reached the way a user reaches it, through the navigation
        // drawer's menu item on the main screen.
        MainActivity main = Mall.start(MainActivity.class, new Intent());
        ((NavigationView) Screen.view(main, R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_collections, 0);
        WZCollectionsActivity favourites = Mall.next(main, WZCollectionsActivity.class);
        assertTrue(Mall.waitFor(() -> Mall.shows(favourites, "铜芯电缆")));

        // A second click on the same button of the still-open product page must remove the record,
        // so the button toggles the favourite.
        Screen.click(page, R.id.wz_add_collection);
        assertTrue(Mall.waitFor(() -> backend.server().records("wz_follows").isEmpty()));
    }

    @Test
    public void callingTheSellerDialsTheSellersPhone() {
        WZProductDetailsActivity page = open();
        // The permission is granted before the click because the test expects the dial intent to
        // be started straight after the confirm button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screen.click(page, R.id.start_chat);
        Screen.click(page, R.id.tv_sure);

        // getNextStartedActivity hands back the latest intent the page started; its URI must carry
        // the seller's phone from open.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void storeAndOrdersOpenFromTheProduct() {
        WZProductDetailsActivity page = open();
        Screen.click(page, R.id.call_store);
        // The store screen must receive the seller's id, as Mall.user returned it in open, under
        // user_id.
        assertEquals(seller, shadowOf(page).getNextStartedActivity().getStringExtra("user_id"));

        // The shopping_cart button is expected to open WZShoppingCartActivity.
        Screen.click(page, R.id.shopping_cart);
        assertEquals(WZShoppingCartActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
