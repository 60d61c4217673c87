/*
 * Robolectric tests for the product page a list row opens, each seeded through the Backend rule's
 * server. Most tests build a product model with Mall.product, add options, SKUs, an off-shelf flag
 * or attributes, publish it for a seller, and open it as a buyer through the shared open helper.
 * That helper waits for the base price 12.5, so it works only for products priced that way. The
 * page's labels, toasts, buttons and fragments are then checked after clicks or after the activity
 * is recreated.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Model.OptionModel;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.UI.WZCheckoutFragment;
import com.garvoro.dd.wz.UI.WZProductMsgFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A product's page as a list row opens it (WZProductDetailsActivity "productid"): details and SKU, specs, reviews. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * A fresh backend per test keeps products and comments from leaking between tests.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void aSkuMustBePickedAndInStockBeforeBuying() {
        // The helpers value and sku build the option values and SKUs that the following lines
        // attach to this model.
        WZProductsModel cable = Mall.product("铜芯电缆", "12.5", "11");
        OptionModel colour = new OptionModel();
        colour.setName("颜色");
        colour.setProducts_option_id("1");
        colour.setValues(Arrays.asList(value("11", "红"), value("12", "蓝")));
        cable.setOptions(Arrays.asList(colour));
        // Each SKU's attr_value joins the option name and the value name with an underscore, which
        // is how a SKU is tied to the red or blue value. Blue has price 0 and stock 0, so it is
        // the out-of-stock case.
        cable.setSkus(Arrays.asList(sku("颜色_红", "2", "5"), sku("颜色_蓝", "0", "0")));
        WZProductDetailsActivity page = open(Mall.publish(Mall.user("13900000001", "卖家", "9"), "德力电料", cable));
        // The test expects category id 11 to be shown as this category path, and a product with no
        // freight set to be shown as free shipping.
        assertEquals("当前分类: 电线电缆>电力电缆", Screen.text(page, R.id.wz_detail_category));
        assertEquals("包邮", Screen.text(page, R.id.freight_money));

        // Buying before any SKU is picked must only raise the "pick a spec" toast.
        Screen.click(page, R.id.purchase_now);
        assertEquals("请选择规格!", ShadowToast.getTextOfLatestToast());
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "蓝")));
        // Picking the blue value, with stock 0, must toast and also relabel the buy button as out
        // of stock.
        Mall.withText(page, "蓝").performClick();
        assertEquals("暂时缺货", ShadowToast.getTextOfLatestToast());
        assertEquals("暂时缺货", Screen.text(page, R.id.purchase_now));
        Mall.withText(page, "红").performClick();
        // Picking red adds its SKU price 2 to the base 12.5, and the page must show 12.5 + 2 =
        // 14.50 with two decimals.
        assertEquals("￥14.50", Screen.text(page, R.id.wz_p_price));
        assertEquals("立即购买", Screen.text(page, R.id.purchase_now));

        Screen.click(page, R.id.purchase_now);
        // With an in-stock SKU picked, buying must open the checkout view, whose title names the
        // chosen value.
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "铜芯电缆(已选颜色:红)")));
    }

    @Test
    public void anOffShelfProductCannotBeAddedToTheCart() {
        WZProductsModel cable = Mall.product("铜芯电缆", "12.5", "11");
        // Setting is_sell to 0 marks the product as off the shelf; the page must then label the
        // buy button accordingly.
        cable.setIs_sell("0");
        WZProductDetailsActivity page = open(Mall.publish(Mall.user("13900000001", "卖家", "9"), "德力电料", cable));
        assertEquals("已下架", Screen.text(page, R.id.purchase_now));

        Screen.click(page, R.id.add_shopping_cart);
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
        // The pause gives the click time to act before the test checks that no WZCheckoutFragment
        // was added.
        Mall.pause();
        assertEquals(0, page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WZCheckoutFragment).count());
    }

    @Test
    public void specsTabListsTheProductsAttributes() {
        WZProductsModel cable = Mall.product("铜芯电缆", "12.5", "11");
        WZProductsModel.Attribute section = new WZProductsModel.Attribute();
        section.setAttribute_id("101");
        section.setName("截面积");
        section.setValue("1012");
        section.setValue_str("4平方");
        // The attribute list is wrapped in an ArrayList so it can be modified, unlike the
        // fixed-size list from Arrays.asList.
        cable.setAttribute(new ArrayList<>(Arrays.asList(section)));
        WZProductDetailsActivity page = open(Mall.publish(Mall.user("13900000001", "卖家", "9"), "德力电料", cable));

        // The specs tab must show the attribute's name and its value_str, not its raw value.
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "截面积") && Mall.shows(page, "4平方")));
    }

    @Test
    public void reviewsTabShowsWhatBuyersWrote() {
        String product = Mall.product(Mall.user("13900000001", "卖家", "9"), "德力电料", "铜芯电缆", "12.5", "11");
        String buyer = Mall.user("13900000002", "老王", "2");
        // The review is posted through the API, with the buyer's id, before the page opens, so the
        // page must fetch it and show the reviewer's name with it.
        Mall.ok(Mall.api().uploadComment(Mall.json("products_id", product, "user_id", buyer, "orders_id", "1",
                "comment_text", "线径足，很好用", "review_products", "5", "has_image", "0")));
        WZProductDetailsActivity page = open(product);

        assertTrue(Mall.waitFor(() -> Mall.shows(page, "线径足，很好用")));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "老王")));
    }

    @Test
    public void aRecreatedPageShowsTheProductOnce() {
        String product = Mall.product(Mall.user("13900000001", "卖家", "9"), "德力电料", "铜芯电缆", "12.5", "11");
        Mall.signIn("13900000003", "买家", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WZProductDetailsActivity.class).putExtra("productid", product);
        // The page is built through an ActivityController, not Mall.start, so that the same
        // activity can be recreated.
        ActivityController<WZProductDetailsActivity> controller = Robolectric.buildActivity(WZProductDetailsActivity.class, intent).setup();
        assertTrue(Mall.waitFor(() -> Mall.shows(controller.get(), "¥12.5")));

        controller.recreate(); // e.g. after a system setting changed
        WZProductDetailsActivity page = controller.get();
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "¥12.5")));
        // After recreation, exactly one WZProductMsgFragment must exist, so the restored fragment
        // and a newly added one must not both be kept.
        assertEquals(1, page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WZProductMsgFragment).count());
    }

    /**
     * Signs in a buyer other than the seller and waits for the base price; products priced other
     * than 12.5 would make the wait fail.
     */
    private WZProductDetailsActivity open(String productId) {
        Mall.signIn("13900000003", "买家", "2");
        WZProductDetailsActivity page = Mall.start(WZProductDetailsActivity.class, new Intent().putExtra("productid", productId));
        assertTrue(Mall.waitFor(() -> Mall.shows(page, "¥12.5")));
        return page;
    }

    /**
     * Builds an option value with only the id and name that the SKU test needs.
     */
    private static OptionModel.ValuesBean value(String id, String name) {
        OptionModel.ValuesBean value = new OptionModel.ValuesBean();
        value.setProducts_option_value_id(id);
        value.setName(name);
        return value;
    }

    /**
     * Builds a SKU with the underscore-joined attr_value key, an extra price and a stock count,
     * all as strings.
     */
    private static SkuModel sku(String values, String price, String stock) {
        SkuModel sku = new SkuModel();
        sku.setAttr_value(values);
        sku.setPrice(price);
        sku.setNum(stock);
        return sku;
    }
}
