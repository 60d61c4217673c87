/*
 * Checks the category tab of MainActivity under Robolectric against a fresh Backend: the ListView
 * of main categories, the sub-category RecyclerView each one fills, and the WZMainActivity product
 * list a sub-category starts. Sellers, products and the buyer are created through Mall before the
 * screen opens, and each check waits with Mall.waitFor because the lists load asynchronously.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.wz.Activity.WZMainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tab of the buyer's main screen, and the product list a sub-category opens. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void subCategoryOpensItsProducts() {
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        // Only LED筒灯 must appear in the list the tapped sub-category opens; the cable must not.
        Mall.product(seller, "德力电料", "LED筒灯", "25", "31");
        Mall.signIn("13900000002", "买家", "2");
        MainActivity main = Mall.start(MainActivity.class, new Intent());
        Screen.click(main, R.id.chb_main_category);

        ListView mains = Screen.view(main, R.id.wz_category_list);
        // The adapter may still be null before the first load, so it is checked before its count
        // of 3 main categories.
        assertTrue(Mall.waitFor(() -> mains.getAdapter() != null && mains.getAdapter().getCount() == 3));
        assertTrue(Mall.waitFor(() -> Mall.shows(main, "布电线")));
        // Item 2, the third main category, must replace the 布电线 sub-categories with ones that
        // include 吸顶灯.
        shadowOf(mains).performItemClick(2);
        assertTrue(Mall.waitFor(() -> Mall.shows(main, "吸顶灯")));
        assertFalse(Mall.shows(main, "布电线"));

        RecyclerView grid = Screen.view(main, R.id.wz_category_recycler);
        // The first grid cell starts the product list, which Mall.next then launches from the
        // page.
        grid.getChildAt(0).performClick();
        WZMainActivity list = Mall.next(main, WZMainActivity.class);

        assertTrue(Mall.waitFor(() -> Mall.shows(list, "LED筒灯")));
        assertFalse(Mall.shows(list, "铜芯电缆"));
    }

    @Test
    public void aCategoryWithoutSubCategoriesShowsAnEmptyGrid() {
        // A fourth main category with an empty parentid and no sub-categories of its own.
        JsonObject tools = new JsonObject();
        tools.addProperty("category_id", "4");
        tools.addProperty("name", "电工工具");
        tools.addProperty("parentid", "");
        tools.addProperty("attribute_type_id", "4");
        tools.addProperty("orderid", 4);
        backend.server().records("wz_categories").add(tools);
        Mall.signIn("13900000002", "买家", "2");
        MainActivity main = Mall.start(MainActivity.class, new Intent());
        Screen.click(main, R.id.chb_main_category);

        ListView mains = Screen.view(main, R.id.wz_category_list);
        assertTrue(Mall.waitFor(() -> mains.getAdapter() != null && mains.getAdapter().getCount() == 4));
        assertTrue(Mall.waitFor(() -> Mall.shows(main, "布电线")));
        // Index 3 is the added category; the grid must drop the previous sub-categories while the
        // main list keeps all 4 rows.
        shadowOf(mains).performItemClick(3);
        assertTrue(Mall.waitFor(() -> !Mall.shows(main, "布电线")));
        assertEquals(4, mains.getAdapter().getCount());
    }
}
