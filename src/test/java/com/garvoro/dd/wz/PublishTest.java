/*
 * Robolectric tests that publish products as a signed-in seller against the Backend rule's server,
 * and check both what gets stored and what the product page later shows. The form is reached
 * either through the two-level category picker or started directly with the category, category_str
 * and attribute_type_id extras that the picker would pass. The fillFields, fillAndSubmit and
 * choose helpers fill the text fields, the pick windows, the cover, one picture and the 型号
 * attribute in the order the form needs. Mall.photo supplies the image that each cover or picture
 * pick uploads. The last test checks the option editor's result intent on its own.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Session;
import com.garvoro.dd.wz.Activity.WZOptionCustomActivity;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Activity.WZProductPublishActivity;
import com.garvoro.dd.wz.Activity.WZProductPublishTypeActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Model.OptionModel;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing a product from the seller's home: its category (WZProductPublishTypeActivity), then the form and its attributes. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void newProductIsPublishedWithCoverAndPictures() throws Exception {
        // Mall.signIn returns the seller's id, which the stored product's user_id must match.
        String seller = Mall.signIn("13900000001", "卖家", "9");
        Mall.photo("cable.png");
        WZProductPublishTypeActivity type = Mall.start(WZProductPublishTypeActivity.class, new Intent());
        assertTrue(Mall.waitFor(() -> Mall.shows(type, "电线电缆")));
        Mall.tapRow(Mall.withText(type, "电线电缆"));
        assertTrue(Mall.waitFor(() -> Mall.shows(type, "电力电缆")));
        Mall.tapRow(Mall.withText(type, "电力电缆"));
        WZProductPublishActivity form = Mall.next(type, WZProductPublishActivity.class);
        // Tapping the two category levels must pass the chosen path to the form, where it is shown
        // as the current category.
        assertEquals("当前分类: 电线电缆>电力电缆", Screen.text(form, R.id.product_category));

        // Submitting an empty form must only toast and must not store a product.
        Screen.click(form, R.id.submit);
        assertEquals("请完善商品信息！", ShadowToast.getTextOfLatestToast());
        fillAndSubmit(form);
        JsonObject product = backend.server().records("wz_products").get(0);
        assertEquals("铜芯电缆", product.get("name").getAsString());
        assertEquals("12.5", product.get("price").getAsString());
        // The form must send the sub-category id 11, which matches the category the picker rows
        // lead to.
        assertEquals("11", product.get("category_id").getAsString());
        assertEquals(seller, product.get("user_id").getAsString());
        // shipping 0 and is_sell 1 are the values the test expects from picking choice 0 in the
        // distribution and state windows.
        assertEquals("0", product.get("shipping").getAsString());
        assertEquals("1", product.get("is_sell").getAsString());
        // The first upload is stored as media 1, and its path is what the cover becomes on the
        // product.
        assertEquals("/upload/media/1.png", product.getAsJsonObject("media").get("path").getAsString());
        assertEquals(1, product.getAsJsonArray("imgs").size());
        // YJV22 is expected in attribute entry 1, so another attribute must come before the 型号
        // one.
        assertEquals("YJV22", product.getAsJsonArray("attribute").get(1).getAsJsonObject().get("value").getAsString());
        assertTrue(Mall.waitFor(() -> "发布成功!".equals(ShadowToast.getTextOfLatestToast())));
        // After the success toast, the form must open the seller's store.
        Intent store = shadowOf(form).getNextStartedActivity();
        assertEquals(WZStoreActivity.class.getName(), store.getComponent().getClassName());
    }

    @Test
    public void theProductPageShowsThePublishedSpecsAndCategory() throws Exception {
        Mall.signIn("13900000001", "卖家", "9");
        Mall.photo("cable.png");
        // Starting the form directly skips the category picker; attribute_type_id 1 is what loads
        // the 截面积 choice.
        WZProductPublishActivity form = Mall.start(WZProductPublishActivity.class, new Intent().putExtra("category", "11")
                .putExtra("category_str", "电线电缆>电力电缆").putExtra("attribute_type_id", "1"));
        assertTrue(Mall.waitFor(() -> Mall.shows(form, "请选择截面积")));
        Mall.withText(form, "请选择截面积").performClick();
        // The test expects item 1 of the choice window to be the value shown as 4平方 on the product
        // page.
        shadowOf((ListView) Screen.view(form, R.id.qy_choose_window)).performItemClick(1);
        fillAndSubmit(form);

        WZProductDetailsActivity page = Mall.start(WZProductDetailsActivity.class,
                new Intent().putExtra("productid", backend.server().records("wz_products").get(0).get("products_id").getAsString()));
        assertTrue(Mall.waitFor(() -> "当前分类: 电线电缆>电力电缆".equals(Screen.text(page, R.id.wz_detail_category))));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "截面积") && Mall.shows(page, "4平方")));
    }

    @Test
    public void aCoverPickedAgainThenDeletedLeavesNoCover() throws Exception {
        Mall.signIn("13900000001", "卖家", "9");
        Mall.photo("cable.png");
        WZProductPublishActivity form = Mall.start(WZProductPublishActivity.class, new Intent().putExtra("category", "11")
                .putExtra("category_str", "电线电缆>电力电缆").putExtra("attribute_type_id", "1"));
        Screen.click(form, R.id.cover);
        // Each cover pick uploads a new media record, so picking the cover twice leaves two
        // records.
        assertTrue(Mall.waitFor(() -> backend.server().records("media").size() == 1));
        Mall.pause();
        Screen.click(form, R.id.cover); // picked again
        assertTrue(Mall.waitFor(() -> backend.server().records("media").size() == 2));
        Mall.pause();
        // A long press on the cover, confirmed with tv_sure, must clear the cover even after it
        // was picked twice.
        Screen.view(form, R.id.cover).performLongClick();
        Session.window(form).findViewById(R.id.tv_sure).performClick();
        fillFields(form);
        GridView pictures = Screen.view(form, R.id.grid);
        // Item 0 of the grid is the add cell, so clicking it picks and uploads a picture.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertTrue(Mall.waitFor(() -> pictures.getAdapter().getCount() == 2));
        Screen.click(form, R.id.submit);

        assertEquals("请完善商品信息！", ShadowToast.getTextOfLatestToast());
        Mall.pause();
        // Without a cover, the submit must be refused even though every other field and a picture
        // are set.
        assertEquals(0, backend.server().records("wz_products").size());
    }

    @Test
    public void anOptionLineKeepsItsPriceWhenItsNameIsCorrected() {
        Mall.signIn("13900000001", "卖家", "9");
        WZOptionCustomActivity options = Mall.start(WZOptionCustomActivity.class, new Intent());
        // The line's title is typed, then its price, then the title again, so any later edit of
        // the title must keep the line's price.
        Screen.type(options, R.id.wz_custom_titleEdit, "颜色");
        Screen.type(options, R.id.wz_custom_line_title, "红");
        Screen.type(options, R.id.wz_custom_line_price, "5");
        Screen.type(options, R.id.wz_custom_line_title, "红色");
        Screen.click(options, R.id.wz_custom_sureBtn);

        // The cast is unchecked; the activity must put a List of OptionModel under "model" in its
        // result.
        List<OptionModel> result = (List<OptionModel>) shadowOf(options).getResultIntent().getSerializableExtra("model");
        assertEquals("红色", result.get(0).getValues().get(0).getName());
        assertEquals(5, result.get(0).getValues().get(0).getPrice());
    }

    /** Fills the form's fields, cover and one picture, submits it and waits for the product to be stored. */
    private void fillAndSubmit(WZProductPublishActivity form) {
        // The fields come first, then the cover, whose upload must finish before the picture is
        // picked.
        fillFields(form);
        Screen.click(form, R.id.cover);
        assertTrue(Mall.waitFor(() -> backend.server().records("media").size() == 1));
        Mall.pause(); // the cover's upload answers
        GridView pictures = Screen.view(form, R.id.grid);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertTrue(Mall.waitFor(() -> pictures.getAdapter().getCount() == 2)); // the picture and the add cell
        // The addition button loads the attribute rows, and the 型号 row's value field is found
        // through the row holding that label.
        Screen.click(form, R.id.addition_btn);
        assertTrue(Mall.waitFor(() -> Mall.shows(form, "型号")));
        ((EditText) Mall.row(Mall.withText(form, "型号")).findViewById(R.id.wz_productAttribute_valueEdit)).setText("YJV22");
        Screen.click(form, R.id.submit);
        // Waiting for the stored record keeps later checks from reading the server before the
        // submit has reached it.
        assertTrue(Mall.waitFor(() -> backend.server().records("wz_products").size() == 1));
    }

    /** Fills the form's text fields and its two choices. */
    private static void fillFields(WZProductPublishActivity form) {
        Screen.type(form, R.id.product_brand, "德力");
        Screen.type(form, R.id.product_name, "铜芯电缆");
        Screen.type(form, R.id.product_num, "100");
        Screen.type(form, R.id.product_short_description, "国标足米");
        Screen.type(form, R.id.product_price, "12.5");
        Screen.type(form, R.id.product_description, "阻燃护套");
        // Choice 0 is picked in both windows; the stored shipping and is_sell values in the first
        // test depend on that.
        choose(form, R.id.product_distribution, 0);
        choose(form, R.id.product_state, 0);
    }

    /** Opens the pick window of the field and taps the choice. */
    private static void choose(WZProductPublishActivity form, int field, int choice) {
        Screen.click(form, field);
        // Every field's choices open in the same typeList window, so one helper serves both
        // fields.
        shadowOf((ListView) Screen.view(form, R.id.typeList)).performItemClick(choice);
    }
}
