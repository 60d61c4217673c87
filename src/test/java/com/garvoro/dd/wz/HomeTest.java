/*
 * Checks the buyer's mall home and its search against the test backend. Each test first creates
 * accounts and products through Mall's service calls, then starts the screen and polls it with
 * Mall.waitFor. The search test moves from MainActivity to WZSearchActivity to WZMainActivity by
 * taking each started intent with Mall.next, and ends by reading the search words the backend
 * stored.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.wz.Activity.WZMainActivity;
import com.garvoro.dd.wz.Activity.WZSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The buyer's mall home (MainActivity in role 2) and the product search it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Backend;
     * server() exposes the records the assertions read.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void homeShowsPostedProductsCategoriesAndNotices() {
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        Mall.signIn("13900000002", "买家", "2");

        MainActivity home = Mall.start(MainActivity.class, new Intent());

        assertTrue(Mall.waitFor(() -> Mall.shows(home, "铜芯电缆")));
        assertTrue(Mall.waitFor(() -> Mall.shows(home, "￥12.5")));
        assertTrue(Mall.waitFor(() -> Mall.shows(home, "电力电缆")));
        assertTrue(Mall.waitFor(() -> Mall.shows(home, "商城开业，欢迎选购电工材料")));
        assertTrue(Mall.waitFor(() -> { // the banner's page holds the seeded carousel picture
            // The banner's first child holds the pages, and its first page must be an ImageView
            // whose drawable is set, so the check stays false until a picture is in place.
            ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.wz_home_banner)).getChildAt(0);
            return pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null;
        }));
    }

    @Test
    public void searchFromHomeListsTheMatchingProducts() {
        String seller = Mall.user("13900000001", "卖家", "9");
        Mall.product(seller, "德力电料", "铜芯电缆", "12.5", "11");
        Mall.product(seller, "德力电料", "LED吸顶灯", "88", "31");
        Mall.signIn("13900000002", "买家", "2");
        MainActivity home = Mall.start(MainActivity.class, new Intent());
        Screen.click(home, R.id.search_bar);
        WZSearchActivity search = Mall.next(home, WZSearchActivity.class);

        Screen.click(search, R.id.wz_search_btn);
        // With the input still empty, the tap only raises this toast and the activity stays open;
        // because the stored words must later number exactly one, the empty tap stored none.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        Screen.type(search, R.id.wz_search_input, "电缆");
        Screen.click(search, R.id.wz_search_btn);
        WZMainActivity results = Mall.next(search, WZMainActivity.class);

        assertTrue(Mall.waitFor(() -> Mall.shows(results, "铜芯电缆")));
        // "电缆" is part of "铜芯电缆" but not of "LED吸顶灯", so only the cable may be listed; this runs
        // once, after the match has already appeared.
        assertFalse(Mall.shows(results, "LED吸顶灯"));
        assertTrue(Mall.waitFor(() -> backend.server().records("wz_search_words").size() == 1));
        assertEquals("电缆", backend.server().records("wz_search_words").get(0).get("content").getAsString());
    }
}
