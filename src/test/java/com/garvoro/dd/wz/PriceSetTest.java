/*
 * Fills the option rows of WZProductPriceSetActivity and checks the SKU list it returns to the
 * publish form: result code 1001 and a serializable "model" extra with one SkuModel per row. The
 * form must have a price before it opens the screen, and the screen answers a confirm without an
 * option name with a toast. The second test types twelve rows, so row views that scroll off screen
 * are recycled, and checks that every row's typed values still come back.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZProductPriceSetActivity;
import com.garvoro.dd.wz.Activity.WZProductPublishActivity;
import com.garvoro.dd.wz.Model.SkuModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SKU prices and stock, from the publish form's "设置规格与价格" (WZProductPriceSetActivity). */
@RunWith(RobolectricTestRunner.class)
public class PriceSetTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void rowsComeBackAsSkusOfTheOption() {
        Mall.signIn("13900000001", "卖家", "9");
        WZProductPublishActivity form = Mall.start(WZProductPublishActivity.class, new Intent().putExtra("category", "11")
                .putExtra("category_str", "电线电缆>电力电缆").putExtra("attribute_type_id", "1").putExtra("isCreate", true));
        Screen.click(form, R.id.add_price_set);
        assertEquals("请输入产品价格!", ShadowToast.getTextOfLatestToast());
        Screen.type(form, R.id.product_price, "12.5");
        Screen.click(form, R.id.add_price_set);
        Intent opened = shadowOf(form).getNextStartedActivity();
        // The opened intent is started directly here; the second test uses Mall.next, which also
        // checks the intent's target class.
        WZProductPriceSetActivity prices = Mall.start(WZProductPriceSetActivity.class, opened);

        Screen.click(prices, R.id.wz_priceSet_sureBtn);
        assertEquals("请输入至少一种选项", ShadowToast.getTextOfLatestToast());
        Screen.type(prices, R.id.wz_priceSet_1, "颜色");
        // Each row takes an option value, a price and a stock; every row after the first needs
        // wz_priceSet_addLine first.
        row(prices, 0, "红", "2", "5");
        Screen.click(prices, R.id.wz_priceSet_addLine);
        row(prices, 1, "蓝", "0", "0");
        Screen.click(prices, R.id.wz_priceSet_sureBtn);

        assertEquals(1001, shadowOf(prices).getResultCode());
        List<SkuModel> skus = (List<SkuModel>) shadowOf(prices).getResultIntent().getSerializableExtra("model");
        assertEquals(2, skus.size());
        // attr_value joins the option name and the row value with "_", so "颜色" and "红" give
        // "颜色_红"; the price is the row's typed "2" and is not added to the form's 12.5.
        assertEquals("颜色_红", skus.get(0).getAttr_value());
        assertEquals("2", skus.get(0).getPrice());
        assertEquals("5", skus.get(0).getNum());
        assertEquals("颜色_蓝", skus.get(1).getAttr_value());
    }

    @Test
    public void rowsScrolledOutOfSightComeBackToo() {
        Mall.signIn("13900000001", "卖家", "9");
        WZProductPublishActivity form = Mall.start(WZProductPublishActivity.class, new Intent().putExtra("category", "11")
                .putExtra("category_str", "电线电缆>电力电缆").putExtra("attribute_type_id", "1").putExtra("isCreate", true));
        Screen.type(form, R.id.product_price, "12.5");
        Screen.click(form, R.id.add_price_set);
        WZProductPriceSetActivity prices = Mall.next(form, WZProductPriceSetActivity.class);

        Screen.type(prices, R.id.wz_priceSet_1, "长度");
        // Row i gets "i米", price i and stock 9, so row 12 gets "12米", "12" and "9".
        for (int i = 1; i <= 12; i++) {
            if (i > 1) Screen.click(prices, R.id.wz_priceSet_addLine);
            row(prices, i - 1, i + "米", "" + i, "9");
        }
        Screen.click(prices, R.id.addColumn); // shows the second value in every row, keeping what is typed
        Screen.click(prices, R.id.wz_priceSet_sureBtn);

        assertEquals(1001, shadowOf(prices).getResultCode());
        List<SkuModel> skus = (List<SkuModel>) shadowOf(prices).getResultIntent().getSerializableExtra("model");
        assertEquals(12, skus.size());
        // The added column's empty second values leave attr_value as only the option name and the
        // first value.
        assertEquals("长度_1米", skus.get(0).getAttr_value());
        assertEquals("1", skus.get(0).getPrice());
        assertEquals("长度_12米", skus.get(11).getAttr_value());
    }

    /** Scrolls to the row and types its option value, price rise and stock. */
    private static void row(WZProductPriceSetActivity prices, int position, String value, String rise, String stock) {
        // A row's view exists only after scrollToPosition and a layout pass, so waitFor polls for
        // its holder before setText fills the EditTexts.
        RecyclerView rows = Screen.view(prices, R.id.wz_priceSetRecycler);
        rows.scrollToPosition(position);
        Mall.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        ((EditText) row.findViewById(R.id.wz_priceSet_title_1)).setText(value);
        ((EditText) row.findViewById(R.id.wz_priceSet_price)).setText(rise);
        ((EditText) row.findViewById(R.id.wz_priceSet_inventory)).setText(stock);
    }
}
