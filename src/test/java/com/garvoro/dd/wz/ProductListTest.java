/*
 * Robolectric tests for the product list that WZMainActivity shows when started with type
 * productlist and either a category id and tag or a keyword. The helper cables seeds a 4平方 cable
 * and some thin cables, all in sub-category 11, and opens the list through an ActivityController
 * so that tests can drive its lifecycle. pickFourSquare and confirmKeepsOnlyTheFourSquareCable are
 * always used as a pair, with the screen changes under test placed between them or before them.
 * The remaining tests check the price sort order, the filter drawer, the search result and the row
 * tap through the screen dump, the server's records and its request log.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZMainActivity;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Activity.WZSearchActivity;
import com.garvoro.dd.wz.Model.WZProductsModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The product list a sub-category opens (WZMainActivity "productlist"): sorting, filters, search within it. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    /**
     * Each test gets its own server, so the record and request counts below start from zero.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void sortsByPriceFiltersAndSearchesWithinTheCategory() {
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        Mall.product(seller, "德力电料", "铝芯电缆", "8", "11");
        Mall.product(seller, "德力电料", "橡套软线", "30", "11");
        Mall.product(seller, "德力电料", "LED筒灯", "25", "31");
        Mall.signIn("13900000002", "买家", "2");
        WZMainActivity list = Mall.start(WZMainActivity.class,
                new Intent().putExtra("type", "productlist").putExtra("id", "11").putExtra("tag", "1"));
        // The LED筒灯 product belongs to category 31, so a list opened for id 11 must show only the
        // three cables.
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "橡套软线")));
        assertFalse(Mall.shows(list, "LED筒灯"));

        // The first tap on the price bar sorts from high to low (30, 12.5, 8), and the second tap
        // reverses that order.
        Screen.click(list, R.id.sort_by_price_bar);
        assertTrue(Mall.waitFor(() -> order(list, "￥ 30", "￥ 12.5", "￥ 8")));
        Screen.click(list, R.id.sort_by_price_bar);
        assertTrue(Mall.waitFor(() -> order(list, "￥ 8", "￥ 12.5", "￥ 30")));

        Screen.click(list, R.id.filter);
        RecyclerView filters = Screen.view(list, R.id.filter_content); // in the drawer, which slides in on drawing
        // The adapter is checked for null first because the drawer's list fills only after its
        // data arrives.
        assertTrue(Mall.waitFor(() -> filters.getAdapter() != null && filters.getAdapter().getItemCount() == 2));

        Screen.click(list, R.id.search_img);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(WZSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen's result comes back with request code 1001 and a key_word; the list
        // must then drop 铝芯电缆 and keep 铜芯电缆.
        shadowOf(list).receiveResult(search, 1001, new Intent().putExtra("key_word", "铜芯"));
        assertTrue(Mall.waitFor(() -> !Mall.shows(list, "铝芯电缆")));
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "铜芯电缆")));

        // Only 铜芯电缆 is left after the search, so the first title view belongs to it.
        Mall.tapRow(Screen.view(list, R.id.wz_product_title));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WZProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Record 0 is 铜芯电缆, the first product stored, so its products_id is the productid the
        // tapped row must pass on.
        assertEquals(backend.server().records("wz_products").get(0).get("products_id").getAsString(), detail.getStringExtra("productid"));
    }

    @Test
    public void aFilterTagKeepsTheProductsWithThatValue() {
        WZMainActivity list = cables("铝芯电缆").get();
        pickFourSquare(list);
        confirmKeepsOnlyTheFourSquareCable(list);
    }

    @Test
    public void aRecreatedListStillShowsItsCategory() {
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        Mall.product(seller, "德力电料", "LED筒灯", "25", "31");
        Mall.signIn("13900000002", "买家", "2");
        ActivityController<WZMainActivity> screen = Robolectric.buildActivity(WZMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), WZMainActivity.class)
                .putExtra("type", "productlist").putExtra("id", "11").putExtra("tag", "1")).setup();
        assertTrue(Mall.waitFor(() -> Mall.shows(screen.get(), "铜芯电缆")));

        screen.recreate(); // e.g. after a system setting changed
        assertTrue(Mall.waitFor(() -> Mall.shows(screen.get(), "铜芯电缆")));
        assertFalse(Mall.shows(screen.get(), "LED筒灯"));
    }

    @Test
    public void aFilterTagPickedBeforeLeavingTheScreenStillCountsOnReturn() {
        // The controller is kept so the lifecycle calls below run on the same activity instance
        // that list refers to.
        ActivityController<WZMainActivity> screen = cables("铝芯电缆");
        WZMainActivity list = screen.get();
        pickFourSquare(list);
        // No recreate happens here, so the picked tag lives only in the activity's state and must
        // survive the stop and the resume.
        screen.pause().stop().restart().start().resume(); // another screen opened over it, then closed
        confirmKeepsOnlyTheFourSquareCable(list);
    }

    @Test
    public void aFilterConfirmedAfterLoadingMoreStartsAtTheFirstPage() {
        // Three thin cables are used so that the list holds more rows than fit on the screen and
        // scrolling to the end loads another page.
        WZMainActivity list = cables("铝芯电缆", "橡套软线", "护套线").get(); // more than the screen holds
        RecyclerView rows = Screen.view(list, R.id.wz_xv_list);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Two productsListByConditions requests mean the first page and exactly one more were
        // fetched; the loading text must be gone before filtering.
        assertTrue(Mall.waitFor(() -> backend.server().requests.stream().filter(p -> p.endsWith("productsListByConditions")).count() == 2
                && !Mall.shows(list, "正在加载...")));
        pickFourSquare(list);
        confirmKeepsOnlyTheFourSquareCable(list);
    }

    @Test
    public void confirmingTheFilterTwiceWithoutATypeKeepsTheList() {
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        Mall.signIn("13900000002", "买家", "2");
        WZMainActivity list = Mall.start(WZMainActivity.class,
                new Intent().putExtra("type", "productlist").putExtra("key_word", "铜芯"));
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "铜芯电缆")));

        // Confirming twice with nothing picked must still leave the keyword result on screen.
        Screen.click(list, R.id.filter);
        Screen.click(list, R.id.confirm_btn);
        Screen.click(list, R.id.filter);
        Screen.click(list, R.id.confirm_btn);
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "铜芯电缆")));
    }

    /** A buyer's list of sub-category 11: a seller's 4平方 铜芯电缆 and the given 2.5平方 cables, the first of them shown. */
    private static ActivityController<WZMainActivity> cables(String... thinCables) {
        // The thick cable is always published first and the thin ones after it, in the order
        // given.
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.publish(seller, "德力电料", withSection(Mall.product("铜芯电缆", "12.5", "11"), "1012"));
        for (String name : thinCables) {
            Mall.publish(seller, "德力电料", withSection(Mall.product(name, "8", "11"), "1011"));
        }
        Mall.signIn("13900000002", "买家", "2");
        ActivityController<WZMainActivity> screen = Robolectric.buildActivity(WZMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), WZMainActivity.class)
                .putExtra("type", "productlist").putExtra("id", "11").putExtra("tag", "1")).setup();
        // thinCables[0] is read here, so calling cables with no names throws instead of opening a
        // list.
        assertTrue(Mall.waitFor(() -> Mall.shows(screen.get(), thinCables[0])));
        return screen;
    }

    /** Opens the filter drawer and taps the 截面积 tag 4平方. */
    private static void pickFourSquare(WZMainActivity list) {
        Screen.click(list, R.id.filter);
        RecyclerView filters = Screen.view(list, R.id.filter_content); // in the drawer, which slides in on drawing
        // The wait is for two child views because the drawer is drawn only after it slides in and
        // its data arrives.
        assertTrue(Mall.waitFor(() -> filters.getChildCount() == 2));
        Mall.withText(filters, "4平方").performClick();
    }

    /** Confirms the filter: the 2.5平方 铝芯电缆 goes and the 4平方 铜芯电缆 stays. */
    private static void confirmKeepsOnlyTheFourSquareCable(WZMainActivity list) {
        // Only 铝芯电缆 is checked for removal; with more thin cables, the others are not checked.
        Screen.click(list, R.id.confirm_btn);
        assertTrue(Mall.waitFor(() -> !Mall.shows(list, "铝芯电缆")));
        assertTrue(Mall.shows(list, "铜芯电缆"));
    }

    /** The product with the 截面积 value picked, as the publish form sends it (the attribute's id and value). */
    private static WZProductsModel withSection(WZProductsModel product, String dictid) {
        // Attribute id 101 with value 1012 or 1011 is the only thing that sets the 4平方 cable apart
        // from the thin ones in these tests.
        WZProductsModel.Attribute section = new WZProductsModel.Attribute();
        section.setAttribute_id("101");
        section.setValue(dictid);
        // This assumes Mall.product returns a product whose attribute list is non-null and
        // modifiable.
        product.getAttribute().add(section);
        return product;
    }

    /** The texts show in this order on the screen. */
    private static boolean order(Activity activity, String... texts) {
        // Each text is searched for between double quotes, so a text matches only a whole quoted
        // entry of the dump, not part of a longer one.
        String screen = Screen.dump(activity);
        for (int i = 1; i < texts.length; i++) {
            // Returns false as soon as an earlier text is missing or comes after the next one; a
            // missing later text gives index -1, so that also fails. For "￥ 30","￥ 12.5","￥ 8", 30
            // must precede 12.5 and 12.5 must precede 8.
            if (screen.indexOf("\"" + texts[i - 1] + "\"") < 0 || screen.indexOf("\"" + texts[i - 1] + "\"") > screen.indexOf("\"" + texts[i] + "\"")) return false;
        }
        return true;
    }
}
